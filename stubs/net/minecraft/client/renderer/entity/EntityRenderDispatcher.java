// Stand-in for Minecraft's renderer dispatcher: the player renderers by skin model.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final Map<String, EntityRenderer<? extends Player>> playerRenderers;

    public EntityRenderDispatcher(EntityModelSet models) {
        // Both bake PLAYER here; Minecraft's slim renderer uses the slim player layer.
        playerRenderers = Map.of(
                "default", new LivingEntityRenderer<Player, HumanoidModel<Player>>(new HumanoidModel<>(models.bakeLayer(ModelLayers.PLAYER))),
                "slim", new LivingEntityRenderer<Player, HumanoidModel<Player>>(new HumanoidModel<>(models.bakeLayer(ModelLayers.PLAYER))));
    }

    public Map<String, EntityRenderer<? extends Player>> getSkinMap() {
        return playerRenderers;
    }
}
