/*
 * Client-side registration of everything the mod draws. register binds renderers to entity and
 * tile entity types, attaches holo GUIs and inventory tab screens from the lyonheart library, and
 * sets the leaves' render layer. It reads registered objects, so it has to run after registration.
 * registerParticles handles the particle factory event and gives each particle type its factory on
 * the game's particle manager. Texture holds the mod's texture locations, and once
 * registerTextures has added its listener, it stitches the flame sprite into the block atlas.
 */
package com.github.gardelio.wingsoffreedom.client;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.client.ter.MultiblockTER;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.wingsoffreedom.client.entity.ThunderspearRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.ap_bullet.APBulletRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.grapeshot.GrapeshotRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.high_explosive_shell.HighExplosiveShellRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.mobile_cannon.MobileCannonRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.musket_ball.MusketBallRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.signal_flare.SignalFlareRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.tdmg_hook.TDMGHookRenderer;
import com.github.gardelio.wingsoffreedom.client.entity.wall_mounted_artillery.WallMountedArtilleryRenderer;
import com.github.gardelio.wingsoffreedom.client.gui.APTDMGearTabScreen;
import com.github.gardelio.wingsoffreedom.client.gui.AccessoriesTabScreen;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceControllerHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceInputHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceOutputHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.TDMGearTabScreen;
import com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui.PartWorkshopHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.tdmg_workbench_holo_gui.TDMGWorkbenchHoloGui;
import com.github.gardelio.wingsoffreedom.client.particle.BlastFurnaceSmokeParticle;
import com.github.gardelio.wingsoffreedom.client.particle.BoostParticle;
import com.github.gardelio.wingsoffreedom.client.particle.FlareSmokeParticle;
import com.github.gardelio.wingsoffreedom.client.particle.GasParticle;
import com.github.gardelio.wingsoffreedom.client.particle.SlashingAttackParticle;
import com.github.gardelio.wingsoffreedom.client.particle.VaporatorGasParticle;
import com.github.gardelio.wingsoffreedom.client.render.renderer.GasTankCompactRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.PartWorkshopCompactRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.TDMGWorkbenchCompactRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.VaporatorCompactRender;
import com.github.gardelio.wingsoffreedom.client.ter.BlastFurnaceControllerTER;
import com.github.gardelio.wingsoffreedom.client.ter.BlastFurnaceInputTER;
import com.github.gardelio.wingsoffreedom.client.ter.BlastFurnaceOutputTER;
import com.github.gardelio.wingsoffreedom.client.ter.GasPipeTER;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_mutliblock.BlastFurnaceMultiblockTileEntity;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Client registration: entity renderers, tile entity renderers, holo GUIs, inventory tab screens,
 * render layers and particle factories, and the mod's textures.
 */
public class WOFClientInit {

	/**
	 * Each constant resolves to a location in the wingsoffreedom namespace. Every constant except
	 * the flame gives a full file path that is bound directly when drawing.
	 */
	public enum Texture implements ITexture {
		ACCESSORIES_TAB_GUI("textures/gui/accessories_tab.png"),
		TDM_GEAR_TAB_GUI("textures/gui/tdm_gear_tab.png"),
		APTDM_GEAR_TAB_GUI("textures/gui/aptdm_gear_tab.png"),
		WOF_HUD_ICONS("textures/gui/hud_icons.png"),
		TDMG_WORKBENCH_HOLO_GUI("textures/gui/tdmg_workbench_holo_gui.png"),
		PART_WORKSHOP_HOLO_GUI("textures/gui/part_workshop_holo_gui.png"),
		TDMG_STAT_ICONS("textures/gui/tdmg_stat_icons.png"),
		BLAST_FURNACE_CONTROLLER_HOLO_GUI("textures/gui/blast_furnace_controller_holo_gui.png"),
		BLAST_FURNACE_LAYER("textures/block/blast_furnace_layer.png"),
		BLAST_FURNACE_CONTROLLER_LIT("textures/block/blast_furnace_controller_lit.png"),
		BLAST_FURNACE_CONTROLLER_GLOWING("textures/block/blast_furnace_controller_glowing.png"),
		GAS("textures/block/gas.png"),
		GAS_TANK_GAUGE("textures/block/gas_tank_gauge.png"),
		TDMG_WIRE("textures/entity/tdmg_wire.png"),
		THUNDERSPEAR_DETONATOR_WIRE("textures/entity/thunderspear_detonator_wire.png"),
		// Drawn with the block atlas, so it is stitched into it; the atlas names sprites without
		// the textures/ folder and the extension.
		THUNDERSPEAR_FLAME("entity/thunderspear_flame");

		/**
		 * Built once per constant from the mod id and the path given to the constructor.
		 */
		private final ResourceLocation resourceLocation;

		Texture(String path) {
			this.resourceLocation = new ResourceLocation("wingsoffreedom", path);
		}

		@Override
		public ResourceLocation getResourceLocation() {
			return resourceLocation;
		}

		/**
		 * Must be called before the atlases are stitched; a later call misses the event and leaves
		 * the flame sprite out of the atlas.
		 */
		public static void registerTextures() {
			FMLJavaModLoadingContext.get().getModEventBus().addListener(Texture::stitchTextures);
		}

		/**
		 * The Pre event fires once for each atlas. The location check adds the sprite only to the
		 * block atlas and to no other.
		 */
		private static void stitchTextures(TextureStitchEvent.Pre event) {
			if (event.getMap().func_229223_g_().equals(AtlasTexture.field_110575_b))
				event.addSprite(THUNDERSPEAR_FLAME.resourceLocation);
		}
	}

	/**
	 * Entity types are read through get(), so the entity register has to be filled by now. Tile
	 * entity types are read as plain fields, so they must already hold their registered values.
	 */
	public static void register() {
		// Each factory is given the entity renderer manager and builds the renderer for its type.
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.SIGNAL_FLARE.get(), SignalFlareRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.MOBILE_CANNON.get(), MobileCannonRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.WALL_MOUNTED_ARTILLERY.get(), WallMountedArtilleryRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.HIGH_EXPLOSIVE_SHELL.get(), HighExplosiveShellRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.GRAPESHOT.get(), GrapeshotRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.AP_BULLET.get(), APBulletRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.MUSKET_BALL.get(), MusketBallRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.THUNDERSPEAR.get(), ThunderspearRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(WOFInit.EntityType.TDMG_HOOK.get(), TDMGHookRenderer::new);

		// Each factory is given the tile entity renderer dispatcher.
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.BLAST_FURNACE_CONTROLLER, BlastFurnaceControllerTER::new);
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.BLAST_FURNACE_INPUT, BlastFurnaceInputTER::new);
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.BLAST_FURNACE_OUTPUT, BlastFurnaceOutputTER::new);
		// An anonymous subclass binds the library's multiblock renderer to the blast furnace
		// multiblock tile entity type.
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.BLAST_FURNACE_MULTIBLOCK, dispatcher -> new MultiblockTER<BlastFurnaceMultiblockTileEntity>(dispatcher) {});
		// The pipe's renderer shows the gas it stores, which is only synced with this setting.
		if (WOFConfigHandler.COMMON.RENDER_GAS_STORED_IN_PIPE.get())
			ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.GAS_PIPE, GasPipeTER::new);
		// One renderer draws both the block item and the placed tile entity.
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.VAPORATOR_MAIN, VaporatorCompactRender.INSTANCE::createTileEntityRenderer);
		// Same pattern as the vaporator: one shared instance per block serves both the item and
		// the tile entity.
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.GAS_TANK_MAIN, GasTankCompactRenderer.INSTANCE::createTileEntityRenderer);
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.PART_WORKSHOP_MAIN, PartWorkshopCompactRenderer.INSTANCE::createTileEntityRenderer);
		ClientRegistry.bindTileEntityRenderer(WOFInit.TileEntityType.TDMG_WORKBENCH_MAIN, TDMGWorkbenchCompactRenderer.INSTANCE::createTileEntityRenderer);

		// Holo GUIs are keyed by tile entity type. The workbench and part workshop attach theirs
		// to their main tile entity type.
		TEHoloGuiCapabilityHandler.registerHoloGui(WOFInit.TileEntityType.BLAST_FURNACE_CONTROLLER, BlastFurnaceControllerHoloGui::new);
		TEHoloGuiCapabilityHandler.registerHoloGui(WOFInit.TileEntityType.BLAST_FURNACE_INPUT, BlastFurnaceInputHoloGui::new);
		TEHoloGuiCapabilityHandler.registerHoloGui(WOFInit.TileEntityType.BLAST_FURNACE_OUTPUT, BlastFurnaceOutputHoloGui::new);
		TEHoloGuiCapabilityHandler.registerHoloGui(WOFInit.TileEntityType.TDMG_WORKBENCH_MAIN, TDMGWorkbenchHoloGui::new);
		TEHoloGuiCapabilityHandler.registerHoloGui(WOFInit.TileEntityType.PART_WORKSHOP_MAIN, PartWorkshopHoloGui::new);

		// Each inventory tab type gets the screen that opens for it in the tabbed inventory.
		TabbedInventoryScreen.registerInventoryTabScreen(WOFInit.InventoryTabType.TDM_GEAR, TDMGearTabScreen::new);
		TabbedInventoryScreen.registerInventoryTabScreen(WOFInit.InventoryTabType.APTDM_GEAR, APTDMGearTabScreen::new);
		TabbedInventoryScreen.registerInventoryTabScreen(WOFInit.InventoryTabType.ACCESSORIES, AccessoriesTabScreen::new);

		// The other blocks name their layer through IRenderLayer; the leaves do not.
		RenderTypeLookup.setRenderLayer(WOFInit.Block.GIANT_TREE_LEAVES.get(), RenderType.func_228641_d_());
	}

	/**
	 * The factories are added straight onto the game's particle manager while this event runs. The
	 * event object itself is not read.
	 */
	public static void registerParticles(ParticleFactoryRegisterEvent event) {
		ParticleManager particles = Minecraft.func_71410_x().field_71452_i;
		// GAS and HUGE_GAS use the same factory class and differ only in scale: 1 for normal gas
		// and 3 for huge gas.
		particles.func_215234_a(WOFInit.ParticleType.GAS.get(), sprite -> new GasParticle.Factory(sprite).setScale(1.0F));
		particles.func_215234_a(WOFInit.ParticleType.HUGE_GAS.get(), sprite -> new GasParticle.Factory(sprite).setScale(3.0F));
		particles.func_215234_a(WOFInit.ParticleType.BOOST.get(), BoostParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.VAPORATOR_GAS.get(), VaporatorGasParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.BLAST_FURNACE_SMOKE.get(), BlastFurnaceSmokeParticle.BlastFurnaceSmokeFactory::new);
		// Both slash directions, and below them all six flare colours, share one factory class
		// each.
		particles.func_215234_a(WOFInit.ParticleType.SLASHING_ATTACK_FROM_RIGHT.get(), SlashingAttackParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.SLASHING_ATTACK_FROM_LEFT.get(), SlashingAttackParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.FLARE_SMOKE_BLACK.get(), FlareSmokeParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.FLARE_SMOKE_BLUE.get(), FlareSmokeParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.FLARE_SMOKE_GREEN.get(), FlareSmokeParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.FLARE_SMOKE_PURPLE.get(), FlareSmokeParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.FLARE_SMOKE_RED.get(), FlareSmokeParticle.Factory::new);
		particles.func_215234_a(WOFInit.ParticleType.FLARE_SMOKE_YELLOW.get(), FlareSmokeParticle.Factory::new);
	}

}
