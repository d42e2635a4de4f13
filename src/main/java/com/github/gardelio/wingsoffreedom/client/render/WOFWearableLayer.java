/*
 * Draws the items held in an entity's wearables capability on top of its biped model. The
 * constructor links each wearable item to a renderer once. On each frame the layer goes through
 * every WearableSlots value, finds the renderer for the stack in each non-empty slot, and passes
 * it the entity's current model as the parent. Each renderer supplies a model and a texture. It
 * then copies the parent's pose into that model, runs an optional preRender hook and draws with a
 * translucent, no-cull armor render type. Items with no entry in the map are not drawn.
 */
package com.github.gardelio.wingsoffreedom.client.render;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.wingsoffreedom.client.render.model.GogglesModel;
import com.github.gardelio.wingsoffreedom.client.render.model.KeyNeckModel;
import com.github.gardelio.wingsoffreedom.client.render.renderer.APTDMGearRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.ArmbandRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.CapeRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.SidedEyewearRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.TDMGHarnessRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.TDMGearRenderer;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.ItemStackHandler;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class WOFWearableLayer <T extends LivingEntity, M extends BipedModel<T>> extends LayerRenderer<T, M> {
	
	/**
	 * One renderer per item, filled only in the constructor. A stack whose item has no entry makes
	 * get return null, and that slot is skipped.
	 */
	private final Map<Item, WearableRenderer<T, M, ? extends BipedModel<T>>> wearableRendererMap = new HashMap<>();
	
	public WOFWearableLayer(IEntityRenderer<T, M> entityRendererIn) {
		super(entityRendererIn);
		
		// One model instance shared by the necklaces, ascot, scarf and flat key. Sharing works
		// because render copies the parent pose into the model right before each draw. The 0.4
		// size inflates the boxes so the item sits just outside the body.
		BipedModel<T> baseWearableModel = new BipedModel<>(0.4F);
		wearableRendererMap.put(WOFInit.Item.TDMG_HARNESS.get(), new TDMGHarnessRenderer<>());
		wearableRendererMap.put(WOFInit.Item.TDM_GEAR.get(), new TDMGearRenderer<>());
		// The single-texture constructor leaves alexTexture null, so this harness always uses the
		// given texture. The model's arms are still switched to the Alex or Steve shape in
		// preRender.
		wearableRendererMap.put(WOFInit.Item.APTDMG_HARNESS.get(), new AlexVariantWearableRenderer<>(0.275F, new ResourceLocation("wingsoffreedom", "textures/models/aptdmg_harness.png")));
		wearableRendererMap.put(WOFInit.Item.APTDM_GEAR.get(), new APTDMGearRenderer<>());
		wearableRendererMap.put(WOFInit.Item.SCOUTS_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_scouts/cape_scouts"));
		wearableRendererMap.put(WOFInit.Item.GARRISON_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_garrison/cape_garrison"));
		wearableRendererMap.put(WOFInit.Item.MILITARY_POLICE_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_military_police/cape_military_police"));
		wearableRendererMap.put(WOFInit.Item.CADETS_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_cadets/cape_cadets"));
		wearableRendererMap.put(WOFInit.Item.GOVERNMENT_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_government/cape_government"));
		wearableRendererMap.put(WOFInit.Item.BLACK_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_black/cape_black"));
		wearableRendererMap.put(WOFInit.Item.BROWN_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_brown/cape_brown"));
		wearableRendererMap.put(WOFInit.Item.GRAY_CAPE.get(), new CapeRenderer<>("wingsoffreedom", "textures/models/armor/cape_gray/cape_gray"));
		wearableRendererMap.put(WOFInit.Item.ARMBAND_ELDIAN.get(), new ArmbandRenderer<>("wingsoffreedom", "textures/models/armor/armband_eldian"));
		wearableRendererMap.put(WOFInit.Item.ARMBAND_HONORARY_MARLEYAN.get(), new ArmbandRenderer<>("wingsoffreedom", "textures/models/armor/armband_honorary_marleyan"));
		wearableRendererMap.put(WOFInit.Item.ARMBAND_SOLDIER.get(), new ArmbandRenderer<>("wingsoffreedom", "textures/models/armor/armband_soldier"));
		wearableRendererMap.put(WOFInit.Item.ARMBAND_WARRIOR_CANDIDATE.get(), new ArmbandRenderer<>("wingsoffreedom", "textures/models/armor/armband_warrior_candidate"));
		wearableRendererMap.put(WOFInit.Item.NECKLACE_GREEN.get(), new SimpleWearableRenderer<>(baseWearableModel, new ResourceLocation("wingsoffreedom", "textures/models/armor/necklace_green.png")));
		wearableRendererMap.put(WOFInit.Item.NECKLACE_PURPLE.get(), new SimpleWearableRenderer<>(baseWearableModel, new ResourceLocation("wingsoffreedom", "textures/models/armor/necklace_purple.png")));
		wearableRendererMap.put(WOFInit.Item.NECKLACE_RED.get(), new SimpleWearableRenderer<>(baseWearableModel, new ResourceLocation("wingsoffreedom", "textures/models/armor/necklace_red.png")));
		wearableRendererMap.put(WOFInit.Item.NECKLACE_BLUE.get(), new SimpleWearableRenderer<>(baseWearableModel, new ResourceLocation("wingsoffreedom", "textures/models/armor/necklace_blue.png")));
		wearableRendererMap.put(WOFInit.Item.ASCOT.get(), new SimpleWearableRenderer<>(baseWearableModel, new ResourceLocation("wingsoffreedom", "textures/models/armor/ascot.png")));
		wearableRendererMap.put(WOFInit.Item.SCARF.get(), new SimpleWearableRenderer<>(baseWearableModel, new ResourceLocation("wingsoffreedom", "textures/models/armor/scarf.png")));
		// The same inflation is passed for both eyewear items; the left and right texture paths
		// are handed over separately.
		wearableRendererMap.put(WOFInit.Item.EYEPATCH.get(), new SidedEyewearRenderer<>(0.1F, "wingsoffreedom", "textures/models/armor/eyepatch_left", "textures/models/armor/eyepatch_right"));
		wearableRendererMap.put(WOFInit.Item.MONOCLE.get(), new SidedEyewearRenderer<>(0.1F, "wingsoffreedom", "textures/models/armor/monocle_left", "textures/models/armor/monocle_right"));
		// Each of these gets its own model instance with its own inflation. Glasses use 0.1, which
		// keeps them closer to the head than the shared 0.4 model, and the sash uses 0.5, which
		// puts it outside it.
		wearableRendererMap.put(WOFInit.Item.GLASSES.get(), new SimpleWearableRenderer<>(new BipedModel<>(0.1F), new ResourceLocation("wingsoffreedom", "textures/models/armor/glasses.png")));
		wearableRendererMap.put(WOFInit.Item.GOGGLES.get(), new SimpleWearableRenderer<>(new GogglesModel<>(), new ResourceLocation("wingsoffreedom", "textures/models/armor/goggles.png")));
		wearableRendererMap.put(WOFInit.Item.SASH.get(), new SimpleWearableRenderer<>(new BipedModel<>(0.5F), new ResourceLocation("wingsoffreedom", "textures/models/armor/sash.png")));
		// The config value is read only once, when the layer is built. A later change takes effect
		// only for layers constructed after it.
		if (WOFConfigHandler.CLIENT.WORN_KEY_3D.get())
			wearableRendererMap.put(WOFInit.Item.KEY.get(), new SimpleWearableRenderer<>(new KeyNeckModel<>(), new ResourceLocation("wingsoffreedom", "textures/models/armor/key_without_key.png")));
		else
			wearableRendererMap.put(WOFInit.Item.KEY.get(), new SimpleWearableRenderer<>(baseWearableModel, new ResourceLocation("wingsoffreedom", "textures/models/armor/key.png")));
	}

	/**
	 * Per-frame entry point. Entities without the wearables capability are left untouched. Slots
	 * are drawn in the declaration order of WearableSlots, so later slots are drawn over earlier
	 * ones.
	 */
	@Override
	public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, T living, float animationPosition, float animationSpeed, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		living.getCapability(WOFWearablesCapabilityHandler.WEARABLES_CAP).ifPresent(cap -> {
			 ItemStackHandler stackHandler = cap.getStackHandler();
			 for (WearableSlots wearableSlot : WearableSlots.values()) {
				 // The slot index comes from the enum constant, so the stack handler must have at
				 // least as many slots as the largest index used.
				 ItemStack wearable = stackHandler.getStackInSlot(wearableSlot.getSlotIndex());
				 // Empty stacks are skipped before the lookup. Otherwise the empty stack's item
				 // would be looked up and could match an entry.
				 if (!wearable.func_190926_b()) {
					 // The lookup uses the item alone, so stacks of the same item with different
					 // data share one renderer.
					 WearableRenderer<T, M, ? extends BipedModel<T>> wearableRenderer = wearableRendererMap.get(wearable.func_77973_b());
					 if (wearableRenderer != null)
						 wearableRenderer.render(living, wearable, wearableSlot, this.func_215332_c(), matrixStack, buffer, packedLight, animationPosition, animationSpeed, partialTicks);
				 }
			 }
		});
	}
	
	
	/**
	 * Base renderer: subclasses choose a model per entity and a texture per entity and slot. If
	 * either is null, nothing is drawn for that wearable.
	 */
	public static abstract class WearableRenderer<R extends LivingEntity, S extends BipedModel<R>, W extends BipedModel<R>> {
		
		@Nullable
		protected abstract W getWearableModel(R living);
		
		@Nullable
		protected abstract ResourceLocation getWearableTexture(R living, WearableSlots wearableSlot);
		
		/**
		 * The order of steps matters. The pose is copied first, so preRender sees the animated
		 * model and can change it before any vertices are written.
		 */
		public void render(R living, ItemStack wearable, WearableSlots wearableSlot, S parentModel, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, float animationPosition, float animationSpeed, float partialTicks) {
			W model = this.getWearableModel(living);
			ResourceLocation texture = this.getWearableTexture(living, wearableSlot);
			if (model != null && texture != null) {
				// Copies the parent model's pose and part rotations onto the wearable model.
				// Without this, the wearable would stay in its default pose instead of following
				// the entity's limbs and head.
				parentModel.func_217148_a(model);
				this.preRender(living, wearable, parentModel, model, texture, matrixStack, buffer, packedLight, animationPosition, animationSpeed, partialTicks);
				// Armor vertex builder with both flags false, so no enchantment glint is added to
				// the wearable.
				IVertexBuilder ivertexbuilder = ItemRenderer.func_239386_a_(buffer, RenderHelper.EnumLyonheartRenderTypes.ARMOR_TRANSLUCENT_NO_CULL.getRenderType(texture), false, false);
				// Drawn with no overlay and a colour of 1,1,1,1, so the texture is not tinted or
				// faded. Any transparency comes from the texture itself.
				model.func_225598_a_(matrixStack, ivertexbuilder, packedLight, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
			}
		}
		
		/**
		 * Hook that runs after the pose copy and before drawing. Subclasses override it to adjust
		 * the model for this entity.
		 */
		protected void preRender(R living, ItemStack wearable, S parentModel, W model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, float animationPosition, float animationSpeed, float partialTicks) {
			// no-op by default
		}
	}
	
	/**
	 * Returns the same model and texture for every entity and slot. It suits items that look the
	 * same whatever the wearer's arm type.
	 */
	public static class SimpleWearableRenderer<R extends LivingEntity, M extends BipedModel<R>, W extends BipedModel<R>> extends WearableRenderer<R, M, W> {
		
		/**
		 * This instance may be shared with other renderers, as with the layer's shared base model,
		 * so it holds no per-entity state between draws.
		 */
		protected final W model;
		protected final ResourceLocation texture;
		
		public SimpleWearableRenderer(W model, ResourceLocation texture) {
			this.model = model;
			this.texture = texture;
		}
		
		protected W getWearableModel(R living) {
			return this.model;
		}
		
		public ResourceLocation getWearableTexture(R living, WearableSlots wearableSlot) {
			return this.texture;
		}
	}
	
	/**
	 * Renderer whose model can switch between the Alex and Steve arm shapes. An optional second
	 * texture can be used for Alex players.
	 */
	public static class AlexVariantWearableRenderer<R extends LivingEntity, M extends BipedModel<R>> extends WearableRenderer<R, M, AlexVariantBipedModel<R>> {
		
		protected final AlexVariantBipedModel<R> model;
		protected final ResourceLocation steveTexture;
		protected final ResourceLocation alexTexture;

		/**
		 * alexTexture may be null. In that case getWearableTexture always returns steveTexture.
		 */
		public AlexVariantWearableRenderer(float scale, ResourceLocation steveTexture, @Nullable ResourceLocation alexTexture) {
			this.model = new AlexVariantBipedModel<>(scale);
			this.steveTexture = steveTexture;
			this.alexTexture = alexTexture;
		}
		
		public AlexVariantWearableRenderer(float scale, ResourceLocation texture) {
			this(scale, texture, null);
		}
		
		protected AlexVariantBipedModel<R> getWearableModel(R living) {
			return this.model;
		}
		
		/**
		 * Example: with alexTexture null, the first operand is false, so even a player with the
		 * Alex model gets steveTexture. The proxy is asked only when an Alex texture exists.
		 */
		protected ResourceLocation getWearableTexture(R living, WearableSlots wearableSlot) {
			return this.alexTexture != null && Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(living) ? this.alexTexture : this.steveTexture;
		}
		
		/**
		 * One model instance serves every entity this renderer draws. So the arm shape is set
		 * again on every call rather than once. Otherwise an Alex player drawn first would leave
		 * thin arms on the next Steve player.
		 */
		protected void preRender(R living, ItemStack wearable, M parentModel, AlexVariantBipedModel<R> model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, float animationPosition, float animationSpeed, float partialTicks) {
			if (Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(living))
				this.model.applyAlexVersion();
			else 
				this.model.applySteveVersion();
		}
	}
}
