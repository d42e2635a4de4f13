/*
 * Declares the server, client and common config specs. For each one, the matching section class's
 * constructor defines every value on a builder, and only then is the builder turned into a spec
 * that the value objects read from. push and pop split values into named groups, which become
 * tables in the config file. Other code reads settings through the public final fields of SERVER,
 * CLIENT and COMMON.
 */
package com.github.gardelio.wingsoffreedom.common.util.handler;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's config values with their defaults. The start registers the three specs; a value returns
 * its default until its config is loaded.
 */
public class WOFConfigHandler {

	/**
	 * Collects the server definitions; nothing is readable until the spec is built from it.
	 */
	public static final ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
	public static final Server SERVER = new Server(SERVER_BUILDER);
	/**
	 * build must come after the Server constructor. Static fields are set up in order, and a spec
	 * built earlier would not hold the values.
	 */
	public static final ForgeConfigSpec SERVER_SPEC = SERVER_BUILDER.build();

	public static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Same builder, section and spec order as the server trio.
	 */
	public static final Client CLIENT = new Client(CLIENT_BUILDER);
	public static final ForgeConfigSpec CLIENT_SPEC = CLIENT_BUILDER.build();

	public static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Same order again; the Common section must define its value before COMMON_SPEC is built.
	 */
	public static final Common COMMON = new Common(COMMON_BUILDER);
	public static final ForgeConfigSpec COMMON_SPEC = COMMON_BUILDER.build();

	/**
	 * Server-side settings, grouped into generation, iron bamboo, weapons and other.
	 */
	public static class Server {
		public final ForgeConfigSpec.IntValue GIANT_TREE_FOREST_GENERATION_CHANCE;
		public final ForgeConfigSpec.IntValue GIANT_TREE_FOREST_MIN_TREE_DISTANCE;
		public final ForgeConfigSpec.IntValue GIANT_TREE_FOREST_SMALL_TREES_PER_CHUNK;
		public final ForgeConfigSpec.IntValue GIANT_TREE_FOREST_BOULDER_GENERATION_CHANCE;
		public final ForgeConfigSpec.IntValue ICEBURST_VEIN_MIN_GENERATION_HEIGHT;
		public final ForgeConfigSpec.IntValue ICEBURST_VEIN_MAX_GENERATION_HEIGHT;
		public final ForgeConfigSpec.IntValue ICEBURST_VEIN_GENERATION_CHANCE;
		public final ForgeConfigSpec.IntValue ICEBURST_STONE_MIN_GENERATION_HEIGHT;
		public final ForgeConfigSpec.IntValue ICEBURST_STONE_MAX_GENERATION_HEIGHT;
		public final ForgeConfigSpec.IntValue ICEBURST_STONE_GENERATION_NUM_PER_CHUNKS;
		public final ForgeConfigSpec.IntValue IRON_BAMBOO_GENERATION_CHANCE;
		public final ForgeConfigSpec.IntValue IRON_BAMBOO_MAX_GROWTH_HEIGHT;
		public final ForgeConfigSpec.IntValue IRON_BAMBOO_MIN_GROWTH_HEIGHT;
		public final ForgeConfigSpec.DoubleValue IRON_BAMBOO_GROWTH_CHANCE;
		public final ForgeConfigSpec.DoubleValue IRON_BAMBOO_IRON_ORE_CONSUME_CHANCE;
		public final ForgeConfigSpec.DoubleValue IRON_BAMBOO_ENRICHMENT_CHANCE;
		public final ForgeConfigSpec.IntValue IRON_BAMBOO_IRON_ORE_MAX_SEARCH_DEPTH;
		public final ForgeConfigSpec.IntValue IRON_BAMBOO_IRON_ORE_SEARCH_RADIUS;
		public final ForgeConfigSpec.DoubleValue THUNDERSPEAR_PRIME_DISTANCE;
		public final ForgeConfigSpec.IntValue THUNDERSPEAR_PRIME_DELAY;
		public final ForgeConfigSpec.DoubleValue THUNDERSPEAR_DAMAGE;
		public final ForgeConfigSpec.BooleanValue THUNDERSPEAR_BLOCK_DAMAGE;
		public final ForgeConfigSpec.DoubleValue HIGH_EXPLOSIVE_SHELL_DAMAGE;
		public final ForgeConfigSpec.BooleanValue CANNON_BLOCK_DAMAGE;
		public final ForgeConfigSpec.BooleanValue SHOULD_EXPLOSIVE_PROJECTILES_SPAWN_FIRE;
		public final ForgeConfigSpec.BooleanValue CAN_PROJECTILES_BREAK_GLASS;
		public final ForgeConfigSpec.DoubleValue AP_BULLET_DAMAGE;
		public final ForgeConfigSpec.DoubleValue MUSKET_BALL_DAMAGE;
		public final ForgeConfigSpec.BooleanValue CAN_TDMG_BE_USED_WITH_ELYTRA;
		public final ForgeConfigSpec.BooleanValue HIDE_NAME_TAG_IF_HOOD_ON;

		public Server(ForgeConfigSpec.Builder builder) {
			// Every value defined until the next pop goes into the "generation" table.
			builder.push("generation");
			// builder.comment attaches its text to the next value defined. defineInRange takes the
			// key, the default and the lowest and highest allowed values: here default 5, from 0
			// to 1000.
			GIANT_TREE_FOREST_GENERATION_CHANCE = builder.comment("Biome weight of the giant tree forest").defineInRange("giantTreeForestGenerationChance", 5, 0, 1000);
			GIANT_TREE_FOREST_MIN_TREE_DISTANCE = builder.comment("Minimum distance between two giant trees").defineInRange("giantTreeForestMinTreeDistance", 30, 0, 256);
			GIANT_TREE_FOREST_SMALL_TREES_PER_CHUNK = builder.defineInRange("giantTreeForestSmallTreesPerChunk", 3, 0, 64);
			// Values read as "one in N chunks" start at 1, so N can never be zero.
			GIANT_TREE_FOREST_BOULDER_GENERATION_CHANCE = builder.comment("One boulder in this many chunks").defineInRange("giantTreeForestBoulderGenerationChance", 4, 1, 1000);
			// The minimum and maximum heights are two separate keys, each kept within 0 to 255.
			ICEBURST_VEIN_MIN_GENERATION_HEIGHT = builder.defineInRange("iceburstVeinMinGenerationHeight", 5, 0, 255);
			ICEBURST_VEIN_MAX_GENERATION_HEIGHT = builder.defineInRange("iceburstVeinMaxGenerationHeight", 40, 0, 255);
			ICEBURST_VEIN_GENERATION_CHANCE = builder.comment("One vein in this many chunks").defineInRange("iceburstVeinGenerationChance", 10, 1, 1000);
			ICEBURST_STONE_MIN_GENERATION_HEIGHT = builder.defineInRange("iceburstStoneMinGenerationHeight", 5, 0, 255);
			ICEBURST_STONE_MAX_GENERATION_HEIGHT = builder.defineInRange("iceburstStoneMaxGenerationHeight", 40, 0, 255);
			ICEBURST_STONE_GENERATION_NUM_PER_CHUNKS = builder.defineInRange("iceburstStoneGenerationNumPerChunks", 2, 0, 64);
			IRON_BAMBOO_GENERATION_CHANCE = builder.comment("One iron bamboo in this many chunks").defineInRange("ironBambooGenerationChance", 20, 1, 1000);
			// pop goes back to the top level before the next table is pushed; without it, later
			// tables would nest inside this one.
			builder.pop();
			builder.push("iron_bamboo");
			IRON_BAMBOO_MAX_GROWTH_HEIGHT = builder.defineInRange("ironBambooMaxGrowthHeight", 10, 1, 64);
			IRON_BAMBOO_MIN_GROWTH_HEIGHT = builder.defineInRange("ironBambooMinGrowthHeight", 4, 1, 64);
			// Fractional values use doubles kept between 0 and 1.
			IRON_BAMBOO_GROWTH_CHANCE = builder.comment("A random tick grows the bamboo when a roll exceeds this value").defineInRange("ironBambooGrowthChance", 0.8D, 0D, 1D);
			IRON_BAMBOO_IRON_ORE_CONSUME_CHANCE = builder.defineInRange("ironBambooIronOreConsumeChance", 0.5D, 0D, 1D);
			IRON_BAMBOO_ENRICHMENT_CHANCE = builder.defineInRange("ironBambooEnrichmentChance", 0.5D, 0D, 1D);
			// Depth and radius are whole numbers with their own caps, 64 and 16.
			IRON_BAMBOO_IRON_ORE_MAX_SEARCH_DEPTH = builder.defineInRange("ironBambooIronOreMaxSearchDepth", 3, 0, 64);
			IRON_BAMBOO_IRON_ORE_SEARCH_RADIUS = builder.defineInRange("ironBambooIronOreSearchRadius", 2, 0, 16);
			builder.pop();
			builder.push("weapons");
			// Double values here take D literals for the default and both bounds, to match
			// defineInRange's double form.
			THUNDERSPEAR_PRIME_DISTANCE = builder.defineInRange("thunderspearPrimeDistance", 20D, 0D, 256D);
			THUNDERSPEAR_PRIME_DELAY = builder.defineInRange("thunderspearPrimeDelay", 20, 0, 1200);
			THUNDERSPEAR_DAMAGE = builder.defineInRange("thunderspearDamage", 4D, 0D, 100D);
			// define with no range takes a plain boolean default.
			THUNDERSPEAR_BLOCK_DAMAGE = builder.define("thunderspearBlockDamage", true);
			HIGH_EXPLOSIVE_SHELL_DAMAGE = builder.defineInRange("highExplosiveShellDamage", 3D, 0D, 100D);
			CANNON_BLOCK_DAMAGE = builder.define("cannonBlockDamage", true);
			SHOULD_EXPLOSIVE_PROJECTILES_SPAWN_FIRE = builder.define("shouldExplosiveProjectilesSpawnFire", false);
			CAN_PROJECTILES_BREAK_GLASS = builder.define("canProjectilesBreakGlass", true);
			AP_BULLET_DAMAGE = builder.defineInRange("apBulletDamage", 8D, 0D, 100D);
			MUSKET_BALL_DAMAGE = builder.defineInRange("musketBallDamage", 10D, 0D, 100D);
			builder.pop();
			builder.push("other");
			// Both flags in "other" are plain booleans.
			CAN_TDMG_BE_USED_WITH_ELYTRA = builder.define("canTdmgBeUsedWithElytra", false);
			HIDE_NAME_TAG_IF_HOOD_ON = builder.define("hideNameTagIfHoodOn", true);
			builder.pop();
		}
	}

	/**
	 * Client-side settings: gear handling, HUD bar placement, rendering and particle options.
	 */
	public static class Client {
		/**
		 * The two enums list the allowed places for each HUD bar; defineEnum accepts only these
		 * constants by name.
		 */
		public enum BoostCooldownBarPositon {CROSSHAIR, EXPERIENCE_BAR, ARMOR}
		public enum GasBarPositon {EXPERIENCE_BAR, AIR}

		public final ForgeConfigSpec.BooleanValue TDMG_PLAY_FLYING_SOUND;
		public final ForgeConfigSpec.BooleanValue TDMG_HOOKS_HOLD;
		public final ForgeConfigSpec.IntValue TDMG_HOOK_ANGLE_INCREMENT;
		public final ForgeConfigSpec.DoubleValue TDMG_MAX_ROLL;
		public final ForgeConfigSpec.DoubleValue TDMG_MAX_ROLL_VEL;
		public final ForgeConfigSpec.DoubleValue TDMG_WIRE_RADIUS;
		public final ForgeConfigSpec.BooleanValue RENDER_WIRE_LENGTH;
		public final ForgeConfigSpec.EnumValue<BoostCooldownBarPositon> BOOST_COOLDOWN_BAR_POSITION;
		public final ForgeConfigSpec.EnumValue<GasBarPositon> GAS_BAR_POSITION;
		public final ForgeConfigSpec.BooleanValue APTDMG_HIDE_HANDS;
		public final ForgeConfigSpec.BooleanValue SMART_TDM_MODE;
		public final ForgeConfigSpec.DoubleValue PART_WORKSHOP_HOLO_GUI_TILT_ANGLE;
		public final ForgeConfigSpec.DoubleValue VAPORATOR_PARTICLE_SPAWN_RATE;
		public final ForgeConfigSpec.DoubleValue VAPORATOR_SHARD_RENDER_DISTANCE;
		public final ForgeConfigSpec.IntValue FLARE_ENTITY_PARTICLES_PER_TICK;
		public final ForgeConfigSpec.BooleanValue WORN_KEY_3D;

		public Client(ForgeConfigSpec.Builder builder) {
			// The gear group runs until the pop after SMART_TDM_MODE.
			builder.push("tdmg");
			TDMG_PLAY_FLYING_SOUND = builder.define("tdmgPlayFlyingSound", true);
			// Defaults to false.
			TDMG_HOOKS_HOLD = builder.comment("Hooks stay out only while their key is held").define("tdmgHooksHold", false);
			// A whole-number step from 1 to 90, so it can never be zero.
			TDMG_HOOK_ANGLE_INCREMENT = builder.defineInRange("tdmgHookAngleIncrement", 5, 1, 90);
			TDMG_MAX_ROLL = builder.defineInRange("tdmgMaxRoll", 30D, 0D, 90D);
			TDMG_MAX_ROLL_VEL = builder.defineInRange("tdmgMaxRollVel", 1D, 0D, 10D);
			// Default 0.01, kept between 0 and 1.
			TDMG_WIRE_RADIUS = builder.defineInRange("tdmgWireRadius", 0.01D, 0D, 1D);
			RENDER_WIRE_LENGTH = builder.define("renderWireLength", false);
			// The default constant also fixes which enum type the value holds.
			BOOST_COOLDOWN_BAR_POSITION = builder.defineEnum("boostCooldownBarPosition", BoostCooldownBarPositon.CROSSHAIR);
			GAS_BAR_POSITION = builder.defineEnum("gasBarPosition", GasBarPositon.EXPERIENCE_BAR);
			APTDMG_HIDE_HANDS = builder.define("aptdmgHideHands", false);
			SMART_TDM_MODE = builder.comment("Drawing the handles turns TDM mode on").define("smartTdmMode", true);
			builder.pop();
			// Workshop, vaporator, flare and key display settings share the "other" table.
			builder.push("other");
			PART_WORKSHOP_HOLO_GUI_TILT_ANGLE = builder.defineInRange("partWorkshopHoloGuiTiltAngle", 60D, 0D, 90D);
			VAPORATOR_PARTICLE_SPAWN_RATE = builder.defineInRange("vaporatorParticleSpawnRate", 0.3D, 0D, 1D);
			VAPORATOR_SHARD_RENDER_DISTANCE = builder.defineInRange("vaporatorShardRenderDistance", 16D, 0D, 256D);
			FLARE_ENTITY_PARTICLES_PER_TICK = builder.defineInRange("flareEntityParticlesPerTick", 2, 0, 64);
			WORN_KEY_3D = builder.define("wornKey3d", true);
			builder.pop();
		}
	}

	/**
	 * Settings placed in the common file.
	 */
	public static class Common {
		public final ForgeConfigSpec.BooleanValue RENDER_GAS_STORED_IN_PIPE;

		public Common(ForgeConfigSpec.Builder builder) {
			// There is no push here, so the key sits at the top level of the common file.
			RENDER_GAS_STORED_IN_PIPE = builder.comment("Syncs and shows the gas stored in pipes").define("renderGasStoredInPipe", false);
		}
	}

}
