/*
 * Integration tests that boot the mod in a Host harness with a server and a client world, then
 * drive machines as a player would: setting held items, using blocks on faces and ticking worlds.
 * They cover forming and running the blast furnace, turning iceburst shards into gas in the
 * vaporator, carrying that gas through pipes into the gas tank, and moving gas between the tank
 * and cartridges. Results are read back through tile entities on the server and, where syncing
 * matters, on the client.
 */
package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.gas_pipe.GasPipeBlock;
import com.github.gardelio.wingsoffreedom.common.block.gas_pipe.GasPipeTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.vaporator.VaporatorMainBlock;
import com.github.gardelio.wingsoffreedom.common.block.vaporator.VaporatorMainTileEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MachineJobsTest {

    /**
     * Server world of the current boot, set again before each test.
     */
    private ServerWorld world;

    @BeforeEach
    void boot() {
        // Runs before every test, so world always refers to the world of the latest boot.
        Host.boot(WingsOfFreedom.class);
        world = Host.serverWorld();
    }

    private static void hold(ItemStack stack) {
        // The item is set on both the server and the client player, so both sides start from
        // matching hands.
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, stack);
        Host.clientPlayer().func_184611_a(Hand.MAIN_HAND, stack.func_77946_l());
    }

    private static ActionResultType use(BlockPos pos, Direction face) {
        // Uses the main hand on the given block face.
        return Host.useOnBlock(pos, face, Hand.MAIN_HAND);
    }

    private static ItemStack held() {
        // The server player's main-hand stack, checked after each use.
        return Host.serverPlayer().func_184614_ca();
    }

    private <T> T tileEntity(BlockPos pos, Class<T> type) {
        // The cast throws if another tile entity type stands there; an empty position gives null.
        return type.cast(world.func_175625_s(pos));
    }

    // Sets the original blocks of the blast furnace's data-file pattern around a controller facing north at c,
    // as a player would build them (ports with their default state).
    private void buildBlastFurnace(BlockPos c) throws Exception {
        JsonObject json;
        // The pattern file is read from the classpath as UTF-8.
        try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("data/wingsoffreedom/multiblock_structures/blast_furnace.json"), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonArray layers = json.getAsJsonArray("layers");
        // Layers run upward in y, rows run in z from the controller, and characters run in x.
        for (int y = 0; y < layers.size(); y++) {
            JsonArray rows = layers.get(y).getAsJsonArray();
            for (int z = 0; z < rows.size(); z++) {
                String row = rows.get(z).getAsString();
                for (int x = 0; x < row.length(); x++) {
                    // Spaces leave that position as it is.
                    if (row.charAt(x) == ' ') continue;
                    // Each character is looked up under "key" to get a block id.
                    String id = json.getAsJsonObject("key").getAsJsonObject(String.valueOf(row.charAt(x))).get("block").getAsString();
                    // x - 2 shifts the pattern so that its column 2 lines up with the controller.
                    // For example, the character at x = 0 goes two blocks west of c.
                    world.func_175656_a(c.func_177982_a(x - 2, y, z), ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).func_176223_P());
                }
            }
        }
    }

    private BlastFurnaceControllerTileEntity formedBlastFurnace(BlockPos c) throws Exception {
        // Builds the pattern, then uses the controller with an empty hand, which forms the
        // structure.
        buildBlastFurnace(c);
        hold(ItemStack.field_190927_a);
        use(c, Direction.NORTH);
        return tileEntity(c, BlastFurnaceControllerTileEntity.class);
    }

    // M1: build the structure, use the controller, load the three inputs, light it; after its ticks the output port
    // holds an ultrahard steel ingot, which a sneaking empty hand takes out.
    @Test
    void blastFurnaceSmeltsUltrahardSteel() throws Exception {
        BlockPos c = new BlockPos(0, 64, 4);
        BlastFurnaceControllerTileEntity furnace = formedBlastFurnace(c);
        // Forming sets the controller's activated property.
        assertTrue(world.func_180495_p(c).func_177229_b(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED));
        // Forming replaces pattern blocks with the multiblock block; this one is three up and one
        // block south, behind the north-facing controller.
        assertEquals(WOFInit.Block.BLAST_FURNACE_MULTIBLOCK.get(), world.func_180495_p(c.func_177982_a(0, 3, 1)).func_177230_c());

        // The three input ports sit one above the controller at x -1, 0 and +1. Each takes one of
        // the two held ingredients, leaving one in hand.
        for (int i = 0; i < 3; i++) {
            hold(new ItemStack(BlastFurnaceControllerTileEntity.UHS_RECIPE[i], 2));
            assertEquals(ActionResultType.SUCCESS, use(c.func_177982_a(i - 1, 1, 0), Direction.NORTH));
            assertEquals(1, furnace.getInputStack(i).func_190916_E());
            assertEquals(1, held().func_190916_E());
        }
        // Lighting the controller costs the held item one point of damage.
        hold(new ItemStack(Items.field_151033_d));
        use(c, Direction.NORTH);
        assertTrue(furnace.isLit());
        assertEquals(1, held().func_77952_i());

        // Ticks until an output appears, capped at 20000 so a failure ends the loop.
        for (int tick = 0; tick < 20000 && furnace.getOutputStack().func_190926_b(); tick++)
            world.tick();
        assertEquals(WOFInit.Item.ULTRAHARD_STEEL_INGOT.get(), furnace.getOutputStack().func_77973_b());
        assertEquals(1, furnace.getOutputStack().func_190916_E());
        assertTrue(furnace.getTemperature() >= BlastFurnaceControllerTileEntity.MIN_SMELTING_TEMPERATURE);
        // All three inputs are used up by the one ingot.
        assertEquals(0, furnace.getInputStack(0).func_190916_E() + furnace.getInputStack(1).func_190916_E() + furnace.getInputStack(2).func_190916_E());
        // With nothing left to smelt, one more tick puts the furnace out.
        world.tick();
        assertFalse(furnace.isLit());
        // A client tick syncs the controller, so the client copy shows the same output and
        // temperature.
        Host.tickClient();
        BlastFurnaceControllerTileEntity mirror = (BlastFurnaceControllerTileEntity) Host.clientWorld().func_175625_s(c);
        assertEquals(1, mirror.getOutputStack().func_190916_E());
        assertEquals(furnace.getTemperature(), mirror.getTemperature());

        hold(ItemStack.field_190927_a);
        // Sneaking with an empty hand on the output port, two west of the controller, ejects the
        // ingot as the only item entity within 4 blocks.
        TDMGearJobsTest.sneak(true);
        use(c.func_177982_a(-2, 0, 0), Direction.NORTH);
        assertTrue(furnace.getOutputStack().func_190926_b());
        List<ItemEntity> drops = world.func_217357_a(ItemEntity.class, new AxisAlignedBB(c).func_186662_g(4));
        assertEquals(1, drops.size());
        assertEquals(WOFInit.Item.ULTRAHARD_STEEL_INGOT.get(), drops.get(0).func_92059_d().func_77973_b());
    }

    // M1 rules: the controller forms only a complete structure, a port takes only its own ingredient, the furnace
    // will not light without all three, a sneaking empty hand takes an input back out, and breaking a casing block
    // reverts the structure.
    @Test
    void blastFurnaceRules() throws Exception {
        BlockPos c = new BlockPos(0, 64, 4);
        buildBlastFurnace(c);
        // Removing one pattern block, ten up, leaves the structure incomplete, so the empty-hand
        // use does not activate it.
        world.func_217377_a(c.func_177982_a(1, 10, 2), false);
        hold(ItemStack.field_190927_a);
        use(c, Direction.NORTH);
        assertFalse(world.func_180495_p(c).func_177229_b(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED));
        // Building again restores the missing block, and forming then succeeds.
        BlastFurnaceControllerTileEntity furnace = formedBlastFurnace(c);
        assertTrue(world.func_180495_p(c).func_177229_b(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED));
        // Two of an item that only the middle port accepts: the first port stays empty and the
        // second takes one.
        hold(new ItemStack(Items.field_221552_E, 2));
        use(c.func_177982_a(-1, 1, 0), Direction.NORTH);
        assertTrue(furnace.getInputStack(0).func_190926_b());
        use(c.func_177982_a(0, 1, 0), Direction.NORTH);
        assertEquals(1, furnace.getInputStack(1).func_190916_E());

        // With one of the three inputs the furnace does not light, and the held item takes no
        // damage.
        hold(new ItemStack(Items.field_151033_d));
        use(c, Direction.NORTH);
        assertFalse(furnace.isLit());
        assertEquals(0, held().func_77952_i());

        hold(ItemStack.field_190927_a);
        TDMGearJobsTest.sneak(true);
        // Sneaking empty-handed at a port ejects its input as an item entity.
        use(c.func_177982_a(0, 1, 0), Direction.NORTH);
        assertTrue(furnace.getInputStack(1).func_190926_b());
        assertEquals(1, world.func_217357_a(ItemEntity.class, new AxisAlignedBB(c).func_186662_g(4)).size());

        // Breaking this casing block deactivates the controller and turns the block above it back
        // into its plain pattern block.
        world.func_175655_b(c.func_177982_a(0, 3, 1), false);
        assertFalse(world.func_180495_p(c).func_177229_b(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED));
        assertEquals(Blocks.field_196584_bK, world.func_180495_p(c.func_177982_a(0, 4, 1)).func_177230_c());
    }

    /**
     * Places a vaporator on a stone block and opens it with a sneaking empty hand. It then empties
     * a canister holding the given number of shards into it, closes it again and returns the
     * position of its lower half.
     */
    private BlockPos placeVaporatorWithShards(BlockPos ground, int shards) {
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        hold(new ItemStack(WOFInit.Item.VAPORATOR.get()));
        use(ground, Direction.UP);
        // The vaporator's main half is one above the ground block it was placed on.
        BlockPos pos = ground.func_177984_a();
        hold(ItemStack.field_190927_a);
        TDMGearJobsTest.sneak(true);
        use(pos, Direction.NORTH);
        assertTrue(world.func_180495_p(pos).func_177229_b(VaporatorMainBlock.OPEN));
        TDMGearJobsTest.sneak(false);
        ItemStack canister = new ItemStack(WOFInit.Item.ICEBURST_CANISTER.get());
        canister.func_196082_o().func_74768_a("ShardNum", shards);
        hold(canister);
        use(pos, Direction.NORTH);
        // The canister gives up all its shards at once.
        assertEquals(0, held().func_77978_p().func_74762_e("ShardNum"));
        hold(ItemStack.field_190927_a);
        TDMGearJobsTest.sneak(true);
        use(pos, Direction.NORTH);
        TDMGearJobsTest.sneak(false);
        assertFalse(world.func_180495_p(pos).func_177229_b(VaporatorMainBlock.OPEN));
        return pos;
    }

    private int vaporatorGas(BlockPos pos) {
        // Reads the amount in tank 0 through the fluid capability; -1 means the capability is
        // missing, which differs from an empty tank's 0.
        return tileEntity(pos, VaporatorMainTileEntity.class).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, Direction.UP)
                .map(tank -> tank.getFluidInTank(0).getAmount()).orElse(-1);
    }

    /**
     * Ticks the server world only, for tests where client state does not matter.
     */
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            Host.serverWorld().tick();
    }

    private static void tickBoth() {
        // Cartridge use runs on both sides, so those steps tick the server and then the client.
        Host.tickServer();
        Host.tickClient();
    }

    // M2: place a vaporator, open it, put shards in from a canister, close it; each shard gives 30 gas.
    @Test
    void vaporatorTurnsShardsIntoGas() {
        BlockPos pos = placeVaporatorWithShards(new BlockPos(3, 63, 3), 10);
        assertEquals(WOFInit.Block.VAPORATOR_SLAVE.get(), world.func_180495_p(pos.func_177984_a()).func_177230_c());
        VaporatorMainTileEntity vaporator = tileEntity(pos, VaporatorMainTileEntity.class);
        assertEquals(10, vaporator.getShardNum());
        // No gas yet after 200 ticks.
        tick(200);
        assertEquals(0, vaporatorGas(pos));
        // One tick starts a shard's countdown, 200 more finish it.
        tick(1);
        // At tick 201 the first shard yields 30 gas, and 9 shards remain.
        assertEquals(30, vaporatorGas(pos));
        assertEquals(9, vaporator.getShardNum());
        // Another 201 ticks finish the second shard: 2 × 30 = 60.
        tick(201);
        assertEquals(60, vaporatorGas(pos));

        // Broken, it drops itself with its shards and gas, which come back when it is placed again.
        world.breakBlockByPlayer(Host.serverPlayer(), pos);
        // Exactly one drop: the vaporator item holding its contents.
        List<ItemEntity> drops = world.func_217357_a(ItemEntity.class, new AxisAlignedBB(pos).func_186662_g(2));
        assertEquals(1, drops.size());
        hold(drops.get(0).func_92059_d());
        // Placing it back on the ground block restores 8 shards (10 minus the two used) and the 60
        // gas.
        use(pos.func_177977_b(), Direction.UP);
        assertEquals(8, tileEntity(pos, VaporatorMainTileEntity.class).getShardNum());
        assertEquals(60, vaporatorGas(pos));
    }

    // M2 rules: a closed vaporator takes no shards, and an open one does not evaporate them.
    @Test
    void vaporatorRules() {
        BlockPos ground = new BlockPos(3, 63, 3);
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        hold(new ItemStack(WOFInit.Item.VAPORATOR.get()));
        use(ground, Direction.UP);
        BlockPos pos = ground.func_177984_a();
        ItemStack canister = new ItemStack(WOFInit.Item.ICEBURST_CANISTER.get());
        canister.func_196082_o().func_74768_a("ShardNum", 10);
        hold(canister);
        // While the vaporator is closed, the canister puts no shards in.
        use(pos, Direction.NORTH);
        assertEquals(0, tileEntity(pos, VaporatorMainTileEntity.class).getShardNum());
        hold(ItemStack.field_190927_a);
        TDMGearJobsTest.sneak(true);
        // Opening it lets the same canister give all 10 shards.
        use(pos, Direction.NORTH);
        TDMGearJobsTest.sneak(false);
        hold(canister);
        use(pos, Direction.NORTH);
        assertEquals(10, tileEntity(pos, VaporatorMainTileEntity.class).getShardNum());
        // 500 ticks with the vaporator open: no shard is used and no gas is made.
        tick(500);
        assertEquals(0, vaporatorGas(pos));
        assertEquals(10, tileEntity(pos, VaporatorMainTileEntity.class).getShardNum());
    }

    // M3: pipes from the top of a vaporator to the top of a gas tank carry its gas over, 6 per tick at most.
    @Test
    void gasPipesCarryGasToTheTank() {
        // One shard, so 30 gas in all.
        BlockPos vaporator = placeVaporatorWithShards(new BlockPos(3, 63, 3), 1);
        // The tank's lower half lands at (5, 64, 3) and its upper half at (5, 65, 3).
        BlockPos tankGround = new BlockPos(5, 63, 3);
        world.func_175656_a(tankGround, Blocks.field_150348_b.func_176223_P());
        hold(new ItemStack(WOFInit.Item.GAS_TANK.get()));
        use(tankGround, Direction.UP);
        // Two above the vaporator's main half, on top of its upper half: (3, 66, 3).
        BlockPos first = vaporator.func_177981_b(2);
        hold(new ItemStack(WOFInit.Item.GAS_PIPE.get(), 3));
        // Using the top face of the vaporator's upper half places the first pipe. Each east-face
        // use adds the next pipe to the east, so the last pipe lands at (5, 66, 3), above the
        // tank.
        use(vaporator.func_177984_a(), Direction.UP);
        use(first, Direction.EAST);
        use(first.func_177982_a(1, 0, 0), Direction.EAST);
        BlockPos last = first.func_177982_a(2, 0, 0);
        // The first and last pipes connect down to the vaporator and the tank, and the first also
        // connects east to the middle pipe.
        assertTrue(world.func_180495_p(first).func_177229_b(GasPipeBlock.CONNECTED_SIDES[Direction.DOWN.func_176745_a()]));
        assertTrue(world.func_180495_p(last).func_177229_b(GasPipeBlock.CONNECTED_SIDES[Direction.DOWN.func_176745_a()]));
        assertTrue(world.func_180495_p(first).func_177229_b(GasPipeBlock.CONNECTED_SIDES[Direction.EAST.func_176745_a()]));

        // The shard is still counting down, so the vaporator has nothing to give yet.
        tick(200);
        assertEquals(0, vaporatorGas(vaporator));
        // Once the shard's gas is there, the vaporator gives at most 6 a tick into the first pipe.
        GasPipeTileEntity pipe = tileEntity(first, GasPipeTileEntity.class);
        // Highest amount seen in the first pipe during the 100 ticks.
        int carried = 0;
        for (int i = 0; i < 100; i++) {
            int before = vaporatorGas(vaporator);
            tick(1);
            // The vaporator loses at most 6 a tick, its maximum flow.
            assertTrue(before - vaporatorGas(vaporator) <= 6);
            carried = Math.max(carried, pipe.getStoredGasAmount());
        }
        assertTrue(carried > 0);
        GasTankMainTileEntity tank = tileEntity(tankGround.func_177984_a(), GasTankMainTileEntity.class);
        int inPipes = 0;
        for (int i = 0; i < 3; i++)
            inPipes += tileEntity(first.func_177982_a(i, 0, 0), GasPipeTileEntity.class).getStoredGasAmount();
        // Levelling between pipes can leave a unit or two in them; no gas is made or lost on the way.
        assertEquals(0, vaporatorGas(vaporator));
        // At least 25 of the 30 reached the tank, and tank plus pipes add up to exactly 30.
        assertTrue(tank.getStoredGas() >= 25);
        assertEquals(30, tank.getStoredGas() + inPipes);
    }

    // M4: placing a gas tank places its upper half; a sneaking player's cartridge gives it gas, a standing player's
    // cartridge takes it back, 2 per tick, until the tank is empty.
    @Test
    void gasTankFillsCartridges() {
        BlockPos ground = new BlockPos(0, 63, 2);
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        hold(new ItemStack(WOFInit.Item.GAS_TANK.get()));
        use(ground, Direction.UP);
        BlockPos main = ground.func_177984_a();
        // Placing the tank item sets the slave block one above the main half, at (0, 65, 2).
        assertEquals(WOFInit.Block.GAS_TANK_SLAVE.get(), world.func_180495_p(main.func_177984_a()).func_177230_c());
        GasTankMainTileEntity tank = tileEntity(main, GasTankMainTileEntity.class);

        // The player at the spawn looks south at the tank's upper half.
        ItemStack full = new ItemStack(WOFInit.Item.GAS_CARTRIDGE.get());
        // The cartridge starts with 200 gas.
        full.func_196082_o().func_74768_a("StoredGas", 200);
        hold(full);
        // While sneaking, the cartridge gives gas to the tank.
        TDMGearJobsTest.sneak(true);
        Host.useItem(Hand.MAIN_HAND);
        // Five ticks at 2 per tick move 10, so the tank holds 10 and the cartridge 190.
        for (int i = 0; i < 5; i++)
            tickBoth();
        assertEquals(10, tank.getStoredGas());
        assertEquals(190, held().func_77978_p().func_74762_e("StoredGas"));

        // An empty hand and one tick end the previous use before the next one starts.
        hold(ItemStack.field_190927_a);
        tickBoth();
        hold(new ItemStack(WOFInit.Item.GAS_CARTRIDGE.get()));
        TDMGearJobsTest.sneak(false);
        // Standing, an empty cartridge takes gas back at 2 per tick.
        Host.useItem(Hand.MAIN_HAND);
        for (int i = 0; i < 3; i++)
            tickBoth();
        // After 3 ticks, 6 have moved: the tank holds 10 − 6 = 4.
        assertEquals(4, tank.getStoredGas());
        assertEquals(6, held().func_77978_p().func_74762_e("StoredGas"));
        // Two more ticks empty the tank. The remaining ticks change nothing because draining an
        // empty tank is refused, so the cartridge stops at 10.
        for (int i = 0; i < 10; i++)
            tickBoth();
        assertEquals(0, tank.getStoredGas());
        assertEquals(10, held().func_77978_p().func_74762_e("StoredGas"));
    }
}
