package com.privivia;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("privivia")
public class PriviViaMod {
    public static final String MOD_ID = "privivia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Reading the config here also runs load(), which writes the pack files before any pack scan.
     */
    public PriviViaMod(IEventBus modEventBus, ModContainer modContainer) {
        // Ensure the generated player.json is in place before the datapack system
        // loads it.
        PriviViaDatapackGenerator.regenerate(PriviViaConfig.getInstance());

        modEventBus.addListener(this::commonSetup);
        // Pack finders are added on the mod bus; the finder regenerates the pack again before it
        // opens it.
        modEventBus.addListener(PriviViaPackFinder::onAddPackFinders);

        // NetheriteDivingCurioHandler keeps Create's netherite diving fire immunity
        // in sync whether the pieces are worn in curio slots, vanilla armor slots,
        // or any mix of the two.
        NetheriteDivingCurioHandler.register();

        LOGGER.info("PriviVia initialized.");
    }

    /**
     * Curio registration waits for common setup, when Create's items and those of the optional
     * mods are in the registries that registerIfPresent queries.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        PriviViaIntegration.registerCurios();
    }
}
