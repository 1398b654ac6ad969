/*
 * Draws Create armor items held in Curios slots onto any entity renderer it is attached to, as if
 * the armor were worn. registerOnAll attaches one layer, with its own pair of baked armor models,
 * to each player skin renderer. On every frame, render looks in four slot ids for a visible
 * BaseArmorItem stack and picks its texture or textures. It then copies the parent model's pose
 * into an armor model, shows only the parts for that equipment slot, and draws a cutout pass plus
 * a glint pass for foil items. Because the two armor models are reused across slots and frames,
 * pose and visibility are reset before every draw.
 */
package com.privivia.client;

import com.privivia.CurioSlotScanner;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.equipment.armor.BaseArmorItem;
import com.simibubi.create.foundation.item.LayeredArmorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CurioArmorLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Baked from the outer player armor layer. It is used for single-texture items and for the
     * outer pass of layered items.
     */
    private final HumanoidModel<T> outerModel;
    /**
     * Baked from the inner player armor layer and used only for the inner pass of layered items.
     */
    private final HumanoidModel<T> innerModel;

    public CurioArmorLayer(RenderLayerParent<T, M> renderer, HumanoidModel<T> outerModel, HumanoidModel<T> innerModel) {
        super(renderer);
        this.outerModel = outerModel;
        this.innerModel = innerModel;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Pose copying and part visibility both need humanoid parts, so a non-humanoid parent
        // model makes this layer draw nothing.
        if (!(getParentModel() instanceof HumanoidModel<T> parentModel)) return;

        // "head" and "goggles" both map to the HEAD parts. If both slots hold armor, each is drawn
        // in turn, head first.
        renderIfPresent(poseStack, buffer, light, entity, parentModel, "head", EquipmentSlot.HEAD);
        renderIfPresent(poseStack, buffer, light, entity, parentModel, "goggles", EquipmentSlot.HEAD);
        renderIfPresent(poseStack, buffer, light, entity, parentModel, "boots", EquipmentSlot.FEET);
        // The back slot uses CHEST, which shows the body and both arms.
        renderIfPresent(poseStack, buffer, light, entity, parentModel, "back", EquipmentSlot.CHEST);
    }

    private void renderIfPresent(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, HumanoidModel<T> parentModel, String slotId, EquipmentSlot equipmentSlot) {
        // The result is empty when the slot holds no visible stack whose item is a BaseArmorItem,
        // and in that case nothing is drawn.
        ItemStack stack = CurioSlotScanner.findVisibleInSlot(entity, slotId, s -> s.getItem() instanceof BaseArmorItem);
        if (stack.isEmpty()) return;

        // Layered armor: inner layer (2) then outer layer (1).
        if (stack.getItem() instanceof LayeredArmorItem layered) {
            // Layer indexes are passed to getArmorTextureLocation, and its string result is parsed
            // into a ResourceLocation for each pass. The early return stops the single-texture
            // path below from drawing a third time.
            renderModel(poseStack, buffer, light, parentModel, innerModel, equipmentSlot, stack,
                    ResourceLocation.parse(layered.getArmorTextureLocation(entity, equipmentSlot, stack, 2)));
            renderModel(poseStack, buffer, light, parentModel, outerModel, equipmentSlot, stack,
                    ResourceLocation.parse(layered.getArmorTextureLocation(entity, equipmentSlot, stack, 1)));
            return;
        }

        BaseArmorItem item = (BaseArmorItem) stack.getItem();
        // A null texture skips the item entirely instead of drawing it with a missing texture.
        ResourceLocation texture = item.getArmorTexture(stack, entity, equipmentSlot, null, false);
        if (texture == null) return;
        renderModel(poseStack, buffer, light, parentModel, outerModel, equipmentSlot, stack, texture);
    }

    private void renderModel(PoseStack poseStack, MultiBufferSource buffer, int light, HumanoidModel<T> parentModel, HumanoidModel<T> model, EquipmentSlot equipmentSlot, ItemStack stack, ResourceLocation texture) {
        // Without this copy, the armor model would stay in whatever pose it was last given and not
        // follow the entity's animation. Visibility is set after the copy, so the slot decides
        // which parts show.
        parentModel.copyPropertiesTo(model);
        setPartVisibility(model, equipmentSlot);

        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.armorCutoutNoCull(texture)), light, OverlayTexture.NO_OVERLAY);

        if (stack.hasFoil()) {
            // The glint is a second pass over the same visible parts, layered on top of the cutout
            // pass.
            model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.armorEntityGlint()), light, OverlayTexture.NO_OVERLAY);
        }
    }

    private void setPartVisibility(HumanoidModel<T> model, EquipmentSlot equipmentSlot) {
        // All parts are hidden first because the model is shared between slots. For example,
        // drawing boots after a back item would otherwise still show the body and arms.
        model.setAllVisible(false);
        switch (equipmentSlot) {
            case HEAD -> {
                model.head.visible = true;
                model.hat.visible = true;
            }
            case CHEST -> {
                model.body.visible = true;
                model.rightArm.visible = true;
                model.leftArm.visible = true;
            }
            case FEET -> {
                model.rightLeg.visible = true;
                model.leftLeg.visible = true;
            }
            // Any other slot leaves every part hidden, so the draw call produces nothing visible.
            default -> {}
        }
    }

    public static void registerOnAll(EntityRenderDispatcher dispatcher) {
        // Only the player skin renderers returned by getSkinMap receive the layer, and each one
        // gets its own layer instance.
        for (EntityRenderer<?> renderer : dispatcher.getSkinMap().values()) {
            registerOn(renderer);
        }
    }

    private static void registerOn(EntityRenderer<?> entityRenderer) {
        if (entityRenderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
            // Each layer gets freshly baked inner and outer models, so layers on different
            // renderers never share model state.
            EntityModelSet entityModels = Minecraft.getInstance().getEntityModels();
            CurioArmorLayer layer = new CurioArmorLayer<>(livingRenderer,
                    new HumanoidModel<>(entityModels.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)),
                    new HumanoidModel<>(entityModels.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)));
            livingRenderer.addLayer(layer);
        }
    }
}
