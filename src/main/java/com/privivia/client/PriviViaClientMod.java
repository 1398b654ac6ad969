/*
 * Client-only entry point. It hooks the Curios armor and elytra layers into renderer setup and
 * registers the settings screen only when the Cloth Config API class can be loaded.
 */
package com.privivia.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "privivia", dist = Dist.CLIENT)
public class PriviViaClientMod {
    public PriviViaClientMod(IEventBus modEventBus, ModContainer modContainer) {
        // The layers are added during the AddLayers event, when the player renderers exist and can
        // still accept new layers.
        modEventBus.addListener(this::onAddLayers);

        // Cloth Config is optional: probe for its classes before registering the config screen,
        // and only on the client.
        if (FMLLoader.getDist().isClient()) {
            boolean clothConfigAvailable;
            try {
                // Loading this class by name is the probe. A ClassNotFoundException means Cloth
                // Config is absent, so no config screen factory is registered.
                Class.forName("me.shedaniel.clothconfig2.api.ConfigBuilder");
                clothConfigAvailable = true;
            } catch (ClassNotFoundException e) {
                clothConfigAvailable = false;
            }
            if (clothConfigAvailable) {
                modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                        (mc, parent) -> ClothConfigScreenFactory.build(parent));
            }
        }
    }

    private void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Both layers are attached to the same renderers from the same dispatcher.
        CurioArmorLayer.registerOnAll(Minecraft.getInstance().getEntityRenderDispatcher());
        CurioElytraLayer.registerOnAll(Minecraft.getInstance().getEntityRenderDispatcher());
    }
}
