// Stand-in for the NeoForge host starting the mod on the client: it builds the mod bus and container, marks the
// loaded mods, constructs both @Mod classes and posts the loading events. Its main prints what the host then holds.
package net.neoforged.fml.loading;

import java.util.ArrayList;
import java.util.List;

import com.privivia.PriviViaMod;
import com.privivia.client.PriviViaClientMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class StandInHost {
    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container = new ModContainer();

    public StandInHost(String... loadedMods) {
        // NeoForge's FMLLoader takes the physical side from the launch and has no such setter;
        // here the side is forced to client before the mods are built.
        FMLLoader.setDist(Dist.CLIENT);
        for (String modId : loadedMods) ModList.get().setLoaded(modId, true);
        new PriviViaMod(modBus, container);
        new PriviViaClientMod(modBus, container);
    }

    /** Posts AddPackFindersEvent for the pack type and returns the packs the listeners offered. */
    public List<Pack> findPacks(PackType type) {
        List<Pack> packs = new ArrayList<>();
        modBus.post(new AddPackFindersEvent(type, source -> source.loadPacks(packs::add)));
        return packs;
    }

    public static void main(String[] args) {
        StandInHost host = new StandInHost("create", "curios", "cloth_config");
        host.modBus.post(new FMLCommonSetupEvent());
        for (PackType type : PackType.values()) {
            System.out.println("Packs for " + type + ": " + host.findPacks(type).stream().map(pack -> pack.location().id()).toList());
        }
        host.modBus.post(new EntityRenderersEvent.AddLayers());
        System.out.println("Curio items: " + CuriosApi.getRegisteredCurios().keySet().stream().map(BuiltInRegistries.ITEM::getKey).toList());
        Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().forEach((skin, renderer) -> System.out.println("Layers on the "
                + skin + " player renderer: " + ((LivingEntityRenderer<?, ?>) renderer).layers.stream().map(layer -> layer.getClass().getSimpleName()).toList()));
        System.out.println("Config screen factory registered: " + host.container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}
