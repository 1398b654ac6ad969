// Stand-in for Minecraft's item stack: an item with its enchantments.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final List<Enchantment> enchantments = new ArrayList<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        // Null when empty; Minecraft returns air.
        return item;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && BuiltInRegistries.ITEM.getTag(tag).contains(item);
    }

    public boolean hasFoil() {
        // Enchantments only; Minecraft also asks the item.
        return !enchantments.isEmpty();
    }

    public boolean canElytraFly(LivingEntity entity) {
        return !isEmpty() && item.canElytraFly(this, entity);
    }

    public List<Enchantment> getEnchantments() {
        return enchantments;
    }
}
