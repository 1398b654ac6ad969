// Stand-in for Create's goggles: worn in the head slot, or as any registered predicate says.
package com.simibubi.create.content.equipment.goggles;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class GogglesItem extends Item {
    private static final List<Predicate<Player>> IS_WEARING_PREDICATES = new ArrayList<>();

    public static void addIsWearingPredicate(Predicate<Player> predicate) {
        IS_WEARING_PREDICATES.add(predicate);
    }

    public static boolean isWearingGoggles(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof GogglesItem
                || IS_WEARING_PREDICATES.stream().anyMatch(predicate -> predicate.test(player));
    }
}
