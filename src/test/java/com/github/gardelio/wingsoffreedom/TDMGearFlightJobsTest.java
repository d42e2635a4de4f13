package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.wingsoffreedom.client.util.handler.TDMPhysicsHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.github.gardelio.wingsoffreedom.TDMGearJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

class TDMGearFlightJobsTest {

    @BeforeEach
    void boot() {
        // Booted before every test; each test relies on that to start without gear, hooks or
        // blocks left by another test.
        Host.boot(WingsOfFreedom.class);
    }

    // Loaded gear worn, handles drawn (smart TDM mode turns TDM mode on), a stone wall 10 blocks ahead (+z).
    static void readyToFly() {
        // The wall is 9 blocks wide (x -4..4) and 15 high (y 58..72) on the plane z = 10, so a
        // hook shot straight ahead from around y 64 hits it.
        for (int x = -4; x <= 4; x++)
            for (int y = 58; y <= 72; y++)
                Host.serverWorld().func_175656_a(new BlockPos(x, y, 10), Blocks.field_150348_b.func_176223_P());
        wearLoadedGear();
        tap(WOFClientInputHandler.EQUIP_HANDLES.getKeyBinding());
        // Checked on the client copy, since the pull and boost checks below run in client ticks.
        assertTrue(movement(Host.clientPlayer()).isTDMModeActive());
    }

    // T5: right mouse shoots the right hook; it sticks in the wall, the wire length comes back from the client,
    // the client player is pulled toward the hook once the wire is stretched; pressing again recalls the hook.
    @Test
    void shootHookAndSwing() {
        readyToFly();
        tap(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding());
        // The assertions below expect the hook to cover the ~10 blocks to the wall and stick
        // within three server ticks.
        for (int i = 0; i < 3; i++)
            Host.tickServer();
        TDMGHookEntity hook = movement(Host.serverPlayer()).getHook(HandSide.RIGHT, Host.serverWorld());
        assertNotNull(hook);
        assertTrue(hook.isStuck());
        // The wall's near face is at z = 10, so a hook stuck on it sits between z 9.55 and 10.05.
        assertEquals(9.8, hook.getStuckVec().field_72449_c, 0.25);
        double length = movement(Host.serverPlayer()).getWireLength(HandSide.RIGHT);
        // From a player near z 0 to a hook near z 9.8 is about 10; the 8..11 window allows for
        // where the hook leaves the player.
        assertTrue(length > 8 && length < 11, "wire length " + length);
        Host.tickClient();
        // Entity ids must match so that both sides refer to the same hook.
        assertEquals(hook.func_145782_y(), movement(Host.clientPlayer()).getHook(HandSide.RIGHT, Host.clientWorld()).func_145782_y());

        // At z -3 the player is about 12.8 from the hook, longer than any accepted wire length (<
        // 11), so the wire is stretched. Motion is zeroed so any +z velocity after one tick comes
        // from the pull.
        Host.clientPlayer().func_70107_b(0.5, 64, -3);
        Host.clientPlayer().func_213317_d(Vector3d.field_186680_a);
        Host.tickClient();
        assertTrue(Host.clientPlayer().func_213322_ci().field_72449_c > 0.01, "pulled toward the hook: " + Host.clientPlayer().func_213322_ci());

        tap(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding());
        // The tap runs two server ticks, so the hook may already be gone; either state passes.
        assertTrue(hook.isReturning() || !hook.func_70089_S());
        for (int i = 0; i < 10; i++)
            Host.tickServer();
        assertFalse(hook.func_70089_S());
        assertNull(movement(Host.serverPlayer()).getHook(HandSide.RIGHT, Host.serverWorld()));
    }

    // Shoots the right hook into the wall and steps the client player back so the wire is stretched.
    static TDMGHookEntity hookedAndStretched() {
        readyToFly();
        tap(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding());
        for (int i = 0; i < 3; i++)
            Host.tickServer();
        // At z -1 the player is about 10.8 from a hook at z 9.8.
        Host.clientPlayer().func_70107_b(0.5, 64, -1);
        Host.clientPlayer().func_213317_d(Vector3d.field_186680_a);
        return movement(Host.serverPlayer()).getHook(HandSide.RIGHT, Host.serverWorld());
    }

    static double boostTicksLeft() {
        // Read through the serialized capability, so renaming the "BoostTicksLeft" key breaks
        // these tests.
        return movement(Host.serverPlayer()).serializeNBT().func_74769_h("BoostTicksLeft");
    }

    // T6: holding Ctrl with forward input boosts along the wire (meter drops, ConsumeGasMessage lowers the server buffer);
    // a double tap of forward dashes; Alt reels the wire in (no gravity), V extends it.
    @Test
    void boostDashReelInExtend() {
        hookedAndStretched();
        ClientPlayerEntity player = Host.clientPlayer();
        double gasBefore = boostTicksLeft();
        KeyBinding forward = Minecraft.func_71410_x().field_71474_y.field_74351_w;
        Host.pressKey(forward, true);
        Host.pressKey(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), true);
        float meterBefore = TDMPhysicsHandler.getRelBoostCooldown(1);
        double zBefore = player.func_213322_ci().field_72449_c;
        Host.tickClient();
        assertTrue(player.func_213322_ci().field_72449_c > zBefore + 0.05, "boosted: " + player.func_213322_ci());
        // A rising meter means boost was spent.
        assertTrue(TDMPhysicsHandler.getRelBoostCooldown(1) > meterBefore);
        assertTrue(boostTicksLeft() < gasBefore, gasBefore + " -> " + boostTicksLeft());

        // Forward is released and motion zeroed so the 1.5 check can only pass through the dash. A
        // tap followed by a press is the double tap, with the boost key still held.
        Host.pressKey(forward, false);
        player.func_213317_d(Vector3d.field_186680_a);
        meterBefore = TDMPhysicsHandler.getRelBoostCooldown(1);
        tap(forward);
        Host.pressKey(forward, true);
        // Checked without a client tick, so the dash velocity must already be set here.
        assertTrue(player.func_213322_ci().field_72449_c > 1.5, "dashed: " + player.func_213322_ci());
        // The dash must cost more than 0.2 of the meter, well over one boost tick.
        assertTrue(TDMPhysicsHandler.getRelBoostCooldown(1) > meterBefore + 0.2);
        Host.pressKey(forward, false);
        Host.pressKey(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), false);

        // At z 0.5 the player is about 9.3 from the hook, so any shortening comes from reeling.
        player.func_70107_b(0.5, 64, 0.5);
        player.func_213317_d(Vector3d.field_186680_a);
        double length = movement(Host.serverPlayer()).getWireLength(HandSide.RIGHT);
        Host.pressKey(WOFClientInputHandler.TDMG_REEL_IN.getKeyBinding(), true);
        Host.tickClient();
        Host.tickClient();
        assertTrue(player.func_189652_ae());
        assertTrue(player.func_213322_ci().field_72449_c > 0);
        double reeled = movement(Host.serverPlayer()).getWireLength(HandSide.RIGHT);
        assertTrue(reeled < length, length + " -> " + reeled);
        Host.pressKey(WOFClientInputHandler.TDMG_REEL_IN.getKeyBinding(), false);
        // Gravity is off only while the reel key is held.
        assertFalse(player.func_189652_ae());

        Host.pressKey(WOFClientInputHandler.TDMG_EXTEND_WIRES.getKeyBinding(), true);
        Host.tickClient();
        double extended = movement(Host.serverPlayer()).getWireLength(HandSide.RIGHT);
        assertTrue(extended > reeled, reeled + " -> " + extended);
        Host.pressKey(WOFClientInputHandler.TDMG_EXTEND_WIRES.getKeyBinding(), false);
    }

    // T7: holding G and scrolling changes the stored hook angle within 0-90 (the hotbar does not scroll);
    // a new right hook flies rotated outward by that angle.
    @Test
    void hookAngle() {
        readyToFly();
        int hotbar = Host.clientPlayer().field_71071_by.field_70461_c;
        Host.pressKey(WOFClientInputHandler.TDMG_SET_HOOK_ANGLE.getKeyBinding(), true);
        // Twenty steps down would be 100 degrees at 5 per step, so the angle clamps at 90; twelve
        // steps back up give 90 - 12 * 5 = 30.
        for (int i = 0; i < 20; i++)
            Host.scroll(-1);
        Host.tickServer();
        assertEquals(90, movement(Host.serverPlayer()).getHookAngle(Host.serverPlayer()));
        for (int i = 0; i < 12; i++)
            Host.scroll(1);
        Host.tickServer();
        Host.pressKey(WOFClientInputHandler.TDMG_SET_HOOK_ANGLE.getKeyBinding(), false);
        assertEquals(30, movement(Host.serverPlayer()).getHookAngle(Host.serverPlayer()));
        assertEquals(30, movement(Host.clientPlayer()).getHookAngle(Host.clientPlayer()));
        // An unchanged hotbar slot shows the scroll went to the angle only.
        assertEquals(hotbar, Host.clientPlayer().field_71071_by.field_70461_c);

        // Read while the key is held and before any server tick, so the hook must exist right
        // after the press.
        Host.pressKey(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding(), true);
        Vector3d motion = movement(Host.serverPlayer()).getHook(HandSide.RIGHT, Host.serverWorld()).func_213322_ci();
        // atan2(x, z) gives the heading seen from +z; -30 means turned 30 degrees toward -x,
        // within 1 degree.
        assertEquals(-30, Math.toDegrees(Math.atan2(motion.field_72450_a, motion.field_72449_c)), 1);
        Host.pressKey(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding(), false);
    }

    // T8: each server tick keeps the boost buffer fed from the gear's cartridges: the first tick draws 1 mB from each
    // full cartridge (199/199) for 30 boost ticks; when ~25 hook shots drain the buffer below 10, more gas is drawn.
    @Test
    void gasFeed() {
        ItemStack gear = wearLoadedGear();
        ItemStackHandler slots = DefaultTDMGCapabilityHandler.getDefaultTDMGCap(gear).get().getStackHandler();
        // Slots 12 and 13 hold the cartridges. Each has already given 1 mB to the buffer's first
        // fill of 30.
        assertEquals(199, GasCartridgeItem.getStoredGas(slots.getStackInSlot(12)));
        assertEquals(199, GasCartridgeItem.getStoredGas(slots.getStackInSlot(13)));
        assertEquals(30, boostTicksLeft(), 0.001);
        tap(WOFClientInputHandler.EQUIP_HANDLES.getKeyBinding());
        // Each tap runs two server ticks; the 50 taps alternate shooting and recalling, so 25
        // shots. From 30 the buffer falls below 10, and one more draw of 1 mB from each cartridge
        // (199 → 198) keeps it at 10 or more.
        for (int i = 0; i < 50; i++)
            tap(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding());
        assertEquals(198, GasCartridgeItem.getStoredGas(slots.getStackInSlot(12)));
        assertEquals(198, GasCartridgeItem.getStoredGas(slots.getStackInSlot(13)));
        assertTrue(boostTicksLeft() >= 10);
    }

    // T9: right click a gas tank holding gas with an empty cartridge: the cartridge gains 2 mB a tick, the tank loses it.
    @Test
    void refillCartridgeAtGasTank() {
        // The tank is placed on top of this block, so its tile entity is read one block up.
        BlockPos ground = new BlockPos(0, 63, 2);
        Host.serverWorld().func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, new ItemStack(WOFInit.Item.GAS_TANK.get()));
        Host.tickServer();
        Host.useOnBlock(ground, Direction.UP, Hand.MAIN_HAND);
        GasTankMainTileEntity tank = (GasTankMainTileEntity) Host.serverWorld().func_175625_s(ground.func_177984_a());
        // All 100 mB must be accepted, or the counts below shift.
        assertEquals(100, tank.fillGas(100));

        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, new ItemStack(WOFInit.Item.GAS_CARTRIDGE.get()));
        Host.tickServer();
        // CONSUME keeps the use running over the following ticks.
        assertEquals(ActionResultType.CONSUME, Host.useItem(Hand.MAIN_HAND));
        // 5 ticks at 2 mB give 10 mB in the cartridge and leave 100 - 10 = 90 in the tank.
        for (int i = 0; i < 5; i++)
            Host.tickServer();
        assertEquals(10, GasCartridgeItem.getStoredGas(Host.serverPlayer().func_184614_ca()));
        assertEquals(90, tank.getStoredGas());
    }
}
