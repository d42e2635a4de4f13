/*
 * Declares the mod's blocks, items, fluid, entity types, tile entity types, particles, sounds,
 * tags, world-generation pieces, capabilities, recipe type, multiblock structure and inventory
 * tabs as static fields of nested holder classes under WOFInit. Holders built on DeferredRegister
 * hand out RegistryObject handles whose get() works only after Forge fires that registry's event.
 * The TileEntityType, Feature, Placement and Recipe holders instead offer methods that take a
 * RegistryEvent.Register and fill or register plain fields. register() does the rest of the setup
 * in a fixed order and must run after blocks are registered, because initializing the
 * ConfiguredFeature holder calls block handles' get().
 */
package com.github.gardelio.wingsoffreedom.common;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.block.base.CustomFlowingFluidBlock;
import com.github.gardelio.lyonheart.common.block.base.VerticalSlabBlock;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockMainBlock;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveBlock;
import com.github.gardelio.lyonheart.common.fluid.base.BaseFluid;
import com.github.gardelio.lyonheart.common.generation.ConfiguredFeatureBuilder;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeatureConfig;
import com.github.gardelio.lyonheart.common.generation.placement.cave.CavePlacementConfig;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.item.base.CustomArmorMaterial;
import com.github.gardelio.lyonheart.common.item.base.CustomBlockItem;
import com.github.gardelio.lyonheart.common.item.base.CustomBucketItem;
import com.github.gardelio.lyonheart.common.util.helper.GenerationHelper;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;
import com.github.gardelio.wingsoffreedom.common.block.ArtilleryRailBlock;
import com.github.gardelio.wingsoffreedom.common.block.ArtilleryRailLever;
import com.github.gardelio.wingsoffreedom.common.block.BlastFurnaceMultiblockStructure;
import com.github.gardelio.wingsoffreedom.common.block.GiantTreeLeavesBlock;
import com.github.gardelio.wingsoffreedom.common.block.IceburstStoneBlock;
import com.github.gardelio.wingsoffreedom.common.block.IceburstVeinBlock;
import com.github.gardelio.wingsoffreedom.common.block.IronBambooBlock;
import com.github.gardelio.wingsoffreedom.common.block.IronBambooSaplingBlock;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerBlock;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_input.BlastFurnaceInputBlock;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_input.BlastFurnaceInputTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_mutliblock.BlastFurnaceMultiblockBlock;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_mutliblock.BlastFurnaceMultiblockTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_ouput.BlastFurnaceOutputBlock;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_ouput.BlastFurnaceOutputTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.gas_pipe.GasPipeBlock;
import com.github.gardelio.wingsoffreedom.common.block.gas_pipe.GasPipeTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainBlock;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankSlaveBlock;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankSlaveTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainBlock;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopSlaveBlock;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopSlaveTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainBlock;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchSlaveBlock;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchSlaveTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.vaporator.VaporatorMainBlock;
import com.github.gardelio.wingsoffreedom.common.block.vaporator.VaporatorMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.vaporator.VaporatorSlaveBlock;
import com.github.gardelio.wingsoffreedom.common.block.vaporator.VaporatorSlaveTileEntity;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.entity.APBulletEntity;
import com.github.gardelio.wingsoffreedom.common.entity.GrapeshotEntity;
import com.github.gardelio.wingsoffreedom.common.entity.HighExplosiveShellEntity;
import com.github.gardelio.wingsoffreedom.common.entity.MobileCannonEntity;
import com.github.gardelio.wingsoffreedom.common.entity.MusketBallEntity;
import com.github.gardelio.wingsoffreedom.common.entity.SignalFlareEntity;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.entity.ThunderspearEntity;
import com.github.gardelio.wingsoffreedom.common.entity.WallMountedArtilleryEntity;
import com.github.gardelio.wingsoffreedom.common.generation.WOFBiomes;
import com.github.gardelio.wingsoffreedom.common.generation.feature.boulder.BoulderFeature;
import com.github.gardelio.wingsoffreedom.common.generation.feature.boulder.BoulderFeatureConfig;
import com.github.gardelio.wingsoffreedom.common.generation.feature.giant_tree.GiantTreeFeature;
import com.github.gardelio.wingsoffreedom.common.generation.feature.giant_tree.GiantTreeFeatureConfig;
import com.github.gardelio.wingsoffreedom.common.generation.placement.giant_tree.GiantTreePlacement;
import com.github.gardelio.wingsoffreedom.common.generation.placement.giant_tree.GiantTreePlacementConfig;
import com.github.gardelio.wingsoffreedom.common.gui.APTDMGearTab;
import com.github.gardelio.wingsoffreedom.common.gui.AccessoriesTab;
import com.github.gardelio.wingsoffreedom.common.gui.TDMGearTab;
import com.github.gardelio.wingsoffreedom.common.item.APRoundItem;
import com.github.gardelio.wingsoffreedom.common.item.APTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.APTDMGearItem;
import com.github.gardelio.wingsoffreedom.common.item.ArmyClothingItem;
import com.github.gardelio.wingsoffreedom.common.item.BladeItem;
import com.github.gardelio.wingsoffreedom.common.item.BranchJacketItem;
import com.github.gardelio.wingsoffreedom.common.item.CapeItem;
import com.github.gardelio.wingsoffreedom.common.item.CoatItem;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGearItem;
import com.github.gardelio.wingsoffreedom.common.item.FlareGunItem;
import com.github.gardelio.wingsoffreedom.common.item.FlareGunItem.FlareColor;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;
import com.github.gardelio.wingsoffreedom.common.item.GrapeshotItem;
import com.github.gardelio.wingsoffreedom.common.item.HarnessItem;
import com.github.gardelio.wingsoffreedom.common.item.HatItem;
import com.github.gardelio.wingsoffreedom.common.item.HighExplosiveShellItem;
import com.github.gardelio.wingsoffreedom.common.item.IceburstCanisterItem;
import com.github.gardelio.wingsoffreedom.common.item.IceburstShardsItem;
import com.github.gardelio.wingsoffreedom.common.item.MobileCannonItem;
import com.github.gardelio.wingsoffreedom.common.item.MusketBallItem;
import com.github.gardelio.wingsoffreedom.common.item.MusketItem;
import com.github.gardelio.wingsoffreedom.common.item.SignalFlareItem;
import com.github.gardelio.wingsoffreedom.common.item.TDMGCombinedMainPartItem;
import com.github.gardelio.wingsoffreedom.common.item.WOFWearableItem;
import com.github.gardelio.wingsoffreedom.common.item.WallMountedArtilleryItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumHookLauncherSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumTurbineSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumWireReelCaseSubParts;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGMainPartItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGSubPartItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.WOFTDMGSubPartItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.WOFTDMGSubPartItem.SubPartMaterials;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.WOFTDMGSubPartItem.SubPartTypes;
import com.github.gardelio.wingsoffreedom.common.recipe.PartWorkshopRecipe;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.google.common.collect.ImmutableList;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Blocks;
import net.minecraft.block.SlabBlock;
import net.minecraft.block.StairsBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.FeatureSpreadConfig;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.MultipleRandomFeatureConfig;
import net.minecraft.world.gen.feature.template.BlockMatchRuleTest;
import net.minecraft.world.gen.placement.AtSurfaceWithExtraConfig;
import net.minecraft.world.gen.placement.NoPlacementConfig;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Groups registrations by registry type. The JVM initializes each nested class only when code
 * first touches it, so a holder's static fields are built at that moment and not when WOFInit
 * itself loads. For any field whose initializer calls get() on a RegistryObject, it therefore
 * matters which code first reaches Block, Item or WorldGen.ConfiguredFeature.
 */
public class WOFInit {
	/**
	 * Runs the setup that no registry event drives. Tabs come first, so InventoryTabType's fields
	 * are set for later code. registerConfiguredFeatures runs before the BiomeLoadingEvent
	 * listener is added, so every biome that loads afterwards gets features that are already in
	 * the registry. None of the DeferredRegister fields is attached to a bus here.
	 */
	public static void register() {
		InventoryTabType.registerTabs();
		Capability.registerCapabilities();
		// Reads the biome weight from WOFConfigHandler.SERVER once, at this call. A later config
		// change does not alter the weight already handed to GenerationHelper.
		WorldGen.Biome.registerBiomes();
		// Unless something touched WorldGen.ConfiguredFeature earlier, this call initializes it.
		// Its static fields call get() on the ICEBURST_VEIN, ICEBURST_STONE, IRON_BAMBOO and
		// GIANT_TREE_LEAVES block handles and read several server config values, so this line
		// fails if blocks are not registered yet.
		WorldGen.ConfiguredFeature.registerConfiguredFeatures();
		// Puts addConfiguredFeatures on the Forge bus as a BiomeLoadingEvent listener. It then
		// runs once for each biome as that biome loads, and nothing filters which biomes it runs
		// for.
		MinecraftForge.EVENT_BUS.addListener(WorldGen.ConfiguredFeature::addConfiguredFeatures);
		// Passing the class object, not an instance, subscribes only its static @SubscribeEvent
		// methods, which here means attachEntityCapabilities.
		MinecraftForge.EVENT_BUS.register(Capability.class);
	}
	
	/**
	 * Holds the block RegistryObjects. Because this nested class is named Block, the vanilla type
	 * must be written in full as net.minecraft.block.Block. The same name clash is why Item, Food,
	 * Fluid, EntityType, TileEntityType, ParticleType, SoundEvent, SoundType, Biome, Feature,
	 * Placement, ConfiguredFeature and MultiblockStructure spell out their vanilla or library
	 * types in full.
	 */
	public static class Block{
		
		/**
		 * The DeferredRegister queues each supplier and runs them in registration order when the
		 * block registry event fires. Entries below call get() on earlier entries inside their
		 * suppliers and depend on that order, so a base block must stay declared above anything
		 * built from it.
		 */
		public static final DeferredRegister<net.minecraft.block.Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "wingsoffreedom");
		
		/**
		 * Blocks that have their own class and a no-argument constructor are registered by
		 * constructor reference. The supplier runs once, during the block registry event, and not
		 * when this field is initialized.
		 */
		public static final RegistryObject<net.minecraft.block.Block> ICEBURST_STONE = BLOCKS.register("iceburst_stone", IceburstStoneBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> ICEBURST_VEIN = BLOCKS.register("iceburst_vein", IceburstVeinBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> IRON_BAMBOO = BLOCKS.register("iron_bamboo", IronBambooBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> IRON_BAMBOO_SAPLING = BLOCKS.register("iron_bamboo_sapling", IronBambooSaplingBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> ARTILLERY_RAIL = BLOCKS.register("artillery_rail", ArtilleryRailBlock::new);
		/**
		 * BaseBlock has a constructor that takes a Material, used here, and one that takes a
		 * Properties, used by TITAN_WALL, MOSSY_TITAN_WALL and ULTRAHARD_STEEL_BLOCK.
		 * BLAST_FURNACE_MULTIBLOCK below gets the same Material value as this block.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLAST_FURNACE = BLOCKS.register("blast_furnace", () -> new BaseBlock(Material.field_151576_e));
		public static final RegistryObject<net.minecraft.block.Block> BLAST_FURNACE_CONTROLLER = BLOCKS.register("blast_furnace_controller", BlastFurnaceControllerBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> BLAST_FURNACE_MULTIBLOCK = BLOCKS.register("blast_furnace_multiblock", () -> new BlastFurnaceMultiblockBlock(Material.field_151576_e));
		public static final RegistryObject<net.minecraft.block.Block> BLAST_FURNACE_INPUT = BLOCKS.register("blast_furnace_input", BlastFurnaceInputBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> BLAST_FURNACE_OUTPUT = BLOCKS.register("blast_furnace_output", BlastFurnaceOutputBlock::new);
		/**
		 * Takes its Properties from a vanilla Blocks field. Vanilla blocks already exist when mod
		 * blocks register, so this needs no lazy lookup, unlike the titan wall variants.
		 */
		public static final RegistryObject<net.minecraft.block.Block> VERTICAL_BRICK_SLAB = BLOCKS.register("vertical_brick_slab", () -> new VerticalSlabBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_196584_bK)));
		public static final RegistryObject<net.minecraft.block.Block> GAS_PIPE = BLOCKS.register("gas_pipe", GasPipeBlock::new);
		/**
		 * Base of the titan wall family. The stairs, slab and vertical slab below call
		 * TITAN_WALL.get() inside their suppliers, which works only because this entry is queued
		 * before them.
		 */
		public static final RegistryObject<net.minecraft.block.Block> TITAN_WALL = BLOCKS.register("titan_wall", () -> new BaseBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150357_h)));
		/**
		 * StairsBlock takes a Supplier for the base state, so the inner lambda delays that
		 * TITAN_WALL.get() call further. The Properties argument, though, calls TITAN_WALL.get()
		 * directly when this outer supplier runs during registration.
		 */
		public static final RegistryObject<net.minecraft.block.Block> TITAN_WALL_STAIRS = BLOCKS.register("titan_wall_stairs", () -> new StairsBlock(() -> TITAN_WALL.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(TITAN_WALL.get())));
		public static final RegistryObject<net.minecraft.block.Block> TITAN_WALL_SLAB = BLOCKS.register("titan_wall_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(TITAN_WALL.get())));
		public static final RegistryObject<net.minecraft.block.Block> VERTICAL_TITAN_WALL_SLAB = BLOCKS.register("vertical_titan_wall_slab", () -> new VerticalSlabBlock(AbstractBlock.Properties.func_200950_a(TITAN_WALL.get())));
		public static final RegistryObject<net.minecraft.block.Block> ARTILLERY_RAIL_LEVER = BLOCKS.register("artillery_rail_lever", ArtilleryRailLever::new);
		public static final RegistryObject<net.minecraft.block.Block> ULTRAHARD_STEEL_BLOCK = BLOCKS.register("ultrahard_steel_block", () -> new BaseBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150339_S)));
		public static final RegistryObject<net.minecraft.block.Block> MOSSY_TITAN_WALL = BLOCKS.register("mossy_titan_wall", () -> new BaseBlock(AbstractBlock.Properties.func_200950_a(Blocks.field_150357_h)));
		public static final RegistryObject<net.minecraft.block.Block> MOSSY_TITAN_WALL_STAIRS = BLOCKS.register("mossy_titan_wall_stairs", () -> new StairsBlock(() -> TITAN_WALL.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(TITAN_WALL.get())));
		public static final RegistryObject<net.minecraft.block.Block> MOSSY_TITAN_WALL_SLAB = BLOCKS.register("mossy_titan_wall_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(TITAN_WALL.get())));
		public static final RegistryObject<net.minecraft.block.Block> MOSSY_VERTICAL_TITAN_WALL_SLAB = BLOCKS.register("mossy_vertical_titan_wall_slab", () -> new VerticalSlabBlock(AbstractBlock.Properties.func_200950_a(TITAN_WALL.get())));
		public static final RegistryObject<net.minecraft.block.Block> GIANT_TREE_LEAVES = BLOCKS.register("giant_tree_leaves", GiantTreeLeavesBlock::new);
		/**
		 * The two vaporator halves refer to each other, so each gets the other's RegistryObject
		 * rather than its block, and the block is looked up later. The reference is written as
		 * Block.VAPORATOR_SLAVE because, in Java, naming a later-declared static field by its
		 * simple name inside an earlier field's initializer is an illegal forward reference, even
		 * within a lambda. The qualified form compiles.
		 */
		public static final RegistryObject<DoubleBlockMainBlock> VAPORATOR_MAIN = BLOCKS.register("vaporator_main", () -> new VaporatorMainBlock(Block.VAPORATOR_SLAVE));
		/**
		 * VAPORATOR_MAIN is declared above, so its simple name is allowed here. The gas tank, part
		 * workshop and TDMG workbench pairs below use no-argument constructors and are not given
		 * each other's handles in this file.
		 */
		public static final RegistryObject<DoubleBlockSlaveBlock> VAPORATOR_SLAVE = BLOCKS.register("vaporator_slave", () -> new VaporatorSlaveBlock(VAPORATOR_MAIN));
		/**
		 * Double blocks are registered as main and slave pairs, typed DoubleBlockMainBlock and
		 * DoubleBlockSlaveBlock. Each half gets its own tile entity type in
		 * TileEntityType.registerTileEntities, while only the main half gets a block item in Item.
		 */
		public static final RegistryObject<DoubleBlockMainBlock> GAS_TANK_MAIN = BLOCKS.register("gas_tank_main", GasTankMainBlock::new);
		public static final RegistryObject<DoubleBlockSlaveBlock> GAS_TANK_SLAVE = BLOCKS.register("gas_tank_slave", GasTankSlaveBlock::new);
		public static final RegistryObject<DoubleBlockMainBlock> PART_WORKSHOP_MAIN = BLOCKS.register("part_workshop_main", PartWorkshopMainBlock::new);
		public static final RegistryObject<DoubleBlockSlaveBlock> PART_WORKSHOP_SLAVE = BLOCKS.register("part_workshop_slave", PartWorkshopSlaveBlock::new);
		public static final RegistryObject<DoubleBlockMainBlock> TDMG_WORKBENCH_MAIN = BLOCKS.register("tdmg_workbench_main", TDMGWorkbenchMainBlock::new);
		public static final RegistryObject<DoubleBlockSlaveBlock> TDMG_WORKBENCH_SLAVE = BLOCKS.register("tdmg_workbench_slave", TDMGWorkbenchSlaveBlock::new);

		
		/**
		 * Gets the Fluid.GAS handle, not the fluid. The fluid's supplier refers back to Block.GAS
		 * and Item.GAS_BUCKET, and the bucket refers to Fluid.GAS. The three registrations form a
		 * cycle that only holds because each side reaches the others through RegistryObject
		 * handles.
		 */
		public static final RegistryObject<net.minecraft.block.Block> GAS = BLOCKS.register("gas", () -> new CustomFlowingFluidBlock(Fluid.GAS));
	}
	
	/**
	 * Holds the item RegistryObjects and the two armor materials they use. Forge fires the block
	 * registry event before the item one, which is what lets the block item suppliers below call
	 * get() on Block entries.
	 */
	public static class Item{
		
		/**
		 * Item suppliers also run in declaration order. The housing suppliers call TURBINE.get()
		 * and WIRE_REEL_CASE.get(), so they rely on those two being declared above them.
		 */
		public static final DeferredRegister<net.minecraft.item.Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "wingsoffreedom");
		
		/**
		 * Emblems and plain crafting materials need only a creative tab, which BaseItem takes
		 * directly. WOF_TAB is read when the supplier runs, so the tab must exist by the time
		 * items register.
		 */
		public static final RegistryObject<net.minecraft.item.Item> SCOUTS_EMBLEM = ITEMS.register("scouts_emblem", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CADETS_EMBLEM = ITEMS.register("cadets_emblem", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MILITARY_POLICE_EMBLEM = ITEMS.register("military_police_emblem", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GARRISON_EMBLEM = ITEMS.register("garrison_emblem", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GOVERNMENT_EMBLEM = ITEMS.register("government_emblem", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> REINFORCED_LEATHER = ITEMS.register("reinforced_leather", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		/**
		 * Each flare item carries one FlareColor. The six colors are the same six that
		 * ParticleType registers flare smoke types for.
		 */
		public static final RegistryObject<net.minecraft.item.Item> SIGNAL_FLARE_BLACK = ITEMS.register("signal_flare_black", () -> new SignalFlareItem(WingsOfFreedom.WOF_TAB, FlareColor.BLACK));
		public static final RegistryObject<net.minecraft.item.Item> SIGNAL_FLARE_BLUE = ITEMS.register("signal_flare_blue", () -> new SignalFlareItem(WingsOfFreedom.WOF_TAB, FlareColor.BLUE));
		public static final RegistryObject<net.minecraft.item.Item> SIGNAL_FLARE_GREEN = ITEMS.register("signal_flare_green", () -> new SignalFlareItem(WingsOfFreedom.WOF_TAB, FlareColor.GREEN));	
		public static final RegistryObject<net.minecraft.item.Item> SIGNAL_FLARE_PURPLE = ITEMS.register("signal_flare_purple", () -> new SignalFlareItem(WingsOfFreedom.WOF_TAB, FlareColor.PURPLE));	
		public static final RegistryObject<net.minecraft.item.Item> SIGNAL_FLARE_RED = ITEMS.register("signal_flare_red", () -> new SignalFlareItem(WingsOfFreedom.WOF_TAB, FlareColor.RED));	
		public static final RegistryObject<net.minecraft.item.Item> SIGNAL_FLARE_YELLOW = ITEMS.register("signal_flare_yellow", () -> new SignalFlareItem(WingsOfFreedom.WOF_TAB, FlareColor.YELLOW));	
		/**
		 * The empty flare is a BaseItem, not a SignalFlareItem, so it has no FlareColor.
		 */
		public static final RegistryObject<net.minecraft.item.Item> SIGNAL_FLARE_EMPTY = ITEMS.register("signal_flare_empty", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TRIGGER = ITEMS.register("trigger", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_INGOT = ITEMS.register("ultrahard_steel_ingot", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_NUGGET = ITEMS.register("ultrahard_steel_nugget", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> COKE = ITEMS.register("coke", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> SECRET_INGREDIENT = ITEMS.register("secret_ingredient", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		/**
		 * Receives the Fluid.GAS handle, so this line does not need the fluid to be built yet.
		 */
		public static final RegistryObject<net.minecraft.item.Item> GAS_BUCKET = ITEMS.register("gas_bucket", () -> new CustomBucketItem(Fluid.GAS));
		public static final RegistryObject<net.minecraft.item.Item> TDMG_HARNESS = ITEMS.register("tdmg_harness", () -> new HarnessItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> APTDMG_HARNESS = ITEMS.register("aptdmg_harness", () -> new HarnessItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLADE = ITEMS.register("tdmg_blade", () -> new BladeItem(WingsOfFreedom.WOF_TAB));
		/**
		 * Built from an explicit Properties chain, with one call taking the tab and one taking 1,
		 * instead of BaseItem's tab-only constructor. The two thunderspear items below use the
		 * same chain with 8.
		 */
		public static final RegistryObject<net.minecraft.item.Item> BROKEN_BLADE = ITEMS.register("tdmg_blade_broken", () -> new BaseItem(new net.minecraft.item.Item.Properties().func_200916_a(WingsOfFreedom.WOF_TAB).func_200917_a(1)));
		/**
		 * Model items use BaseItem's no-argument constructor, so unlike the items around them they
		 * get no tab. AP_ROUND_MODEL, GAS_CARTRIDGE_MODEL and the two thunderspear model items are
		 * registered the same way.
		 */
		public static final RegistryObject<net.minecraft.item.Item> BLADE_MODEL = ITEMS.register("tdmg_blade_model", BaseItem::new);
		public static final RegistryObject<net.minecraft.item.Item> AP_ROUND = ITEMS.register("ap_round", () -> new APRoundItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> AP_ROUND_MODEL = ITEMS.register("ap_round_model", BaseItem::new);
		public static final RegistryObject<net.minecraft.item.Item> GAS_CARTRIDGE_MODEL = ITEMS.register("gas_cartridge_model", BaseItem::new);
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_FRAGMENT = ITEMS.register("diamond_fragment", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_PIECE = ITEMS.register("iron_bamboo_piece", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ENRICHED_IRON_BAMBOO = ITEMS.register("enriched_iron_bamboo", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MUSKET_BALL = ITEMS.register("musket_ball", () -> new MusketBallItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_TIME = ITEMS.register("thunderspear_time", () -> new BaseItem(new net.minecraft.item.Item.Properties().func_200916_a(WingsOfFreedom.WOF_TAB).func_200917_a(8)));
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_DISTANCE = ITEMS.register("thunderspear_distance", () ->  new BaseItem(new net.minecraft.item.Item.Properties().func_200916_a(WingsOfFreedom.WOF_TAB).func_200917_a(8)));
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_MODEL = ITEMS.register("thunderspear_model", BaseItem::new);
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_PRIMED_MODEL = ITEMS.register("thunderspear_primed_model", BaseItem::new);
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_TIP_TIME = ITEMS.register("thunderspear_tip_time", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_TIP_DISTANCE = ITEMS.register("thunderspear_tip_distance", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_THRUSTER = ITEMS.register("thunderspear_thruster", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> THUNDERSPEAR_BODY = ITEMS.register("thunderspear_body", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WOODEN_WHEEL = ITEMS.register("wooden_wheel", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANNON_BARREL = ITEMS.register("cannon_barrel", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANNON_PIVOT = ITEMS.register("cannon_pivot", () -> new BaseItem(WingsOfFreedom.WOF_TAB));
		/**
		 * Both potato pieces take their food values from the Food holder. Food's constants are
		 * built when that class initializes, which happens no later than the first of these
		 * suppliers running.
		 */
		public static final RegistryObject<net.minecraft.item.Item> BAKED_POTATO_THIRD = ITEMS.register("baked_potato_third", () -> new BaseItem(new net.minecraft.item.Item.Properties().func_200916_a(WingsOfFreedom.WOF_TAB).func_221540_a(Food.BAKED_POTATO_THIRD)));
		public static final RegistryObject<net.minecraft.item.Item> BAKED_POTATO_TWO_THIRDS = ITEMS.register("baked_potato_two_thirds", () -> new BaseItem(new net.minecraft.item.Item.Properties().func_200916_a(WingsOfFreedom.WOF_TAB).func_221540_a(Food.BAKED_POTATO_TWO_THIRDS)));
	
		/**
		 * Cogs, plates and rods go to TDMG_PARTS_TAB instead of WOF_TAB. They cover the same five
		 * materials as the sub-part items further down: diamond, gold, iron bamboo, iron and
		 * ultrahard steel.
		 */
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_COG = ITEMS.register("diamond_cog", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_PLATE = ITEMS.register("diamond_plate", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_ROD = ITEMS.register("diamond_rod", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_COG = ITEMS.register("gold_cog", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_PLATE = ITEMS.register("gold_plate", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_ROD = ITEMS.register("gold_rod", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_COG = ITEMS.register("iron_bamboo_cog", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_PLATE = ITEMS.register("iron_bamboo_plate", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_ROD = ITEMS.register("iron_bamboo_rod", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_COG = ITEMS.register("iron_cog", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_PLATE = ITEMS.register("iron_plate", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_ROD = ITEMS.register("iron_rod", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_COG = ITEMS.register("ultrahard_steel_cog", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_PLATE = ITEMS.register("ultrahard_steel_plate", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_ROD = ITEMS.register("ultrahard_steel_rod", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		
		/**
		 * Each combined main part is typed by the enum of sub-parts it accepts and also receives
		 * that enum's Class object. This gives the item the enum at runtime, which erased generics
		 * alone would not.
		 */
		public static final RegistryObject<TDMGCombinedMainPartItem<EnumWireReelCaseSubParts>> WIRE_REEL_CASE = ITEMS.register("wire_reel_case", () -> new TDMGCombinedMainPartItem<EnumWireReelCaseSubParts>(EnumWireReelCaseSubParts.class));
		public static final RegistryObject<TDMGCombinedMainPartItem<EnumTurbineSubParts>> TURBINE = ITEMS.register("turbine", () -> new TDMGCombinedMainPartItem<EnumTurbineSubParts>(EnumTurbineSubParts.class));
		public static final RegistryObject<TDMGCombinedMainPartItem<EnumHookLauncherSubParts>> HOOK_LAUNCHER = ITEMS.register("hook_launcher", () -> new TDMGCombinedMainPartItem<EnumHookLauncherSubParts>(EnumHookLauncherSubParts.class));
		/**
		 * The scabbard is a plain TDMGMainPartItem with a tab, not a combined part, so it has no
		 * sub-part enum.
		 */
		public static final RegistryObject<TDMGMainPartItem> SCABBARD = ITEMS.register("scabbard", () -> new TDMGMainPartItem(WingsOfFreedom.TDMG_PARTS_TAB));

		public static final RegistryObject<net.minecraft.item.Item> GAS_CARTRIDGE = ITEMS.register("gas_cartridge", () -> new GasCartridgeItem(WingsOfFreedom.WOF_TAB));
		
		/**
		 * Each ordinary sub-part is fixed to one SubPartTypes value and one SubPartMaterials
		 * value. Each of the five materials gets a fan, a housing, an outlet, a winch and a hook
		 * launching mechanism.
		 */
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_FAN = ITEMS.register("diamond_fan", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.FAN, SubPartMaterials.DIAMOND));
		/**
		 * Housings use a different constructor: no single type, an explicit WEIGHT modification,
		 * and one type for each main part they fit, HOUSING_TURBINE for TURBINE and
		 * HOUSING_WIRE_REEL_CASE for WIRE_REEL_CASE. The weight is 1.2 times the material's
		 * modifier, rounded to two decimals. A modifier of 1.35 gives 1.2 * 1.35 * 100 = 162,
		 * which rounds to 162 and becomes 1.62. A modifier of 0.333 gives 39.96, which rounds to
		 * 40 and becomes 0.4.
		 */
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_HOUSING = ITEMS.register("diamond_housing", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartMaterials.DIAMOND, TDMGStatModifications.create()
				.add(TDMGStatsEnum.WEIGHT, Math.round(1.2 * SubPartMaterials.DIAMOND.getWheightModifier() * 100.0) / 100.0)).addContextSpecificModification(TURBINE.get(), SubPartTypes.HOUSING_TURBINE)
				.addContextSpecificModification(WIRE_REEL_CASE.get(), SubPartTypes.HOUSING_WIRE_REEL_CASE));
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_OUTLET = ITEMS.register("diamond_outlet", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.OUTLET, SubPartMaterials.DIAMOND));
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_WINCH = ITEMS.register("diamond_winch", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.WINCH, SubPartMaterials.DIAMOND));
		public static final RegistryObject<net.minecraft.item.Item> DIAMOND_HOOK_LAUNCHING_MECHANISM = ITEMS.register("diamond_hook_launching_mechanism", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.HOOK_LAUNCHING_MECHANISM, SubPartMaterials.DIAMOND));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_FAN = ITEMS.register("gold_fan", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.FAN, SubPartMaterials.GOLD));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_HOUSING = ITEMS.register("gold_housing", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartMaterials.GOLD, TDMGStatModifications.create()
				.add(TDMGStatsEnum.WEIGHT, Math.round(1.2 * SubPartMaterials.GOLD.getWheightModifier() * 100.0) / 100.0)).addContextSpecificModification(TURBINE.get(), SubPartTypes.HOUSING_TURBINE)
				.addContextSpecificModification(WIRE_REEL_CASE.get(), SubPartTypes.HOUSING_WIRE_REEL_CASE));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_OUTLET = ITEMS.register("gold_outlet", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.OUTLET, SubPartMaterials.GOLD));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_WINCH = ITEMS.register("gold_winch", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.WINCH, SubPartMaterials.GOLD));
		public static final RegistryObject<net.minecraft.item.Item> GOLD_HOOK_LAUNCHING_MECHANISM = ITEMS.register("gold_hook_launching_mechanism", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.HOOK_LAUNCHING_MECHANISM, SubPartMaterials.GOLD));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_FAN = ITEMS.register("iron_bamboo_fan", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.FAN, SubPartMaterials.IRON_BAMBOO));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_HOUSING = ITEMS.register("iron_bamboo_housing", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartMaterials.IRON_BAMBOO, TDMGStatModifications.create()
				.add(TDMGStatsEnum.WEIGHT, Math.round(1.2 * SubPartMaterials.IRON_BAMBOO.getWheightModifier() * 100.0) / 100.0)).addContextSpecificModification(TURBINE.get(), SubPartTypes.HOUSING_TURBINE)
				.addContextSpecificModification(WIRE_REEL_CASE.get(), SubPartTypes.HOUSING_WIRE_REEL_CASE));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_OUTLET = ITEMS.register("iron_bamboo_outlet", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.OUTLET, SubPartMaterials.IRON_BAMBOO));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_WINCH = ITEMS.register("iron_bamboo_winch", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.WINCH, SubPartMaterials.IRON_BAMBOO));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO_HOOK_LAUNCHING_MECHANISM = ITEMS.register("iron_bamboo_hook_launching_mechanism", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.HOOK_LAUNCHING_MECHANISM, SubPartMaterials.IRON_BAMBOO));
		public static final RegistryObject<net.minecraft.item.Item> IRON_FAN = ITEMS.register("iron_fan", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.FAN, SubPartMaterials.IRON));
		public static final RegistryObject<net.minecraft.item.Item> IRON_HOUSING = ITEMS.register("iron_housing", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartMaterials.IRON, TDMGStatModifications.create()
				.add(TDMGStatsEnum.WEIGHT, Math.round(1.2 * SubPartMaterials.IRON.getWheightModifier() * 100.0) / 100.0)).addContextSpecificModification(TURBINE.get(), SubPartTypes.HOUSING_TURBINE)
				.addContextSpecificModification(WIRE_REEL_CASE.get(), SubPartTypes.HOUSING_WIRE_REEL_CASE));
		public static final RegistryObject<net.minecraft.item.Item> IRON_OUTLET = ITEMS.register("iron_outlet", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.OUTLET, SubPartMaterials.IRON));
		public static final RegistryObject<net.minecraft.item.Item> IRON_WINCH = ITEMS.register("iron_winch", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.WINCH, SubPartMaterials.IRON));
		public static final RegistryObject<net.minecraft.item.Item> IRON_HOOK_LAUNCHING_MECHANISM = ITEMS.register("iron_hook_launching_mechanism", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.HOOK_LAUNCHING_MECHANISM, SubPartMaterials.IRON));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_FAN = ITEMS.register("ultrahard_steel_fan", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.FAN, SubPartMaterials.ULTRAHARD_STEEL));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_HOUSING = ITEMS.register("ultrahard_steel_housing", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartMaterials.ULTRAHARD_STEEL, TDMGStatModifications.create()
				.add(TDMGStatsEnum.WEIGHT, Math.round(1.2 * SubPartMaterials.ULTRAHARD_STEEL.getWheightModifier() * 100.0) / 100.0)).addContextSpecificModification(TURBINE.get(), SubPartTypes.HOUSING_TURBINE)
				.addContextSpecificModification(WIRE_REEL_CASE.get(), SubPartTypes.HOUSING_WIRE_REEL_CASE));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_OUTLET = ITEMS.register("ultrahard_steel_outlet", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.OUTLET, SubPartMaterials.ULTRAHARD_STEEL));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_WINCH = ITEMS.register("ultrahard_steel_winch", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.WINCH, SubPartMaterials.ULTRAHARD_STEEL));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_HOOK_LAUNCHING_MECHANISM = ITEMS.register("ultrahard_steel_hook_launching_mechanism", () -> new WOFTDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, SubPartTypes.HOOK_LAUNCHING_MECHANISM, SubPartMaterials.ULTRAHARD_STEEL));
		
		/**
		 * The two hooks differ only in the value they add for HOOKS_CONSERVE_PLAYER_VEL: 1.0 on
		 * HOOK_1 and 0.0 on HOOK_2.
		 */
		public static final RegistryObject<net.minecraft.item.Item> HOOK_1 = ITEMS.register("hook_1", () -> new TDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, TDMGStatModifications.create().add(TDMGStatsEnum.HOOKS_CONSERVE_PLAYER_VEL, 1.0)));
		public static final RegistryObject<net.minecraft.item.Item> HOOK_2 = ITEMS.register("hook_2", () -> new TDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, TDMGStatModifications.create().add(TDMGStatsEnum.HOOKS_CONSERVE_PLAYER_VEL, 0.0)));
		/**
		 * The cylinder, valve, wire, grip and handle lever are plain BaseItems with no stat
		 * modifications, unlike the TDMGSubPartItem entries around them.
		 */
		public static final RegistryObject<net.minecraft.item.Item> CYLINDER = ITEMS.register("cylinder", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> VALVE = ITEMS.register("valve", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WIRE = ITEMS.register("wire", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRIP = ITEMS.register("grip", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TDMG_HANDLE_LEVER = ITEMS.register("tdmg_handle_lever", () -> new BaseItem(WingsOfFreedom.TDMG_PARTS_TAB));
		/**
		 * HOOK_SPLITTING uses the same 0.0 and 1.0 split. The plain housing adds 0.0 and
		 * HOOK_LAUNCHER_HOUSING_MODIFIED adds 1.0.
		 */
		public static final RegistryObject<net.minecraft.item.Item> HOOK_LAUNCHER_HOUSING = ITEMS.register("hook_launcher_housing", () -> new TDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, TDMGStatModifications.create().add(TDMGStatsEnum.HOOK_SPLITTING, 0.0)));
		public static final RegistryObject<net.minecraft.item.Item> HOOK_LAUNCHER_HOUSING_MODIFIED = ITEMS.register("hook_launcher_housing_modified", () -> new TDMGSubPartItem(WingsOfFreedom.TDMG_PARTS_TAB, TDMGStatModifications.create().add(TDMGStatsEnum.HOOK_SPLITTING, 1.0)));
		
		public static final RegistryObject<net.minecraft.item.Item> ICEBURST_SHARDS = ITEMS.register("iceburst_shards", () -> new IceburstShardsItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ICEBURST_CANISTER = ITEMS.register("iceburst_canister", () -> new IceburstCanisterItem(WingsOfFreedom.WOF_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> FLARE_GUN = ITEMS.register("flare_gun", () -> new FlareGunItem(WingsOfFreedom.WOF_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> MOBILE_CANNON = ITEMS.register("mobile_cannon", () -> new MobileCannonItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WALL_MOUNTED_ARTILLERY = ITEMS.register("wall_mounted_artillery", () -> new WallMountedArtilleryItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> HIGH_EXPLOSIVE_SHELL = ITEMS.register("high_explosive_shell", () -> new HighExplosiveShellItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAPESHOT = ITEMS.register("grapeshot", () -> new GrapeshotItem(WingsOfFreedom.WOF_TAB));
		
		/**
		 * TDM_GEAR and APTDM_GEAR are built by constructor reference with no tab argument, while
		 * the two handles below receive WOF_TAB.
		 */
		public static final RegistryObject<net.minecraft.item.Item> TDM_GEAR = ITEMS.register("tdm_gear", DefaultTDMGearItem::new);
		public static final RegistryObject<net.minecraft.item.Item> APTDM_GEAR = ITEMS.register("aptdm_gear", APTDMGearItem::new);
		public static final RegistryObject<net.minecraft.item.Item> TDMG_HANDLE = ITEMS.register("tdmg_handle", () -> new DefaultTDMGHandleItem(WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> APTDMG_HANDLE = ITEMS.register("aptdmg_handle", () -> new APTDMGHandleItem(WingsOfFreedom.WOF_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> MUSKET = ITEMS.register("musket", () -> new MusketItem(WingsOfFreedom.WOF_TAB));
		
		/**
		 * Armor materials are ordinary static fields, built when Item initializes, and are not
		 * registry entries. The repair ingredient is therefore a Supplier: calling
		 * REINFORCED_LEATHER.get() during class initialization would fail, because the item
		 * registry event has not filled that handle yet.
		 */
		public static final IArmorMaterial REINFORCED_LEATHER_MATERIAL = new CustomArmorMaterial("reinforced_leather", 15, new int[] {2, 3, 6, 2}, 11, SoundEvents.field_187728_s, 0.0F, 0.0F, () -> Ingredient.func_199804_a(new IItemProvider[] {REINFORCED_LEATHER.get()}));
		/**
		 * Wool repairs with a vanilla item that exists from bootstrap, yet it still goes through
		 * the same Supplier parameter that CustomArmorMaterial takes.
		 */
		public static final IArmorMaterial WOOL_MATERIAL = new CustomArmorMaterial("wool", 5, new int[] {1, 1, 1, 1}, 15, SoundEvents.field_187728_s, 0.0F, 0.0F, () -> Ingredient.func_199804_a(new IItemProvider[] {Items.field_221603_aE}));
		
		/**
		 * The jackets share REINFORCED_LEATHER_MATERIAL and differ only in the branch string
		 * passed last. The same five branch names recur in the emblems, coats and capes.
		 */
		public static final RegistryObject<net.minecraft.item.Item> SCOUTS_JACKET = ITEMS.register("scouts_jacket", () -> new BranchJacketItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "scouts"));
		public static final RegistryObject<net.minecraft.item.Item> GARRISON_JACKET = ITEMS.register("garrison_jacket", () -> new BranchJacketItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "garrison"));	
		public static final RegistryObject<net.minecraft.item.Item> MILITARY_POLICE_JACKET = ITEMS.register("military_police_jacket", () -> new BranchJacketItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "military_police"));	
		public static final RegistryObject<net.minecraft.item.Item> CADETS_JACKET = ITEMS.register("cadets_jacket", () -> new BranchJacketItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "cadets"));	
		public static final RegistryObject<net.minecraft.item.Item> GOVERNMENT_JACKET = ITEMS.register("government_jacket", () -> new BranchJacketItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "government"));

		/**
		 * The boots use the reinforced leather material and the leggings use the wool one, each
		 * bound to its own EquipmentSlotType.
		 */
		public static final RegistryObject<net.minecraft.item.Item> ARMY_BOOTS = ITEMS.register("army_boots", () -> new ArmyClothingItem(REINFORCED_LEATHER_MATERIAL, EquipmentSlotType.FEET, WingsOfFreedom.ACCESSORIES_TAB,"army_boots"));	
		public static final RegistryObject<net.minecraft.item.Item> ARMY_LEGGINGS = ITEMS.register("army_leggings", () -> new ArmyClothingItem(WOOL_MATERIAL, EquipmentSlotType.LEGS, WingsOfFreedom.ACCESSORIES_TAB,"army_leggings"));
		
		/**
		 * Coats pass a two-segment path, with the folder and file both named after the coat, where
		 * jackets pass only the bare branch name.
		 */
		public static final RegistryObject<net.minecraft.item.Item> CADETS_COAT = ITEMS.register("cadets_coat", () -> new CoatItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "coat_cadets/coat_cadets"));	
		public static final RegistryObject<net.minecraft.item.Item> GARRISON_COAT = ITEMS.register("garrison_coat", () -> new CoatItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "coat_garrison/coat_garrison"));	
		public static final RegistryObject<net.minecraft.item.Item> SCOUTS_COAT = ITEMS.register("scouts_coat", () -> new CoatItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "coat_scouts/coat_scouts"));	
		public static final RegistryObject<net.minecraft.item.Item> MILITARY_POLICE_COAT = ITEMS.register("military_police_coat", () -> new CoatItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "coat_military_police/coat_military_police"));	
		public static final RegistryObject<net.minecraft.item.Item> GOVERNMENT_COAT = ITEMS.register("government_coat", () -> new CoatItem(REINFORCED_LEATHER_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB, "coat_government/coat_government"));	
		
		/**
		 * Apart from ARMY_LEGGINGS, the hat is the only clothing item here built with
		 * WOOL_MATERIAL.
		 */
		public static final RegistryObject<net.minecraft.item.Item> HAT = ITEMS.register("hat", () -> new HatItem(WOOL_MATERIAL, WingsOfFreedom.ACCESSORIES_TAB));	
		
		/**
		 * Block items call get() on Block entries inside their suppliers, which works because
		 * block registration finishes before item registration. Blocks without an item in this
		 * holder are IRON_BAMBOO_SAPLING, BLAST_FURNACE, BLAST_FURNACE_MULTIBLOCK,
		 * GIANT_TREE_LEAVES, GAS and every slave half.
		 */
		public static final RegistryObject<net.minecraft.item.Item> ICEBURST_STONE = ITEMS.register("iceburst_stone", () -> new CustomBlockItem(Block.ICEBURST_STONE.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ICEBURST_VEIN = ITEMS.register("iceburst_vein", () -> new CustomBlockItem(Block.ICEBURST_VEIN.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> IRON_BAMBOO = ITEMS.register("iron_bamboo", () -> new CustomBlockItem(Block.IRON_BAMBOO.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ARTILLERY_RAIL = ITEMS.register("artillery_rail", () -> new CustomBlockItem(Block.ARTILLERY_RAIL.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLAST_FURNACE_CONTROLLER = ITEMS.register("blast_furnace_controller", () -> new CustomBlockItem(Block.BLAST_FURNACE_CONTROLLER.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLAST_FURNACE_INPUT = ITEMS.register("blast_furnace_input", () -> new CustomBlockItem(Block.BLAST_FURNACE_INPUT.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLAST_FURNACE_OUTPUT = ITEMS.register("blast_furnace_output", () -> new CustomBlockItem(Block.BLAST_FURNACE_OUTPUT.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> VERTICAL_BRICK_SLAB = ITEMS.register("vertical_brick_slab", () -> new CustomBlockItem(Block.VERTICAL_BRICK_SLAB.get(), WingsOfFreedom.WOF_TAB));
		/**
		 * Items for the four double blocks point at the main half. They use a CustomBlockItem
		 * constructor that also takes a Properties object, which is first passed through
		 * WOF_PROXY.applyItemPropertyModifications. The other block items take only the tab.
		 */
		public static final RegistryObject<net.minecraft.item.Item> VAPORATOR = ITEMS.register("vaporator", () -> new CustomBlockItem(Block.VAPORATOR_MAIN.get(), WingsOfFreedom.WOF_PROXY.applyItemPropertyModifications(new net.minecraft.item.Item.Properties()), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GAS_TANK = ITEMS.register("gas_tank", () -> new CustomBlockItem(Block.GAS_TANK_MAIN.get(), WingsOfFreedom.WOF_PROXY.applyItemPropertyModifications(new net.minecraft.item.Item.Properties()), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GAS_PIPE = ITEMS.register("gas_pipe", () -> new CustomBlockItem(Block.GAS_PIPE.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PART_WORKSHOP = ITEMS.register("part_workshop", () -> new CustomBlockItem(Block.PART_WORKSHOP_MAIN.get(), WingsOfFreedom.WOF_PROXY.applyItemPropertyModifications(new net.minecraft.item.Item.Properties()), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TDMG_WORKBENCH = ITEMS.register("tdmg_workbench", () -> new CustomBlockItem(Block.TDMG_WORKBENCH_MAIN.get(), WingsOfFreedom.WOF_PROXY.applyItemPropertyModifications(new net.minecraft.item.Item.Properties()), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TITAN_WALL = ITEMS.register("titan_wall", () -> new CustomBlockItem(Block.TITAN_WALL.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TITAN_WALL_SLAB = ITEMS.register("titan_wall_slab", () -> new CustomBlockItem(Block.TITAN_WALL_SLAB.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TITAN_WALL_STAIRS = ITEMS.register("titan_wall_stairs", () -> new CustomBlockItem(Block.TITAN_WALL_STAIRS.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> VERTICAL_TITAN_WALL_SLAB = ITEMS.register("vertical_titan_wall_slab", () -> new CustomBlockItem(Block.VERTICAL_TITAN_WALL_SLAB.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ARTILLERY_RAIL_LEVER = ITEMS.register("artillery_rail_lever", () -> new CustomBlockItem(Block.ARTILLERY_RAIL_LEVER.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ULTRAHARD_STEEL_BLOCK = ITEMS.register("ultrahard_steel_block", () -> new CustomBlockItem(Block.ULTRAHARD_STEEL_BLOCK.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MOSSY_TITAN_WALL = ITEMS.register("mossy_titan_wall", () -> new CustomBlockItem(Block.MOSSY_TITAN_WALL.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MOSSY_TITAN_WALL_SLAB = ITEMS.register("mossy_titan_wall_slab", () -> new CustomBlockItem(Block.MOSSY_TITAN_WALL_SLAB.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MOSSY_TITAN_WALL_STAIRS = ITEMS.register("mossy_titan_wall_stairs", () -> new CustomBlockItem(Block.MOSSY_TITAN_WALL_STAIRS.get(), WingsOfFreedom.WOF_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MOSSY_VERTICAL_TITAN_WALL_SLAB = ITEMS.register("mossy_vertical_titan_wall_slab", () -> new CustomBlockItem(Block.MOSSY_VERTICAL_TITAN_WALL_SLAB.get(), WingsOfFreedom.WOF_TAB));

		
		/**
		 * Capes take only the accessories tab. The black, brown and gray capes sit alongside the
		 * five branch capes.
		 */
		public static final RegistryObject<net.minecraft.item.Item> SCOUTS_CAPE = ITEMS.register("scouts_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GARRISON_CAPE = ITEMS.register("garrison_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MILITARY_POLICE_CAPE = ITEMS.register("military_police_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CADETS_CAPE = ITEMS.register("cadets_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GOVERNMENT_CAPE = ITEMS.register("government_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLACK_CAPE = ITEMS.register("black_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_CAPE = ITEMS.register("brown_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_CAPE = ITEMS.register("gray_cape", () -> new CapeItem(WingsOfFreedom.ACCESSORIES_TAB));
		
		/**
		 * Each wearable names the WearableSlots it may occupy. All four armbands use ARM_SLOT, and
		 * the ascot, scarf, key and necklaces below use NECK_SLOT.
		 */
		public static final RegistryObject<net.minecraft.item.Item> ARMBAND_ELDIAN = ITEMS.register("armband_eldian", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.ARM_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> ARMBAND_WARRIOR_CANDIDATE = ITEMS.register("armband_warrior_candidate", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.ARM_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> ARMBAND_SOLDIER = ITEMS.register("armband_soldier", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.ARM_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> ARMBAND_HONORARY_MARLEYAN = ITEMS.register("armband_honorary_marleyan", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.ARM_SLOT));
		
		public static final RegistryObject<net.minecraft.item.Item> ASCOT = ITEMS.register("ascot", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.NECK_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> SCARF = ITEMS.register("scarf", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.NECK_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> KEY = ITEMS.register("key", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.NECK_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> NECKLACE_GREEN = ITEMS.register("necklace_green", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.NECK_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> NECKLACE_PURPLE = ITEMS.register("necklace_purple", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.NECK_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> NECKLACE_RED = ITEMS.register("necklace_red", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.NECK_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> NECKLACE_BLUE = ITEMS.register("necklace_blue", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.NECK_SLOT));
		
		/**
		 * The eyepatch and monocle list two slots, LEFT_EYE_SLOT and RIGHT_EYE_SLOT. They are the
		 * only wearables here given more than one slot; every other wearable names exactly one.
		 */
		public static final RegistryObject<net.minecraft.item.Item> EYEPATCH = ITEMS.register("eyepatch", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.LEFT_EYE_SLOT, WearableSlots.RIGHT_EYE_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> MONOCLE = ITEMS.register("monocle", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.LEFT_EYE_SLOT, WearableSlots.RIGHT_EYE_SLOT));

		/**
		 * The glasses and goggles share GOGGLES_SLOT, and the sash uses BODY_SLOT.
		 */
		public static final RegistryObject<net.minecraft.item.Item> GLASSES = ITEMS.register("glasses", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.GOGGLES_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> GOGGLES = ITEMS.register("goggles", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.GOGGLES_SLOT));
		public static final RegistryObject<net.minecraft.item.Item> SASH = ITEMS.register("sash", () -> new WOFWearableItem(WingsOfFreedom.ACCESSORIES_TAB, WearableSlots.BODY_SLOT));
	}

	/**
	 * Food values are plain static constants, not registry entries. Item reads them inside its
	 * suppliers.
	 */
	public static class Food {
		public static final net.minecraft.item.Food BAKED_POTATO_THIRD = new net.minecraft.item.Food.Builder().func_221456_a(1).func_221454_a(0.2f).func_221453_d();
		/**
		 * Compared with the one-third piece, the two-thirds constant passes larger values to the
		 * same two builder calls (4 and 0.4f against 1 and 0.2f). Both end with the same final
		 * builder call.
		 */
		public static final net.minecraft.item.Food BAKED_POTATO_TWO_THIRDS = new net.minecraft.item.Food.Builder().func_221456_a(4).func_221454_a(0.4f).func_221453_d();
	}

	/**
	 * Holds the single fluid. Its DeferredRegister follows the same deferred pattern as blocks and
	 * items.
	 */
	public static class Fluid{
		public static final DeferredRegister<net.minecraft.fluid.Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "wingsoffreedom");
	
		/**
		 * The same ResourceLocation, wingsoffreedom:block/gas, is passed in both of the last two
		 * positions. The bucket and block are passed as handles, which is what lets this fluid,
		 * Block.GAS and Item.GAS_BUCKET be built in any order.
		 */
		public static final RegistryObject<net.minecraft.fluid.Fluid> GAS = FLUIDS.register("gas", () -> new BaseFluid(Item.GAS_BUCKET, Block.GAS, new ResourceLocation("wingsoffreedom", "block/gas"), new ResourceLocation("wingsoffreedom", "block/gas")));
	}
	
	/**
	 * Entity types are built with the vanilla EntityType.Builder. Each chain ends by passing an id
	 * string: new ResourceLocation("wingsoffreedom", "signal_flare").toString() gives
	 * "wingsoffreedom:signal_flare", which matches the name given to register.
	 */
	public static class EntityType{
		public static final DeferredRegister<net.minecraft.entity.EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "wingsoffreedom");
		
		public static final RegistryObject<net.minecraft.entity.EntityType<SignalFlareEntity>> SIGNAL_FLARE = ENTITY_TYPES.register("signal_flare", () -> net.minecraft.entity.EntityType.Builder.<SignalFlareEntity>func_220322_a(SignalFlareEntity::new, EntityClassification.MISC).func_220321_a(0.15F, 0.15F).func_233608_b_(10).func_233606_a_(10).func_200705_b().func_206830_a(new ResourceLocation("wingsoffreedom", "signal_flare").toString()));
		
		/**
		 * The mobile cannon and the wall-mounted artillery skip the func_233608_b_ and
		 * func_200705_b builder calls that every other type here makes. They keep only
		 * func_220321_a, func_233606_a_ and the final id call.
		 */
		public static final RegistryObject<net.minecraft.entity.EntityType<MobileCannonEntity>> MOBILE_CANNON = ENTITY_TYPES.register("mobile_cannon", () -> net.minecraft.entity.EntityType.Builder.<MobileCannonEntity>func_220322_a(MobileCannonEntity::new,EntityClassification.MISC).func_220321_a(1.875f,1.5625f).func_233606_a_(10).func_206830_a(new ResourceLocation("wingsoffreedom", "mobile_cannon").toString()));
		public static final RegistryObject<net.minecraft.entity.EntityType<WallMountedArtilleryEntity>> WALL_MOUNTED_ARTILLERY = ENTITY_TYPES.register("wall_mounted_artillery", () -> net.minecraft.entity.EntityType.Builder.<WallMountedArtilleryEntity>func_220322_a(WallMountedArtilleryEntity::new,EntityClassification.MISC).func_220321_a(2.5f,2.1f).func_233606_a_(10).func_206830_a(new ResourceLocation("wingsoffreedom", "wall_mounted_artillery").toString()));
		public static final RegistryObject<net.minecraft.entity.EntityType<HighExplosiveShellEntity>> HIGH_EXPLOSIVE_SHELL = ENTITY_TYPES.register("high_explosive_shell", () -> net.minecraft.entity.EntityType.Builder.<HighExplosiveShellEntity>func_220322_a(HighExplosiveShellEntity::new,EntityClassification.MISC).func_220321_a(0.4375f,0.4375f).func_233608_b_(10).func_233606_a_(10).func_200705_b().func_206830_a(new ResourceLocation("wingsoffreedom", "high_explosive_shell").toString()));
		public static final RegistryObject<net.minecraft.entity.EntityType<GrapeshotEntity>> GRAPESHOT = ENTITY_TYPES.register("grapeshot", () -> net.minecraft.entity.EntityType.Builder.<GrapeshotEntity>func_220322_a(GrapeshotEntity::new,EntityClassification.MISC).func_220321_a(0.1875f,0.1875f).func_233608_b_(10).func_233606_a_(10).func_200705_b().func_206830_a(new ResourceLocation("wingsoffreedom", "grapeshot").toString()));
		public static final RegistryObject<net.minecraft.entity.EntityType<APBulletEntity>> AP_BULLET = ENTITY_TYPES.register("ap_bullet", () -> net.minecraft.entity.EntityType.Builder.<APBulletEntity>func_220322_a(APBulletEntity::new,EntityClassification.MISC).func_220321_a(0.1875f,0.1875f).func_233608_b_(10).func_233606_a_(10).func_200705_b().func_206830_a(new ResourceLocation("wingsoffreedom", "ap_bullet").toString()));
		public static final RegistryObject<net.minecraft.entity.EntityType<MusketBallEntity>> MUSKET_BALL = ENTITY_TYPES.register("musket_ball", () -> net.minecraft.entity.EntityType.Builder.<MusketBallEntity>func_220322_a(MusketBallEntity::new,EntityClassification.MISC).func_220321_a(0.1875f,0.1875f).func_233608_b_(10).func_233606_a_(10).func_200705_b().func_206830_a(new ResourceLocation("wingsoffreedom", "musket_ball").toString()));
		/**
		 * The thunderspear and the TDMG hook are the only types here that also call
		 * setShouldReceiveVelocityUpdates(true). This explicitly turns on Forge's velocity updates
		 * for them.
		 */
		public static final RegistryObject<net.minecraft.entity.EntityType<ThunderspearEntity>> THUNDERSPEAR = ENTITY_TYPES.register("thunderspear", () -> net.minecraft.entity.EntityType.Builder.<ThunderspearEntity>func_220322_a(ThunderspearEntity::new,EntityClassification.MISC).func_220321_a(0.1875f,0.1875f).func_233608_b_(10).setShouldReceiveVelocityUpdates(true).func_233606_a_(10).func_200705_b().func_206830_a(new ResourceLocation("wingsoffreedom", "thunderspear").toString()));
		public static final RegistryObject<net.minecraft.entity.EntityType<TDMGHookEntity>> TDMG_HOOK = ENTITY_TYPES.register("tdmg_hook", () -> net.minecraft.entity.EntityType.Builder.<TDMGHookEntity>func_220322_a(TDMGHookEntity::new,EntityClassification.MISC).func_220321_a(0.1F,0.1F).func_233608_b_(10).setShouldReceiveVelocityUpdates(true).func_233606_a_(10).func_200705_b().func_206830_a(new ResourceLocation("wingsoffreedom", "tdmg_hook").toString()));

	}
	
	/**
	 * Tile entity types are plain non-final fields and stay null until registerTileEntities
	 * assigns them. Code that reads them before the tile entity registry event has run sees null.
	 */
	public static class TileEntityType {
		public static net.minecraft.tileentity.TileEntityType<BlastFurnaceControllerTileEntity> BLAST_FURNACE_CONTROLLER;
		public static net.minecraft.tileentity.TileEntityType<BlastFurnaceMultiblockTileEntity> BLAST_FURNACE_MULTIBLOCK;
		public static net.minecraft.tileentity.TileEntityType<BlastFurnaceInputTileEntity> BLAST_FURNACE_INPUT;
		public static net.minecraft.tileentity.TileEntityType<BlastFurnaceOutputTileEntity> BLAST_FURNACE_OUTPUT;
		public static net.minecraft.tileentity.TileEntityType<VaporatorMainTileEntity> VAPORATOR_MAIN;
		public static net.minecraft.tileentity.TileEntityType<VaporatorSlaveTileEntity> VAPORATOR_SLAVE;
		public static net.minecraft.tileentity.TileEntityType<GasTankMainTileEntity> GAS_TANK_MAIN;
		public static net.minecraft.tileentity.TileEntityType<GasTankSlaveTileEntity> GAS_TANK_SLAVE;
		public static net.minecraft.tileentity.TileEntityType<GasPipeTileEntity> GAS_PIPE;
		public static net.minecraft.tileentity.TileEntityType<PartWorkshopMainTileEntity> PART_WORKSHOP_MAIN;
		public static net.minecraft.tileentity.TileEntityType<PartWorkshopSlaveTileEntity> PART_WORKSHOP_SLAVE;
		public static net.minecraft.tileentity.TileEntityType<TDMGWorkbenchMainTileEntity> TDMG_WORKBENCH_MAIN;
		public static net.minecraft.tileentity.TileEntityType<TDMGWorkbenchSlaveTileEntity> TDMG_WORKBENCH_SLAVE;
		
		/**
		 * Must be called with the tile entity type registry event. Each type is bound to the block
		 * from the matching Block entry's get(), which works because blocks are registered before
		 * tile entity types. The main and slave halves of each double block get separate types,
		 * both bound to their own half.
		 */
		public static void registerTileEntities(RegistryEvent.Register<net.minecraft.tileentity.TileEntityType<?>> event) {
			BLAST_FURNACE_CONTROLLER = TileEntityHelper.registerTileEntity(event, BlastFurnaceControllerTileEntity::new, "wingsoffreedom", "blast_furnace_controller", Block.BLAST_FURNACE_CONTROLLER.get());
			BLAST_FURNACE_MULTIBLOCK = TileEntityHelper.registerTileEntity(event, BlastFurnaceMultiblockTileEntity::new, "wingsoffreedom", "blast_furnace_multiblock", Block.BLAST_FURNACE_MULTIBLOCK.get());
			BLAST_FURNACE_INPUT = TileEntityHelper.registerTileEntity(event, BlastFurnaceInputTileEntity::new, "wingsoffreedom", "blast_furnace_input", Block.BLAST_FURNACE_INPUT.get());
			BLAST_FURNACE_OUTPUT = TileEntityHelper.registerTileEntity(event, BlastFurnaceOutputTileEntity::new, "wingsoffreedom", "blast_furnace_output", Block.BLAST_FURNACE_OUTPUT.get());
			VAPORATOR_MAIN = TileEntityHelper.registerTileEntity(event, VaporatorMainTileEntity::new, "wingsoffreedom", "vaporator_main", Block.VAPORATOR_MAIN.get());
			VAPORATOR_SLAVE = TileEntityHelper.registerTileEntity(event, VaporatorSlaveTileEntity::new, "wingsoffreedom", "vaporator_slave", Block.VAPORATOR_SLAVE.get());
			GAS_TANK_MAIN = TileEntityHelper.registerTileEntity(event, GasTankMainTileEntity::new, "wingsoffreedom", "gas_tank_main", Block.GAS_TANK_MAIN.get());
			GAS_TANK_SLAVE = TileEntityHelper.registerTileEntity(event, GasTankSlaveTileEntity::new, "wingsoffreedom", "gas_tank_slave", Block.GAS_TANK_SLAVE.get());
			GAS_PIPE = TileEntityHelper.registerTileEntity(event, GasPipeTileEntity::new, "wingsoffreedom", "gas_pipe", Block.GAS_PIPE.get());
			PART_WORKSHOP_MAIN = TileEntityHelper.registerTileEntity(event, PartWorkshopMainTileEntity::new, "wingsoffreedom", "part_workshop_main", Block.PART_WORKSHOP_MAIN.get());
			PART_WORKSHOP_SLAVE = TileEntityHelper.registerTileEntity(event, PartWorkshopSlaveTileEntity::new, "wingsoffreedom", "part_workshop_slave", Block.PART_WORKSHOP_SLAVE.get());
			TDMG_WORKBENCH_MAIN = TileEntityHelper.registerTileEntity(event, TDMGWorkbenchMainTileEntity::new, "wingsoffreedom", "tdmg_workbench_main", Block.TDMG_WORKBENCH_MAIN.get());
			TDMG_WORKBENCH_SLAVE = TileEntityHelper.registerTileEntity(event, TDMGWorkbenchSlaveTileEntity::new, "wingsoffreedom", "tdmg_workbench_slave", Block.TDMG_WORKBENCH_SLAVE.get());
		}
	}
	
	/**
	 * Registers particle types only. This holder gives each BasicParticleType nothing but its
	 * boolean argument.
	 */
	public static class ParticleType {
		public static final DeferredRegister<net.minecraft.particles.ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "wingsoffreedom");

		/**
		 * GAS, HUGE_GAS, BOOST and VAPORATOR_GAS pass false, and every other type in this holder
		 * passes true.
		 */
		public static final RegistryObject<BasicParticleType> GAS = PARTICLES.register("gas", () -> new BasicParticleType(false));
		public static final RegistryObject<BasicParticleType> HUGE_GAS = PARTICLES.register("huge_gas", () -> new BasicParticleType(false));
		public static final RegistryObject<BasicParticleType> BOOST = PARTICLES.register("boost", () -> new BasicParticleType(false));
		public static final RegistryObject<BasicParticleType> VAPORATOR_GAS = PARTICLES.register("vaporator_gas", () -> new BasicParticleType(false));
		public static final RegistryObject<BasicParticleType> BLAST_FURNACE_SMOKE = PARTICLES.register("blast_furnace_smoke", () -> new BasicParticleType(true));
		public static final RegistryObject<BasicParticleType> SLASHING_ATTACK_FROM_RIGHT = PARTICLES.register("slashing_attack_from_right", () -> new BasicParticleType(true));
		public static final RegistryObject<BasicParticleType> SLASHING_ATTACK_FROM_LEFT = PARTICLES.register("slashing_attack_from_left", () -> new BasicParticleType(true));

		/**
		 * The flare smoke registry names drop the SMOKE part of the field names, so lookups by id
		 * must use flare_black, flare_blue and so on.
		 */
		public static final RegistryObject<BasicParticleType> FLARE_SMOKE_BLACK = PARTICLES.register("flare_black", () -> new BasicParticleType(true));
		public static final RegistryObject<BasicParticleType> FLARE_SMOKE_BLUE = PARTICLES.register("flare_blue", () -> new BasicParticleType(true));
		public static final RegistryObject<BasicParticleType> FLARE_SMOKE_GREEN = PARTICLES.register("flare_green", () -> new BasicParticleType(true));
		public static final RegistryObject<BasicParticleType> FLARE_SMOKE_PURPLE = PARTICLES.register("flare_purple", () -> new BasicParticleType(true));
		public static final RegistryObject<BasicParticleType> FLARE_SMOKE_RED = PARTICLES.register("flare_red", () -> new BasicParticleType(true));
		public static final RegistryObject<BasicParticleType> FLARE_SMOKE_YELLOW = PARTICLES.register("flare_yellow", () -> new BasicParticleType(true));
	}
	
	/**
	 * For each sound event, the registry name and the ResourceLocation given to the SoundEvent are
	 * the same dotted string. The event's own location therefore matches the id it is registered
	 * under.
	 */
	public static class SoundEvent {
		public static final DeferredRegister<net.minecraft.util.SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "wingsoffreedom");
	
		public static final RegistryObject<net.minecraft.util.SoundEvent> ICEBURST_STONE_STEAMING = SOUNDS.register("block.iceburst_stone.steaming", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "block.iceburst_stone.steaming")));

		public static final RegistryObject<net.minecraft.util.SoundEvent> IRON_BAMBOO_BREAK = SOUNDS.register("block.iron_bamboo.break", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "block.iron_bamboo.break")));

		public static final RegistryObject<net.minecraft.util.SoundEvent> FLARE_GUN_SHOOT = SOUNDS.register("item.flare_gun.shoot", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.flare_gun.shoot")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> SIGNAL_FLARE_SMOKE = SOUNDS.register("entity.signal_flare.smoke", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "entity.signal_flare.smoke")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> FLARE_GUN_LOAD = SOUNDS.register("item.flare_gun.load", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.flare_gun.load")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> FLARE_GUN_UNLOAD = SOUNDS.register("item.flare_gun.unload", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.flare_gun.unload")));
		
		public static final RegistryObject<net.minecraft.util.SoundEvent> ARTILLERY_LOAD = SOUNDS.register("entity.wall_mounted_artillery.load", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "entity.wall_mounted_artillery.load")));
	
		public static final RegistryObject<net.minecraft.util.SoundEvent> TDMG_DRAW_BLADE = SOUNDS.register("item.tdm_gear.draw_blade", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.tdm_gear.draw_blade")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> TDMG_SLASHING_ATTACK = SOUNDS.register("item.tdm_gear.slashing_attack", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.tdm_gear.slashing_attack")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> TDMG_REEL_IN = SOUNDS.register("item.tdm_gear.reel_in", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.tdm_gear.reel_in")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> TDMG_SHOOT_HOOK = SOUNDS.register("item.tdm_gear.shoot_hook", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.tdm_gear.shoot_hook")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> TDMG_BOOST = SOUNDS.register("item.tdm_gear.boost", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.tdm_gear.boost")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> TDMG_DASH = SOUNDS.register("item.tdm_gear.dash", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.tdm_gear.dash")));
		
		public static final RegistryObject<net.minecraft.util.SoundEvent> APTDMG_HANDLE_SHOT = SOUNDS.register("item.aptdmg_handle.shot", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.aptdmg_handle.shot")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> APTDMG_HANDLE_LOAD = SOUNDS.register("item.aptdmg_handle.load", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.aptdmg_handle.load")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> APTDMG_HANDLE_UNLOAD = SOUNDS.register("item.aptdmg_handle.unload", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.aptdmg_handle.unload")));
		
		public static final RegistryObject<net.minecraft.util.SoundEvent> THUNDERSPEAR_SHOOT = SOUNDS.register("entity.thunderspear.shoot", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "entity.thunderspear.shoot")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> THUNDERSPEAR_CHARGE = SOUNDS.register("entity.thunderspear.charge", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "entity.thunderspear.charge")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> THUNDERSPEAR_PRIME = SOUNDS.register("entity.thunderspear.prime", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "entity.thunderspear.prime")));
		
		public static final RegistryObject<net.minecraft.util.SoundEvent> PART_WORKSHOP_CRAFT = SOUNDS.register("block.part_workshop.craft", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "block.part_workshop.craft")));
	
		public static final RegistryObject<net.minecraft.util.SoundEvent> MUSKET_SHOOT = SOUNDS.register("item.musket.shoot", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.musket.shoot")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> MUSKET_LOAD = SOUNDS.register("item.musket.load", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("wingsoffreedom", "item.musket.load")));
	}
	
	/**
	 * ForgeSoundType takes Suppliers, so sounds that come from registries can be resolved after
	 * this constant is built at class initialization. IRON_BAMBOO_BREAK is a RegistryObject and is
	 * already a Supplier.
	 */
	public static class SoundType{
		/**
		 * In ForgeSoundType's order of volume, pitch, break, step, place, hit and fall, the mod's
		 * iron bamboo break sound fills both the break and the place positions. The other three
		 * sounds come from vanilla SoundEvents fields, and volume and pitch are both 1.0f.
		 */
		public static final net.minecraft.block.SoundType IRON_BAMBOO = new ForgeSoundType(1.0f, 1.0f, SoundEvent.IRON_BAMBOO_BREAK, () -> SoundEvents.field_219597_J, SoundEvent.IRON_BAMBOO_BREAK, () -> SoundEvents.field_219595_H, () -> SoundEvents.field_219594_G);
	}
	
	/**
	 * Optional tags read as empty when no data pack defines them, so code that checks them finds
	 * no members rather than an error.
	 */
	public static class Tag {
		/**
		 * Its members come only from data files; nothing in code adds blocks to it.
		 */
		public static final Tags.IOptionalNamedTag<net.minecraft.block.Block> IRON_BAMBOO_PLANTABLE_ON = BlockTags.createOptional(new ResourceLocation("wingsoffreedom", "iron_bamboo_plantable_on"));
		/**
		 * The two wearability tags follow the same pattern under separate ids, one for the default
		 * gear and one for the AP gear.
		 */
		public static final Tags.IOptionalNamedTag<net.minecraft.item.Item> CAN_BE_WORN_WITH_DEFAULT_TDMG = ItemTags.createOptional(new ResourceLocation("wingsoffreedom", "can_be_worn_with_default_tdmg"));
		public static final Tags.IOptionalNamedTag<net.minecraft.item.Item> CAN_BE_WORN_WITH_APTDMG = ItemTags.createOptional(new ResourceLocation("wingsoffreedom", "can_be_worn_with_aptdmg"));
		/**
		 * The housing items above are not added to this tag in code; its contents come from data.
		 */
		public static final Tags.IOptionalNamedTag<net.minecraft.item.Item> TDMG_HOUSINGS = ItemTags.createOptional(new ResourceLocation("wingsoffreedom", "tdmg_housings"));
	}
	
	/**
	 * World generation is split by registry. Biome uses a DeferredRegister, Feature and Placement
	 * offer registry-event methods, and ConfiguredFeature registers straight into
	 * WorldGenRegistries when register() runs.
	 */
	public static class WorldGen{
		public static class Biome{
			public static final DeferredRegister<net.minecraft.world.biome.Biome> BIOMES = DeferredRegister.create(ForgeRegistries.BIOMES, "wingsoffreedom");
			
			/**
			 * WOFBiomes.makeGiantTreeForestBiome builds the biome when the biome registry event
			 * runs.
			 */
			public static final RegistryObject<net.minecraft.world.biome.Biome> GIANT_TREE_FOREST = BIOMES.register("giant_tree_forest", WOFBiomes::makeGiantTreeForestBiome);
			
			/**
			 * Uses getId(), which a RegistryObject knows from creation, so this can run before the
			 * biome itself is built. The biome is added as WARM, with the OVERWORLD and FOREST
			 * dictionary types and a weight taken from config.
			 */
			public static void registerBiomes() {
				GenerationHelper.registerBiome(GIANT_TREE_FOREST.getId(), BiomeManager.BiomeType.WARM, WOFConfigHandler.SERVER.GIANT_TREE_FOREST_GENERATION_CHANCE.get(), BiomeDictionary.Type.OVERWORLD, BiomeDictionary.Type.FOREST);
			}
			
		}
		
		/**
		 * Feature instances are created when this class initializes and are only named during the
		 * event. The fields are not final, so reassigning one after registration would leave the
		 * registry holding the old instance.
		 */
		public static class Feature {
			public static net.minecraft.world.gen.feature.Feature<GiantTreeFeatureConfig> GIANT_TREE_FEATURE = new GiantTreeFeature(GiantTreeFeatureConfig.CODEC);
			public static net.minecraft.world.gen.feature.Feature<BoulderFeatureConfig> BOUDLER_FEATURE = new BoulderFeature(BoulderFeatureConfig.CODEC);
		
			/**
			 * Registers the two features under the mod namespace as giant_tree and boulder.
			 * ConfiguredFeature.GIANT_TREE and BOULDERS are built on these same instances.
			 */
			public static void registerFeatures(RegistryEvent.Register<net.minecraft.world.gen.feature.Feature<?>> event) {
				GenerationHelper.registerFeature(event, "wingsoffreedom", "giant_tree", GIANT_TREE_FEATURE);
				GenerationHelper.registerFeature(event, "wingsoffreedom", "boulder", BOUDLER_FEATURE);
			}
		}

		/**
		 * Uses the same pattern as Feature, with one custom placement. Its id, giant_tree, repeats
		 * the feature's path but sits in a different registry, so the two do not clash.
		 */
		public static class Placement {
			public static net.minecraft.world.gen.placement.Placement<GiantTreePlacementConfig> GIANT_TREE_PLACEMENT = new GiantTreePlacement(GiantTreePlacementConfig.CODEC);
			
			public static void registerPlacements(RegistryEvent.Register<net.minecraft.world.gen.placement.Placement<?>> event) {
				GenerationHelper.registerPlacement(event, "wingsoffreedom", "giant_tree", GIANT_TREE_PLACEMENT);
			}
		}

		/**
		 * Configured features are built at class initialization from Block handles and
		 * WOFConfigHandler.SERVER values. They capture the config as it stands when this class
		 * first loads, and later config edits do not rebuild them.
		 */
		public static class ConfiguredFeature {
			/**
			 * A DYNAMIC_BLOCKSTATE_FEATURE of ICEBURST_VEIN. It is run through a cave placement
			 * bounded by the configured minimum and maximum heights, then squared, given a
			 * FeatureSpreadConfig(4) placement and gated by a configured chance.
			 */
			public static net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> ICEBURST_VEIN = ConfiguredFeatureBuilder.builder(LyonheartInit.WorldGen.Feature.DYNAMIC_BLOCKSTATE_FEATURE.func_225566_b_(new DynamicBlockStateFeatureConfig(Block.ICEBURST_VEIN.get())))
					.decoratedWithTries(LyonheartInit.WorldGen.Placement.CAVE_PLACEMENT.func_227446_a_(new CavePlacementConfig(WOFConfigHandler.SERVER.ICEBURST_VEIN_MIN_GENERATION_HEIGHT.get(), WOFConfigHandler.SERVER.ICEBURST_VEIN_MAX_GENERATION_HEIGHT.get())), 5, 1)
					.squared().decoratedWithTries(net.minecraft.world.gen.placement.Placement.field_242899_c.func_227446_a_(new FeatureSpreadConfig(4)), 4, 1).chance(WOFConfigHandler.SERVER.ICEBURST_VEIN_GENERATION_CHANCE.get())
					.build();
			/**
			 * Iceburst stone differs from the vein in two ways. It adds a BlockMatchRuleTest for
			 * one vanilla block to its cave placement through replace(...), and it uses
			 * countRandom with a configured per-chunk number instead of a chance.
			 */
			public static net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> ICEBURST_STONE = ConfiguredFeatureBuilder.builder(LyonheartInit.WorldGen.Feature.DYNAMIC_BLOCKSTATE_FEATURE.func_225566_b_(new DynamicBlockStateFeatureConfig(Block.ICEBURST_STONE.get())))
					.decoratedWithTries(LyonheartInit.WorldGen.Placement.CAVE_PLACEMENT.func_227446_a_(new CavePlacementConfig(WOFConfigHandler.SERVER.ICEBURST_STONE_MIN_GENERATION_HEIGHT.get(), WOFConfigHandler.SERVER.ICEBURST_STONE_MAX_GENERATION_HEIGHT.get()).replace(new BlockMatchRuleTest(Blocks.field_201941_jj))), 3, 1)
					.squared().countRandom(WOFConfigHandler.SERVER.ICEBURST_STONE_GENERATION_NUM_PER_CHUNKS.get())
					.build();
			/**
			 * Iron bamboo uses two vanilla placements with NoPlacementConfig, one before squared()
			 * and one after, and then a configured chance. Its height is not limited by config,
			 * unlike the two iceburst features.
			 */
			public static net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> IRON_BAMBOO = ConfiguredFeatureBuilder.builder(LyonheartInit.WorldGen.Feature.DYNAMIC_BLOCKSTATE_FEATURE.func_225566_b_(new DynamicBlockStateFeatureConfig(Block.IRON_BAMBOO.get())))
					.decorated(net.minecraft.world.gen.placement.Placement.field_242906_k.func_227446_a_(NoPlacementConfig.field_236556_b_)).squared()
					.decoratedWithTries(net.minecraft.world.gen.placement.Placement.field_215022_h.func_227446_a_(NoPlacementConfig.field_236556_b_), 4, 1 ).chance(WOFConfigHandler.SERVER.IRON_BAMBOO_GENERATION_CHANCE.get())
					.build();
			/**
			 * The giant tree config mixes fixed numbers with the configured minimum tree distance.
			 * It passes a 4-row and a 9-row Integer[][] table, every row four long, plus a
			 * six-element Integer[]. Its GiantTreePlacementConfig(4) goes to
			 * Placement.GIANT_TREE_PLACEMENT, the same instance that registerPlacements names.
			 */
			public static net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> GIANT_TREE = ConfiguredFeatureBuilder.builder(Feature.GIANT_TREE_FEATURE.func_225566_b_(new GiantTreeFeatureConfig(Blocks.field_196617_K, Block.GIANT_TREE_LEAVES.get(), Blocks.field_196626_Q, 4, 70, 90, 10, WOFConfigHandler.SERVER.GIANT_TREE_FOREST_MIN_TREE_DISTANCE.get(), 6, 9, new Integer[][] {{0, 0, 4, 6}, {-1, -1, 2, 3}, {-1, -1, 1, 1}, {-1, -1, 0, 0}}, 20, 4, new Integer[][] {{8, 10, 12, 14},{8, 10, 12, 14},{8, 10, 10, 12},{8, 10, 10, 12},{7, 9, 8, 10},{7, 9, 6, 8},{6, 8, 4, 6},{5, 7, 2, 4},{3, 3, 2, 3}}, new Integer[] {-4, -3, 2, 3, 6, 10})))
					.decorated(Features.Placements.field_243996_g)
					.decorated(Placement.GIANT_TREE_PLACEMENT.func_227446_a_(new GiantTreePlacementConfig(4)))
					.decoratedWithTries(net.minecraft.world.gen.placement.Placement.field_242899_c.func_227446_a_(new FeatureSpreadConfig(5)), 5, 1)
					.build();
			/**
			 * Boulders take five numeric settings and two Block arrays of two vanilla blocks each,
			 * then a configured chance. They reuse the Features.Placements entry that GIANT_TREE
			 * also uses.
			 */
			public static net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> BOULDERS = ConfiguredFeatureBuilder.builder(Feature.BOUDLER_FEATURE.func_225566_b_(new BoulderFeatureConfig(2, 4, 0.25F, 0.3F, 0.15F, new net.minecraft.block.Block[] {Blocks.field_150347_e, Blocks.field_150341_Y}, new net.minecraft.block.Block[] {Blocks.field_196646_bz, Blocks.field_222450_ln})))
					.decorated(Features.Placements.field_243996_g).squared().chance(WOFConfigHandler.SERVER.GIANT_TREE_FOREST_BOULDER_GENERATION_CHANCE.get())
					.build();
			/**
			 * Unlike the fields around it, this one is final. MultipleRandomFeatureConfig picks
			 * the one listed vanilla feature with chance 0.33333334F, about one in three, and
			 * otherwise uses the default feature. AtSurfaceWithExtraConfig places the configured
			 * count per chunk with a 0.1 chance of 1 extra. With a count of 3, that averages 3
			 * placements in nine chunks of ten and 4 in the tenth. The (int) cast unboxes the
			 * config value.
			 */
			public static final net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> GIANT_TREE_FOREST_SMALL_VEGETATION = ConfiguredFeatureBuilder.builder(net.minecraft.world.gen.feature.Feature.field_202292_al.func_225566_b_(new MultipleRandomFeatureConfig(ImmutableList.of(Features.field_243867_bM.func_227227_a_(0.33333334F)), Features.field_243866_bL)))
					.decorated(Features.Placements.field_244001_l).decorated(net.minecraft.world.gen.placement.Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig((int) WOFConfigHandler.SERVER.GIANT_TREE_FOREST_SMALL_TREES_PER_CHUNK.get(), 0.1f, 1)))
					.build();
			
			/**
			 * Puts the six configured features into the WorldGenRegistries field passed, under the
			 * string ids given. Those ids, such as iceburst_veine for ICEBURST_VEIN, are what
			 * lookups must use, not the field names.
			 */
			public static void registerConfiguredFeatures() {
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "iceburst_veine", ICEBURST_VEIN);
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "iceburst_stone", ICEBURST_STONE);
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "iron_bamboo", IRON_BAMBOO);
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "giant_tree", GIANT_TREE);
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "boulders", BOULDERS);
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "giant_tree_forest_small_vegetation", GIANT_TREE_FOREST_SMALL_VEGETATION);
			}
			
			/**
			 * Runs for every loaded biome, with no check of biome or dimension. It adds only
			 * ICEBURST_VEIN, ICEBURST_STONE and IRON_BAMBOO; GIANT_TREE, BOULDERS and
			 * GIANT_TREE_FOREST_SMALL_VEGETATION are registered but not added by this listener.
			 */
			public static void addConfiguredFeatures(BiomeLoadingEvent event) {
				event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_DECORATION, ICEBURST_VEIN);
				event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_DECORATION, ICEBURST_STONE);
				// Iron bamboo goes into VEGETAL_DECORATION. Both iceburst features share
				// UNDERGROUND_DECORATION, in the order they are added above.
				event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, IRON_BAMBOO);
			}
		}
	}
	
	/**
	 * Capability setup has two halves: registerCapabilities, which register() calls, and
	 * attachEntityCapabilities, which runs because register() subscribes this class to the Forge
	 * bus.
	 */
	public static class Capability {
		/**
		 * Registers four capability handlers. attachEntityCapabilities attaches only three of them
		 * and leaves out TDMGCapabilityHandler.
		 */
		public static void registerCapabilities() {
			WOFWearablesCapabilityHandler.register();
			TDMGMovementCapabilityHandler.register();
			TDMGCapabilityHandler.register();
			SpecialAttackCapabilityHandler.register();
		}
		
		/**
		 * Fires for each entity as it is constructed. The instanceof check limits attachment to
		 * players, on both client and server, so other entities get none of these capabilities.
		 */
		@SubscribeEvent
		public static void attachEntityCapabilities(AttachCapabilitiesEvent<Entity> event) {
			if(event.getObject() instanceof PlayerEntity) {
				// Each capability is attached under its own handler's key, so the three keys on
				// one event stay distinct.
				event.addCapability(WOFWearablesCapabilityHandler.WEARABLES_CAP_KEY, WOFWearablesCapabilityHandler.getProvider());
				event.addCapability(TDMGMovementCapabilityHandler.TDMG_MOVEMENT_CAP_KEY, TDMGMovementCapabilityHandler.getProvider());
				event.addCapability(SpecialAttackCapabilityHandler.SPECIAL_ATTACK_CAP_KEY, SpecialAttackCapabilityHandler.getProvider());
			}
		}
		
	}
	
	/**
	 * Holds the part workshop recipe type and registers its serializer.
	 */
	public static class Recipe {
		
		/**
		 * Created from the id string wingsoffreedom:part_workshop when this class initializes, not
		 * through a registry event.
		 */
		public static final IRecipeType<PartWorkshopRecipe> PART_WORKSHOP_RECIPE = IRecipeType.func_222147_a("wingsoffreedom:part_workshop");
		
		/**
		 * The event is for the serializer registry, so only
		 * PartWorkshopRecipe.PART_WORKSHOP_RECIPE_SERIALIZER is registered here.
		 */
		public static void registerRecipeTypes(RegistryEvent.Register<IRecipeSerializer<?>> event) {
			event.getRegistry().register(PartWorkshopRecipe.PART_WORKSHOP_RECIPE_SERIALIZER);
		}
		
	}
	
	/**
	 * Uses the class-keyed form of DeferredRegister for the Lyonheart MultiblockStructure type, so
	 * that registry has to exist when this register is attached.
	 */
	public static class MultiblockStructure {
		public static final DeferredRegister<com.github.gardelio.lyonheart.common.structure.MultiblockStructure> MULTIBLOCK_STRUCTURES = DeferredRegister.create(com.github.gardelio.lyonheart.common.structure.MultiblockStructure.class, "wingsoffreedom");

		/**
		 * blast_furnace names a structure here and a plain block in Block. The two sit in
		 * different registries under the same id.
		 */
		public static final RegistryObject<com.github.gardelio.lyonheart.common.structure.MultiblockStructure> BLAST_FURNACE = MULTIBLOCK_STRUCTURES.register("blast_furnace", BlastFurnaceMultiblockStructure::new);
	}
	
	/**
	 * registerTabs sets the inventory tab types, and register() calls it first. Until then the
	 * three fields are null.
	 */
	public static class InventoryTabType {
		public static InventoryTab.InventoryTabType<?> TDM_GEAR;
		public static InventoryTab.InventoryTabType<?> APTDM_GEAR;
		public static InventoryTab.InventoryTabType<?> ACCESSORIES;
		
		/**
		 * Each tab type pairs a ResourceLocation with a tab constructor. The returned type is
		 * stored in the matching field so it can be reached later.
		 */
		public static void registerTabs() {
			TDM_GEAR = InventoryTab.InventoryTabType.registerInventoryTabType(new ResourceLocation("wingsoffreedom", "tdm_gear"), TDMGearTab::new);
			APTDM_GEAR = InventoryTab.InventoryTabType.registerInventoryTabType(new ResourceLocation("wingsoffreedom", "aptdm_gear"), APTDMGearTab::new);
			ACCESSORIES = InventoryTab.InventoryTabType.registerInventoryTabType(new ResourceLocation("wingsoffreedom", "accessories"), AccessoriesTab::new);
		}
		
	}
	
}
