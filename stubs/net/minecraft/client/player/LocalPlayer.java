// Stand-in for Minecraft's client player: its tick starts elytra flight when the chest stack can fly.
package net.minecraft.client.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.MixinWeaver;

public class LocalPlayer extends Player {
    private boolean fallFlying;

    public void aiStep() {
        ItemStack chest = MixinWeaver.redirect(LocalPlayer.class, "aiStep", "getItemBySlot",
                () -> getItemBySlot(EquipmentSlot.CHEST), this, EquipmentSlot.CHEST);
        if (chest.canElytraFly(this)) fallFlying = true;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }
}
