// Stand-in for Curios' per-entity inventory: each slot type's stacks with their render flags.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;

import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosInventory implements ICuriosItemHandler {
    private static final Map<Entity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    private final LivingEntity entity;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    private CuriosInventory(LivingEntity entity) {
        this.entity = entity;
    }

    public static CuriosInventory get(Entity entity) {
        return INVENTORIES.get(entity);
    }

    public static CuriosInventory attach(LivingEntity entity) {
        return INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory(entity));
    }

    @Override
    public Map<String, ICurioStacksHandler> getCurios() {
        return curios;
    }

    /** Gives the entity a slot type of the given size, every slot rendered. */
    public Stacks addSlot(String id, int size) {
        Stacks stacks = new Stacks(size);
        curios.put(id, stacks);
        return stacks;
    }

    public class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        private final List<ItemStack> stacks;
        private final List<Boolean> renders;

        Stacks(int size) {
            stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
            renders = new ArrayList<>(Collections.nCopies(size, true));
        }

        @Override
        public int getSlots() {
            return stacks.size();
        }

        @Override
        public IDynamicStackHandler getStacks() {
            return this;
        }

        @Override
        public List<Boolean> getRenders() {
            return renders;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return stacks.get(slot);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            stacks.set(slot, stack);
            // This stub posts on every set, even when the stack is unchanged, while Curios posts
            // its change event during the entity's tick, only after comparing each slot's stack
            // with the one it held before.
            NeoForge.EVENT_BUS.post(new CurioChangeEvent(entity));
        }
    }
}
