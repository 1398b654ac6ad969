// Stand-in for Minecraft's humanoid model.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head = new ModelPart("head");
    public final ModelPart hat = new ModelPart("hat");
    public final ModelPart body = new ModelPart("body");
    public final ModelPart rightArm = new ModelPart("right_arm");
    public final ModelPart leftArm = new ModelPart("left_arm");
    public final ModelPart rightLeg = new ModelPart("right_leg");
    public final ModelPart leftLeg = new ModelPart("left_leg");

    /**
     * Ignores root; Minecraft's humanoid model takes each of these parts from its children.
     */
    public HumanoidModel(ModelPart root) {
    }

    @Override
    protected List<ModelPart> parts() {
        return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg);
    }

    public void setAllVisible(boolean visible) {
        parts().forEach(part -> part.visible = visible);
    }
}
