/*
 * Entry point of the mod. The host builds one instance, and its constructor runs the proxy's early
 * setup and registers the server, client and common configs. It then attaches each deferred
 * register of WOFInit to the mod event bus and adds listeners for tile entity types, features,
 * placements, recipe serializers and the proxy's two setup events. Three creative tabs are static
 * fields, and each shows a registered item as its icon.
 */
package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.wingsoffreedom.client.WOFClientProxy;
import com.github.gardelio.wingsoffreedom.common.WOFCommonProxy;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: the host constructs it, and the constructor registers the configs, attaches
 * every register of WOFInit to the mod bus and hooks the proxy's setup.
 */
@Mod("wingsoffreedom")
public class WingsOfFreedom {

	/**
	 * The item is read inside the icon method rather than in the field's initialiser. Static
	 * fields are set before the constructor attaches the registers, so at that point the item does
	 * not exist yet.
	 */
	public static final ItemGroup WOF_TAB = new ItemGroup("wingsoffreedom") {
		@Override
		public ItemStack func_78016_d() {
			return new ItemStack(WOFInit.Item.SCOUTS_EMBLEM.get());
		}
	};
	public static final ItemGroup TDMG_PARTS_TAB = new ItemGroup("wingsoffreedom_tdmg_parts") {
		@Override
		public ItemStack func_78016_d() {
			return new ItemStack(WOFInit.Item.TURBINE.get());
		}
	};
	public static final ItemGroup ACCESSORIES_TAB = new ItemGroup("wingsoffreedom_accessories") {
		@Override
		public ItemStack func_78016_d() {
			return new ItemStack(WOFInit.Item.SCOUTS_CAPE.get());
		}
	};

	/**
	 * Picks the client proxy on the physical client and the common proxy on a dedicated server.
	 * The nested suppliers keep the client class from loading on a server.
	 */
	public static final WOFCommonProxy WOF_PROXY = DistExecutor.safeRunForDist(() -> WOFClientProxy::new, () -> WOFCommonProxy::new);

	public WingsOfFreedom() {
		WOF_PROXY.preSetup();
		// The configs are registered first: registration and common setup read their values.
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, WOFConfigHandler.SERVER_SPEC);
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WOFConfigHandler.CLIENT_SPEC);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WOFConfigHandler.COMMON_SPEC);

		// The deferred registers need this bus so that they receive the registry events that fill
		// them.
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		WOFInit.Block.BLOCKS.register(modBus);
		WOFInit.Item.ITEMS.register(modBus);
		WOFInit.Fluid.FLUIDS.register(modBus);
		WOFInit.EntityType.ENTITY_TYPES.register(modBus);
		WOFInit.ParticleType.PARTICLES.register(modBus);
		WOFInit.SoundEvent.SOUNDS.register(modBus);
		WOFInit.WorldGen.Biome.BIOMES.register(modBus);
		WOFInit.MultiblockStructure.MULTIBLOCK_STRUCTURES.register(modBus);
		// These four registries are filled by listeners instead of deferred registers. Each
		// generic listener is called only with the registry event for the class it names.
		modBus.addGenericListener(net.minecraft.tileentity.TileEntityType.class, WOFInit.TileEntityType::registerTileEntities);
		modBus.addGenericListener(net.minecraft.world.gen.feature.Feature.class, WOFInit.WorldGen.Feature::registerFeatures);
		modBus.addGenericListener(net.minecraft.world.gen.placement.Placement.class, WOFInit.WorldGen.Placement::registerPlacements);
		modBus.addGenericListener(net.minecraft.item.crafting.IRecipeSerializer.class, WOFInit.Recipe::registerRecipeTypes);
		// The proxy chosen above decides what both setup listeners do on each side.
		modBus.addListener(WOF_PROXY::commonSetup);
		modBus.addListener(WOF_PROXY::clientSetup);
	}

}
