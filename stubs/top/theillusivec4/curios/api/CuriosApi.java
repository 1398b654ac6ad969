// Stand-in for the Curios API: the curio behaviour registered for each item.
package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosApi {
    private static final Map<Item, ICurioItem> CURIOS = new LinkedHashMap<>();

    public static void registerCurio(Item item, ICurioItem curio) {
        CURIOS.put(item, curio);
    }

    public static Map<Item, ICurioItem> getRegisteredCurios() {
        return Collections.unmodifiableMap(CURIOS);
    }
}
