package com.privivia.client;

import com.privivia.CurioSlotScanner;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;

/**
 * Draws an elytra worn in a visible "elytra" curio slot with the elytra model, so it looks like an
 * elytra in the chest slot.
 */
public class CurioElytraLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation WINGS_LOCATION = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/elytra.png");
    private final ElytraModel<T> elytraModel;

    public CurioElytraLayer(RenderLayerParent<T, M> renderer, ElytraModel<T> elytraModel) {
        super(renderer);
        this.elytraModel = elytraModel;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack stack = CurioSlotScanner.findVisibleInSlot(entity, "elytra", s -> s.getItem() instanceof ElytraItem);
        if (stack.isEmpty()) return;

        // Follow the parent's pose, as the armor layer does, then draw the wings and their glint.
        getParentModel().copyPropertiesTo(elytraModel);
        elytraModel.renderToBuffer(poseStack, buffer.getBuffer(RenderType.armorCutoutNoCull(WINGS_LOCATION)), light, OverlayTexture.NO_OVERLAY);
        if (stack.hasFoil()) {
            elytraModel.renderToBuffer(poseStack, buffer.getBuffer(RenderType.armorEntityGlint()), light, OverlayTexture.NO_OVERLAY);
        }
    }

    public static void registerOnAll(EntityRenderDispatcher dispatcher) {
        // Only the skin map's renderers are covered, so only players get this layer.
        for (EntityRenderer<?> renderer : dispatcher.getSkinMap().values()) {
            if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                // Each renderer gets its own baked elytra model.
                CurioElytraLayer layer = new CurioElytraLayer<>(livingRenderer,
                        new ElytraModel<>(Minecraft.getInstance().getEntityModels().bakeLayer(ModelLayers.ELYTRA)));
                livingRenderer.addLayer(layer);
            }
        }
    }
}
