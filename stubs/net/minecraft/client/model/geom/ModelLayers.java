// Stand-in for Minecraft's model layer names.
package net.minecraft.client.model.geom;

public class ModelLayers {
    /**
     * Plain strings; Minecraft uses ModelLayerLocation.
     */
    public static final String PLAYER = "player";
    public static final String PLAYER_INNER_ARMOR = "player_inner_armor";
    public static final String PLAYER_OUTER_ARMOR = "player_outer_armor";
    public static final String ELYTRA = "elytra";
}
