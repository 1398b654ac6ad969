// Stand-in for Minecraft's elytra model.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class ElytraModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart leftWing = new ModelPart("left_wing");
    private final ModelPart rightWing = new ModelPart("right_wing");

    /**
     * Ignores root; Minecraft takes the wings from it.
     */
    public ElytraModel(ModelPart root) {
    }

    @Override
    protected List<ModelPart> parts() {
        return List.of(leftWing, rightWing);
    }
}
