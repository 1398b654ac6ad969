// Stand-in for Minecraft's entity model: draws its visible parts into a vertex sink.
package net.minecraft.client.model;

import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public boolean crouching;

    protected abstract List<ModelPart> parts();

    public void copyPropertiesTo(EntityModel<T> other) {
        other.crouching = crouching;
    }

    /**
     * Sends visible part names, ignoring pose, light and overlay; Minecraft draws vertices.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        consumer.addParts(parts().stream().filter(part -> part.visible).map(part -> part.name).collect(Collectors.joining(",")));
    }
}
