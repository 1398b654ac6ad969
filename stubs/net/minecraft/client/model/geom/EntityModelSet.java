// Stand-in for Minecraft's baked model layers: each bake gives a new root part.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart bakeLayer(String layer) {
        return new ModelPart(layer);
    }
}
