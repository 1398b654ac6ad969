// Stand-in for Minecraft's render types, named by what they draw with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name) {
    public static RenderType armorCutoutNoCull(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull " + texture);
    }

    public static RenderType armorEntityGlint() {
        return new RenderType("armor_entity_glint");
    }
}
