// Stand-in for Curios' handler of one slot type: its stacks and their render flags.
package top.theillusivec4.curios.api.type.inventory;

import java.util.List;

public interface ICurioStacksHandler {
    int getSlots();

    IDynamicStackHandler getStacks();

    List<Boolean> getRenders();
}
