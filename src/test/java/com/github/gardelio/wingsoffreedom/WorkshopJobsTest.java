package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.ItemStorageScreen;
import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.gui.ItemStorageContainer;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui.PartWorkshopHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.tdmg_workbench_holo_gui.TDMGWorkbenchHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.IceburstStoneBlock;
import com.github.gardelio.wingsoffreedom.common.block.IronBambooBlock;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.EnumTurbineSubParts;

import java.lang.reflect.Method;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.GameRules;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorkshopJobsTest {

    private ServerWorld world;
    private ServerPlayerEntity player;

    @BeforeEach
    void boot() {
        Host.boot(WingsOfFreedom.class);
        world = Host.serverWorld();
        player = Host.serverPlayer();
    }

    // Places the double block item on stone two blocks south of the player and returns the main position.
    private BlockPos place(Item item) {
        BlockPos ground = new BlockPos(0, 63, 2);
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item));
        Host.useOnBlock(ground, Direction.UP, Hand.MAIN_HAND);
        BlockPos pos = ground.func_177984_a();
        assertNotNull(world.func_175625_s(pos), "placed " + item);
        Host.tickServer();
        return pos;
    }

    // The client player looks at (u, v) of the holo GUI from 1.2 blocks in front of it and clicks the use key.
    private <T extends TileEntity> void click(HoloGui<T> gui, T te, float w, float h, int texW, int texH, float u, float v) throws Exception {
        aim(gui, te, w, h, texW, texH, u, v);
        useKey();
        Host.tickServer();
    }

    private static void useKey() {
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74313_G, true);
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74313_G, false);
    }

    private <T extends TileEntity> void aim(HoloGui<T> gui, T te, float w, float h, int texW, int texH, float u, float v) throws Exception {
        // getRotation is not accessible from here. The parameter types must match exactly or
        // lookup throws NoSuchMethodException. The partial tick of 1F matches the one used for the
        // eye height.
        Method rotation = HoloGui.class.getDeclaredMethod("getRotation", TileEntity.class, Vector3d.class, float.class);
        rotation.setAccessible(true);
        Vector3d rel = gui.getRelPosition(te);
        Vec2f rot = (Vec2f) rotation.invoke(gui, te, rel, 1F);
        Vector3d centre = Vector3d.func_237491_b_(te.func_174877_v()).func_178787_e(rel);
        // Maps texels to plane offsets from the GUI centre, with v flipped because texture rows
        // grow downward. For the part workshop (1.5 × 1 blocks, 63 × 43 texels), (16.5, 25.5)
        // gives x = 16.5·1.5/63 − 0.75 ≈ −0.357 and y = 0.5 − 25.5/43 ≈ −0.093.
        Vector3d target = centre.func_178787_e(toWorld(u * w / texW - w / 2, h / 2 - v * h / texH, 0, rot));
        // Steps 1.2 blocks along the plane's normal toward the viewer, so the look ray below meets
        // the plane exactly at target.
        Vector3d eye = target.func_178787_e(toWorld(0, 0, 1.2, rot));
        Vector3d look = target.func_178788_d(eye);
        ClientPlayerEntity client = Host.clientPlayer();
        // Offset between the eye and the player's y. It is subtracted below so the view starts at
        // eye rather than at the player's base.
        double eyeHeight = client.func_174824_e(1F).field_72448_b - client.func_226278_cu_();
        // Yaw 0 looks along +z and yaw 90 along −x, hence atan2(−x, z). A look of (−1, 0, 0) gives
        // 90.
        float yaw = (float) Math.toDegrees(Math.atan2(-look.field_72450_a, look.field_72449_c));
        // Positive pitch looks down, so the vertical component is negated. Looking straight down,
        // (0, −1, 0), gives 90.
        float pitch = (float) Math.toDegrees(Math.atan2(-look.field_72448_b, Math.sqrt(look.field_72450_a * look.field_72450_a + look.field_72449_c * look.field_72449_c)));
        client.func_70012_b(eye.field_72450_a, eye.field_72448_b - eyeHeight, eye.field_72449_c, yaw, pitch);
        // Several client ticks let the GUI pick up the new look. The asserts then check the ray
        // lands within 0.01 texel of (u, v), so a wrong size or rotation fails here instead of
        // clicking the wrong button.
        for (int i = 0; i < 6; i++)
            Host.tickClient();
        assertEquals(u, gui.cursorPos.x, 0.01F);
        assertEquals(v, gui.cursorPos.y, 0.01F);
    }

    // The inverse of the holo GUI's world-to-plane turn: a vector in the GUI frame (x right, y up, z to the viewer) in world axes.
    private static Vector3d toWorld(double x, double y, double z, Vec2f rot) {
        // Both angles are negated to undo the GUI's turn. With both at zero the vector comes back
        // unchanged, so (0, 0, 1) stays (0, 0, 1).
        double pitch = Math.toRadians(-rot.x), yaw = Math.toRadians(-rot.y);
        // Turns about the x axis by pitch first, before the yaw turn below.
        double y1 = y * Math.cos(pitch) + z * Math.sin(pitch), z1 = -y * Math.sin(pitch) + z * Math.cos(pitch);
        // Turns about the y axis by yaw. The pitched z component feeds both x and z here.
        return new Vector3d(x * Math.cos(yaw) - z1 * Math.sin(yaw), y1, x * Math.sin(yaw) + z1 * Math.cos(yaw));
    }

    private static <G> G guiOf(BlockPos pos, Class<G> type) {
        TileEntity te = Host.clientWorld().func_175625_s(pos);
        assertNotNull(te, "client tile entity");
        return TEHoloGuiCapabilityHandler.getHoloGuiAs(te, type).orElseThrow(AssertionError::new);
    }

    // Sneak-use with an empty hand: the client shows the storage screen of the given rows with the server's window id.
    private ItemStorageContainer openStorage(BlockPos pos, int rows) {
        TDMGearJobsTest.sneak(true);
        Host.useOnBlock(pos, Direction.UP, Hand.MAIN_HAND);
        TDMGearJobsTest.sneak(false);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof ItemStorageScreen);
        ItemStorageContainer client = (ItemStorageContainer) Host.clientPlayer().field_71070_bA;
        // Equal window ids tie the client screen to the container the server opened.
        assertEquals(player.field_71070_bA.field_75152_c, client.field_75152_c);
        assertEquals(rows, client.getRows());
        return client;
    }

    // Opens the workshop's storage, shift-clicks the stacks in from the screen's inventory slots and closes it with E.
    private void store(BlockPos pos, ItemStack... stacks) {
        // Starting from an empty inventory makes the final emptiness check mean every stack moved.
        player.field_71071_by.func_174888_l();
        // Stacks start at inventory slot 9, after the hotbar. At most 27 fit, ending at slot 35.
        for (int i = 0; i < stacks.length; i++)
            player.field_71071_by.func_70299_a(9 + i, stacks[i]);
        ItemStorageContainer client = openStorage(pos, 6);
        for (int i = 0; i < stacks.length; i++)
            TDMGearJobsTest.clickSlot(client.field_75151_b.get(54 + i), true);
        TDMGearJobsTest.tap(Minecraft.func_71410_x().field_71474_y.field_151445_Q);
        assertNull(Minecraft.func_71410_x().field_71462_r);
        // The open container being the player's own again shows the server closed the storage too,
        // not only the client screen.
        assertSame(player.field_71069_bz, player.field_71070_bA);
        // An emptied slot proves the whole stack was shift-clicked in, not just part of it.
        for (int i = 0; i < stacks.length; i++)
            assertTrue(player.field_71071_by.func_70301_a(9 + i).func_190926_b());
    }

    // M5: a click on a recipe's craft button crafts the part from the workshop's stored ingredients; a combined
    // main part is crafted from the sub-parts chosen in the ingredient selection.
    @Test
    void partWorkshopCrafts() throws Exception {
        BlockPos pos = place(WOFInit.Item.PART_WORKSHOP.get());
        PartWorkshopMainTileEntity te = (PartWorkshopMainTileEntity) world.func_175625_s(pos);
        Item ironIngot = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "iron_ingot"));
        store(pos, new ItemStack(ironIngot, 3), new ItemStack(WOFInit.Item.IRON_HOUSING.get()), new ItemStack(WOFInit.Item.IRON_FAN.get()), new ItemStack(WOFInit.Item.IRON_OUTLET.get()));
        PartWorkshopHoloGui gui = guiOf(pos, PartWorkshopHoloGui.class);
        PartWorkshopMainTileEntity clientTe = (PartWorkshopMainTileEntity) Host.clientWorld().func_175625_s(pos);

        // cogs page: diamond, gold, iron bamboo, iron (4th: second row, first column)
        click(gui, clientTe, 1.5F, 1F, 63, 43, 16.5F, 25.5F);
        assertEquals(1, te.getItemMap().getOrDefault(WOFInit.Item.IRON_COG.get(), 0));
        // 3 ingots minus one cog leaving 1 means the cog cost 2 ingots.
        assertEquals(1, te.getItemMap().getOrDefault(ironIngot, 0));

        // main parts tab, the turbine's craft button, then the selection panel's craft button
        click(gui, clientTe, 1.5F, 1F, 63, 43, 22.5F, 5.5F);
        click(gui, clientTe, 1.5F, 1F, 63, 43, 35.5F, 15.5F);
        click(gui, clientTe, 1.5F, 1F, 63, 43, 36.5F, 36.5F);
        assertEquals(1, te.getItemMap().getOrDefault(WOFInit.Item.TURBINE.get(), 0));
        // The fan was consumed into the turbine rather than copied.
        assertFalse(te.getItemMap().containsKey(WOFInit.Item.IRON_FAN.get()));
        openStorage(pos, 6);
        // Only the 54 storage slots are scanned; the player inventory follows them.
        for (int i = 0; i < 54; i++) {
            ItemStack stack = player.field_71070_bA.field_75151_b.get(i).func_75211_c();
            if (stack.func_77973_b() == WOFInit.Item.TURBINE.get())
                assertEquals(WOFInit.Item.IRON_FAN.get(), WOFInit.Item.TURBINE.get().getSubPart(stack, EnumTurbineSubParts.FAN));
        }
    }

    // A craft whose output does not fit into the storage whole is refused and keeps its ingredients: four wire
    // from an iron ingot, with room left for two.
    @Test
    void partWorkshopRefusesOutputThatDoesNotFit() throws Exception {
        BlockPos pos = place(WOFInit.Item.PART_WORKSHOP.get());
        PartWorkshopMainTileEntity te = (PartWorkshopMainTileEntity) world.func_175625_s(pos);
        Item ironIngot = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "iron_ingot"));
        // 27 full stacks fill slots 9–35 once. Two loads fill all 54 storage slots.
        Supplier<ItemStack[]> pieces = () -> Stream.generate(() -> new ItemStack(WOFInit.Item.IRON_BAMBOO_PIECE.get(), 64)).limit(27).toArray(ItemStack[]::new);
        ItemStack[] first = pieces.get();
        first[0] = new ItemStack(ironIngot);
        // 62 of 64 wire leaves room for 2, while the craft yields 4. With every other slot full,
        // the output cannot fit.
        first[1] = new ItemStack(WOFInit.Item.WIRE.get(), 62);
        store(pos, first);
        // A second load is needed because one inventory holds only 27 of the 54 stacks.
        store(pos, pieces.get());
        PartWorkshopHoloGui gui = guiOf(pos, PartWorkshopHoloGui.class);
        PartWorkshopMainTileEntity clientTe = (PartWorkshopMainTileEntity) Host.clientWorld().func_175625_s(pos);

        // sub parts tab, misc page: cylinder, valve, wire
        click(gui, clientTe, 1.5F, 1F, 63, 43, 14.5F, 5.5F);
        click(gui, clientTe, 1.5F, 1F, 63, 43, 54.5F, 15.5F);
        // Ingot and wire counts unchanged means nothing was consumed or produced.
        assertEquals(1, te.getItemMap().getOrDefault(ironIngot, 0));
        assertEquals(62, te.getItemMap().getOrDefault(WOFInit.Item.WIRE.get(), 0));
    }

    /**
     * Plane size in blocks and texture size in texels. Both GUIs use about 42–43 texels per block:
     * 63/1.5 and 86/2.
     */
    private static final float WB_W = 2F, WB_H = 1F;
    private static final int WB_TW = 86, WB_TH = 43;

    // M7: a use-key click on a holo GUI button reaches the server tile entity's onHoloGuiEvent (assemble, close);
    // the same click from too far away (GUI closed) does nothing.
    @Test
    void holoGuiClickReachesServer() throws Exception {
        BlockPos pos = place(WOFInit.Item.TDMG_WORKBENCH.get());
        TDMGWorkbenchMainTileEntity te = (TDMGWorkbenchMainTileEntity) world.func_175625_s(pos);
        TDMGWorkbenchMainTileEntity clientTe = (TDMGWorkbenchMainTileEntity) Host.clientWorld().func_175625_s(pos);
        TDMGWorkbenchHoloGui gui = guiOf(pos, TDMGWorkbenchHoloGui.class);
        click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 43F, 12.5F);
        assertEquals(TDMGWorkbenchMainTileEntity.TDMGWorkbenchModes.ASSEMBLE_TDMG, te.getMode());

        // four blocks back along the same look, the GUI closes and the close button's click is lost
        click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 58.5F, 6F);
        assertEquals(TDMGWorkbenchMainTileEntity.TDMGWorkbenchModes.NONE, te.getMode());
        click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 43F, 12.5F);
        aim(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 58.5F, 6F);
        ClientPlayerEntity client = Host.clientPlayer();
        // The look vector scaled by −4 moves the player straight back. The ray still aims at the
        // close button, now from 5.2 blocks.
        Vector3d back = client.func_70676_i(1F).func_186678_a(-4);
        client.func_70012_b(client.func_226277_ct_() + back.field_72450_a, client.func_226278_cu_() + back.field_72448_b, client.func_226281_cx_() + back.field_72449_c, client.field_70177_z, client.field_70125_A);
        for (int i = 0; i < 6; i++)
            Host.tickClient();
        // No cursor at this distance means the GUI is closed, so the click below cannot hit a
        // button.
        assertFalse(HoloGui.isCursorSet(gui.cursorPos));
        useKey();
        // The mode stays ASSEMBLE_TDMG because the close click was lost.
        assertEquals(TDMGWorkbenchMainTileEntity.TDMGWorkbenchModes.ASSEMBLE_TDMG, te.getMode());
    }

    // M6: pick the gear type, put the parts in their slots, craft, take the gear; then insert the gear to modify
    // it and close the menu: its parts go to the storage.
    @Test
    void workbenchAssemblesAndModifiesGear() throws Exception {
        BlockPos pos = place(WOFInit.Item.TDMG_WORKBENCH.get());
        TDMGWorkbenchMainTileEntity te = (TDMGWorkbenchMainTileEntity) world.func_175625_s(pos);
        TDMGWorkbenchMainTileEntity clientTe = (TDMGWorkbenchMainTileEntity) Host.clientWorld().func_175625_s(pos);
        TDMGWorkbenchHoloGui gui = guiOf(pos, TDMGWorkbenchHoloGui.class);
        click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 43F, 12.5F);
        for (DefaultTDMGMainPartEnum slot : DefaultTDMGMainPartEnum.values()) {
            // Index 0–1 take hook launchers, 2–3 scabbards, higher indices wire reel cases; the
            // turbine slot is picked by name.
            Item part = slot == DefaultTDMGMainPartEnum.TURBINE ? WOFInit.Item.TURBINE.get() : slot.getSlotIndex() < 2 ? WOFInit.Item.HOOK_LAUNCHER.get()
                    : slot.getSlotIndex() < 4 ? WOFInit.Item.SCABBARD.get() : WOFInit.Item.WIRE_REEL_CASE.get();
            player.func_184611_a(Hand.MAIN_HAND, new ItemStack(part));
            // A server tick lets the client see the new held item before the click.
            Host.tickServer();
            // Slot buttons lie on a 37-texel grid starting at (30.5, 9). A slot at x 1, y 0 is
            // clicked at (67.5, 9).
            click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 30.5F + slot.getXPos() * 37, 9F + slot.getYPos() * 37);
            assertEquals(part, te.getMainPart(slot.getSlotIndex()).func_77973_b(), slot.name());
            // An empty hand shows the click moved the held part into the slot.
            assertTrue(player.func_184614_ca().func_190926_b());
        }
        click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 58.5F, 37F);
        assertEquals(WOFInit.Item.TDM_GEAR.get(), te.getOutputStack().func_77973_b());

        TDMGCapabilityHandler.TDMGCap<?> cap = takeGear(pos);
        // Marks the gear's own inventory so the modify round trip can be checked to keep it.
        cap.getStackHandler().setStackInSlot(4, new ItemStack(WOFInit.Item.BLADE.get()));

        // modify: the inserted gear's parts fill the slots; crafting again keeps the gear's inventory
        Host.useOnBlock(pos, Direction.UP, Hand.MAIN_HAND);
        assertTrue(player.func_184614_ca().func_190926_b());
        assertEquals(TDMGWorkbenchMainTileEntity.TDMGWorkbenchModes.ASSEMBLE_TDMG, te.getMode());
        assertEquals(WOFInit.Item.SCABBARD.get(), te.getMainPart(DefaultTDMGMainPartEnum.LEFT_SCABBARD.getSlotIndex()).func_77973_b());
        // Syncs the filled slots to the client before clicking craft.
        Host.tickServer();
        click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 58.5F, 37F);
        assertEquals(WOFInit.Item.BLADE.get(), takeGear(pos).getStackHandler().getStackInSlot(4).func_77973_b());

        // closing the menu of an inserted gear puts its parts and inventory into the storage
        Host.useOnBlock(pos, Direction.UP, Hand.MAIN_HAND);
        Host.tickServer();
        click(gui, clientTe, WB_W, WB_H, WB_TW, WB_TH, 58.5F, 6F);
        assertEquals(TDMGWorkbenchMainTileEntity.TDMGWorkbenchModes.NONE, te.getMode());
        assertTrue(te.getMainPart(DefaultTDMGMainPartEnum.TURBINE.getSlotIndex()).func_190926_b());
        // The workbench storage has 4 rows, 36 slots.
        openStorage(pos, 4);
        int items = 0;
        // Item counts are summed rather than stacks, so equal items merged into one stack still
        // count.
        for (int i = 0; i < 36; i++)
            items += player.field_71070_bA.field_75151_b.get(i).func_75211_c().func_190916_E();
        assertEquals(8, items);
    }

    // An empty-handed use takes the crafted gear; it carries the parts that were put in.
    private TDMGCapabilityHandler.TDMGCap<?> takeGear(BlockPos pos) {
        Host.useOnBlock(pos, Direction.UP, Hand.MAIN_HAND);
        ItemStack gear = player.func_184614_ca();
        assertEquals(WOFInit.Item.TDM_GEAR.get(), gear.func_77973_b());
        TDMGCapabilityHandler.TDMGCap<?> cap = (TDMGCapabilityHandler.TDMGCap<?>) gear.getCapability(TDMGCapabilityHandler.TDMG_CAP).orElseThrow(AssertionError::new);
        assertEquals(WOFInit.Item.TURBINE.get(), cap.getMainPart(DefaultTDMGMainPartEnum.TURBINE).func_77973_b());
        assertEquals(WOFInit.Item.HOOK_LAUNCHER.get(), cap.getMainPart(DefaultTDMGMainPartEnum.RIGHT_HOOK_LAUNCHER).func_77973_b());
        return cap;
    }

    // M8: iron bamboo planted on a tagged block (refused elsewhere) grows on the server's random ticks (randomTickSpeed
    // raised), using up the iron ore below; new stalks may come out enriched.
    @Test
    void ironBambooGrows() {
        BlockPos ground = new BlockPos(20, 63, 20), log = new BlockPos(23, 63, 20);
        world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(log, Blocks.field_196617_K.func_176223_P());
        // The loop below stops once ores[1] is used up. It is the lower ore, a block further down
        // and offset in z.
        BlockPos[] ores = {new BlockPos(21, 62, 20), new BlockPos(20, 61, 21)};
        for (BlockPos ore : ores)
            world.func_175656_a(ore, Blocks.field_150366_p.func_176223_P());
        // Two saplings: the first use on the log is refused and must leave one for the stone.
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(WOFInit.Item.IRON_BAMBOO.get(), 2));
        Host.useOnBlock(log, Direction.UP, Hand.MAIN_HAND);
        assertTrue(world.func_175623_d(log.func_177984_a()));
        Host.useOnBlock(ground, Direction.UP, Hand.MAIN_HAND);
        BlockPos sapling = ground.func_177984_a();
        assertEquals(WOFInit.Block.IRON_BAMBOO_SAPLING.get(), world.func_180495_p(sapling).func_177230_c());

        // Raised from the default of 3 so growth happens within a few hundred ticks.
        world.func_82736_K().func_223585_a(GameRules.field_223610_m).set(4096);
        // A fixed seed makes the random ticks, and so the enriched check, reproducible.
        world.field_73012_v.setSeed(1L);
        // At most 400 ticks, so a stalled plant fails the height assert instead of hanging.
        for (int i = 0; i < 400 && world.func_180495_p(ores[1]).func_177230_c() == Blocks.field_150366_p; i++)
            Host.tickServer();
        int height = IronBambooBlock.getIronBambooPlantHeight(world, sapling);
        assertTrue(height >= 3, "height " + height);
        assertFalse(world.func_180495_p(sapling).func_177229_b(IronBambooBlock.CAN_GROW));
        boolean enriched = false;
        // Starts at 1 because only new stalks above the sapling may come out enriched.
        for (int y = 1; y < height; y++)
            enriched |= world.func_180495_p(sapling.func_177981_b(y)).func_177229_b(IronBambooBlock.IS_ENRICHED);
        assertTrue(enriched);
        for (BlockPos ore : ores)
            assertEquals(Blocks.field_150348_b, world.func_180495_p(ore).func_177230_c());
    }

    // M9: in the dark (under a roof), the server's random ticks grow iceburst stone on the vein's open sides; a survival
    // player breaking the vein sets off the burst, a creative one does not.
    @Test
    void iceburstVeinGrowsAndBursts() {
        BlockPos floor = new BlockPos(30, 39, 30), vein = floor.func_177984_a();
        world.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
        // A 3×3 roof three blocks above the vein keeps it dark without touching its sides.
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                world.func_175656_a(vein.func_177982_a(x, 3, z), Blocks.field_150348_b.func_176223_P());
        // Three veins for the three placements below.
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(WOFInit.Item.ICEBURST_VEIN.get(), 3));
        Host.useOnBlock(floor, Direction.UP, Hand.MAIN_HAND);
        assertEquals(WOFInit.Block.ICEBURST_VEIN.get(), world.func_180495_p(vein).func_177230_c());

        world.func_82736_K().func_223585_a(GameRules.field_223610_m).set(4096);
        world.field_73012_v.setSeed(3L);
        for (int i = 0; i < 100; i++)
            Host.tickServer();
        BlockState crystal = world.func_180495_p(vein.func_177984_a());
        assertEquals(WOFInit.Block.ICEBURST_STONE.get(), crystal.func_177230_c());
        assertEquals(Direction.UP, crystal.func_177229_b(IceburstStoneBlock.FACING));
        assertTrue(crystal.func_177229_b(IceburstStoneBlock.GROWTH_STAGE) > 0);
        // Growth must not consume the floor the vein stands on.
        assertEquals(Blocks.field_150348_b, world.func_180495_p(floor).func_177230_c());

        player.field_71075_bZ.field_75098_d = true;
        world.breakBlockByPlayer(player, vein);
        assertTrue(world.func_175623_d(vein));
        assertEquals(Blocks.field_150348_b, world.func_180495_p(floor).func_177230_c());

        player.field_71075_bZ.field_75098_d = false;
        Host.useOnBlock(floor, Direction.UP, Hand.MAIN_HAND);
        world.breakBlockByPlayer(player, vein);
        assertTrue(world.func_175623_d(vein));
        // Only the survival break bursts, clearing the floor as well.
        assertTrue(world.func_175623_d(floor));

        // a vein that loses its last full neighbour face bursts on the next tick
        BlockPos side = vein.func_177972_a(Direction.EAST), near = floor.func_177982_a(0, -2, 0);
        world.func_175656_a(near, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(side, Blocks.field_150348_b.func_176223_P());
        Host.useOnBlock(floor, Direction.UP, Hand.MAIN_HAND);
        world.func_175656_a(floor, Blocks.field_150350_a.func_176223_P());
        Host.tickServer();
        // The east stone is still a full neighbour face, so the vein survives losing its floor.
        assertEquals(WOFInit.Block.ICEBURST_VEIN.get(), world.func_180495_p(vein).func_177230_c());
        world.func_175656_a(side, Blocks.field_150350_a.func_176223_P());
        Host.tickServer();
        assertTrue(world.func_175623_d(vein));
        assertTrue(world.func_175623_d(near));
    }

    // M9 rules: by day, on any day, crystals grow only on the vein's shaded sides, none on those in the sun.
    @Test
    void iceburstVeinGrowsOnlyInShade() {
        // A day is 24000 ticks, so 30000 is 6000 ticks into the second day: noon.
        for (int i = 0; i < 30000; i++) // noon of the second day
            Host.tickServer();
        BlockPos floor = new BlockPos(30, 39, 30), vein = floor.func_177984_a();
        world.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(vein.func_177982_a(1, 1, 0), Blocks.field_150348_b.func_176223_P()); // shades the east side
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(WOFInit.Item.ICEBURST_VEIN.get()));
        Host.useOnBlock(floor, Direction.UP, Hand.MAIN_HAND);

        world.func_82736_K().func_223585_a(GameRules.field_223610_m).set(4096);
        world.field_73012_v.setSeed(3L);
        for (int i = 0; i < 100; i++)
            Host.tickServer();
        assertEquals(WOFInit.Block.ICEBURST_STONE.get(), world.func_180495_p(vein.func_177972_a(Direction.EAST)).func_177230_c());
        // The roof is absent here, so these four faces are lit.
        for (Direction sunlit : new Direction[]{Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST})
            assertTrue(world.func_175623_d(vein.func_177972_a(sunlit)), sunlit::toString);
    }
}
