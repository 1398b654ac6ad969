// Stand-in for Curios' capabilities: an entity's curio inventory, or null when it has none.
package top.theillusivec4.curios.api;

import net.neoforged.neoforge.capabilities.EntityCapability;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public class CuriosCapability {
    public static final EntityCapability<ICuriosItemHandler, Void> INVENTORY = new EntityCapability<>(CuriosInventory::get);
}
