// Stand-in for Minecraft's living entity renderer: renders its layers and records each draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private final M model;
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(M model) {
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    public boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** Renders every layer for the entity; each draw is recorded as its render type and visible parts. */
    public List<String> render(T entity) {
        List<String> draws = new ArrayList<>();
        for (RenderLayer<T, M> layer : layers) {
            layer.render(new PoseStack(), type -> parts -> draws.add(type.name() + " " + parts), 15728880, entity, 0, 0, 0, 0, 0, 0);
        }
        return draws;
    }
}
