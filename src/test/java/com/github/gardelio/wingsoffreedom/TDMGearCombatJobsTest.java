/*
 * Runs the gear's combat paths end to end on a booted server and client pair. Each test builds a
 * loaded preset gear and wears it, draws handles and then presses keys and ticks. It checks the
 * resulting entities, health, item damage and blocks. The static set-up helpers are also imported
 * by the client test class, so their slot layout and the assertions they make are shared by both.
 * Most steps need a server tick after a key press or item use before the server shows the effect.
 * Tests keep the order of wearing gear, then drawing handles, then hooking a wall.
 */
package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.APBulletEntity;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.entity.ThunderspearEntity;
import com.github.gardelio.wingsoffreedom.common.item.APTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;

import net.minecraft.block.Blocks;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.items.ItemStackHandler;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TDMGearCombatJobsTest {

    @BeforeEach
    void boot() {
        Host.boot(WingsOfFreedom.class);
    }

    // ---- set-up: the preset gear loaded with handles, blades, spears and full cartridges, worn over the harness

    static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    /**
     * Fills fourteen gear slots in the layout the tests rely on: handles in 0 and 1, the given
     * spear item in 2 and 3, blades in 4 to 11, and a 200 cartridge in each of 12 and 13, giving
     * 400 gas in all.
     */
    static ItemStackHandler wearGear(Item spears) {
        ItemStack[] contents = new ItemStack[14];
        contents[0] = stack(WOFInit.Item.TDMG_HANDLE.get());
        contents[1] = stack(WOFInit.Item.TDMG_HANDLE.get());
        contents[2] = stack(spears);
        contents[3] = stack(spears);
        for (int i = 4; i < 12; i++)
            contents[i] = stack(WOFInit.Item.BLADE.get());
        contents[12] = cartridge();
        contents[13] = cartridge();
        return wear(WOFInit.Item.TDMG_HARNESS.get(), WOFInit.Item.TDM_GEAR.get(), contents);
    }

    static ItemStack cartridge() {
        ItemStack cartridge = stack(WOFInit.Item.GAS_CARTRIDGE.get());
        // 200 matches the full capacity the cartridge tooltip reports.
        GasCartridgeItem.setStoredGas(cartridge, 200, false);
        return cartridge;
    }

    // The creative tab's preset gear of that item, loaded with the given contents per slot, worn over the harness.
    static ItemStackHandler wear(Item harness, Item gearItem, ItemStack... contents) {
        // Takes the first stack the gear item adds to the WOF tab, which is the preset gear, not a
        // bare new stack.
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        gearItem.func_150895_a(WingsOfFreedom.WOF_TAB, list);
        ItemStack gear = list.get(0);
        ItemStackHandler handler = gear.getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve().get().getStackHandler();
        // Contents may be shorter than the handler; slots past its end stay empty, and passing
        // false makes each insert real rather than simulated.
        for (int i = 0; i < contents.length; i++)
            handler.insertItem(i, contents[i], false);
        // The harness is used before the gear. After a server tick the gear must sit in wearables
        // slot 1 on both the server and the client.
        use(stack(harness));
        use(gear);
        Host.tickServer();
        ItemStack worn = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(Host.serverPlayer()).getStackInSlot(1);
        assertEquals(gearItem, worn.func_77973_b());
        assertEquals(gearItem, WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(Host.clientPlayer()).getStackInSlot(1).func_77973_b());
        // Returns the handler of the worn stack, not of the stack filled above, so callers see
        // later changes to the gear actually worn.
        return worn.getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve().get().getStackHandler();
    }

    /**
     * Puts the stack in the server player's main hand and has the player use it, with a server
     * tick after each step so each is processed before the next.
     */
    static void use(ItemStack stack) {
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, stack);
        Host.tickServer();
        Host.useItem(Hand.MAIN_HAND);
        Host.tickServer();
    }

    /**
     * A full tap, down then up, followed by one server tick so the server acts on what the tap
     * sent.
     */
    static void press(KeyBinding key) {
        Host.pressKey(key, true);
        Host.pressKey(key, false);
        Host.tickServer();
    }

    // H draws both handles (smart TDM mode turns TDM mode on).
    static void drawHandles() {
        press(WOFClientInputHandler.EQUIP_HANDLES.getKeyBinding());
        // TDM mode must be on for both the server and the client copies of the player.
        assertTrue(TDMGMovementCapabilityHandler.getTDMGMovementCap(Host.serverPlayer()).get().isTDMModeActive());
        assertTrue(TDMGMovementCapabilityHandler.getTDMGMovementCap(Host.clientPlayer()).get().isTDMModeActive());
    }

    static <T extends Entity> List<T> around(Class<T> type) {
        // Searches a fixed box from -100 to 100 on x and z and from 0 to 200 in height; entities
        // outside it are not returned.
        return Host.serverWorld().func_217357_a(type, new AxisAlignedBB(-100, 0, -100, 100, 200, 100));
    }

    // T10: sneak + R puts the spears on the handles, F fires one: the spear flies, primes and explodes.
    @Test
    void thunderspear() {
        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        // Pressing reload while sneaking puts the spears onto the drawn handles, so the main
        // handle's state becomes THUNDERSPEAR_TIME.
        TDMGearJobsTest.sneak(true);
        press(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding());
        TDMGearJobsTest.sneak(false);
        ServerPlayerEntity player = Host.serverPlayer();
        assertEquals(DefaultTDMGHandleItem.HandleState.THUNDERSPEAR_TIME, DefaultTDMGHandleItem.getHandleState(player.func_184614_ca()));

        // Glass at z 6 and stone at z 12 stand in the line of fire, and the bystander is placed
        // near the stone.
        BlockPos glass = new BlockPos(0, 65, 6), wall = new BlockPos(0, 65, 12);
        Host.serverWorld().func_175656_a(glass, Blocks.field_150359_w.func_176223_P());
        Host.serverWorld().func_175656_a(wall, Blocks.field_150348_b.func_176223_P());
        ServerPlayerEntity bystander = target(2.5, 10.5);
        // Aimed a little up, so the spear's spread keeps it within the glass and the wall.
        ClientPlayerEntity client = Host.clientPlayer();
        client.func_70012_b(client.func_226277_ct_(), client.func_226278_cu_(), client.func_226281_cx_(), client.field_70177_z, -3F);
        Host.tickClient();

        // One tap of F throws a single spear and leaves the main-hand handle EMPTY.
        press(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding());
        List<ThunderspearEntity> spears = around(ThunderspearEntity.class);
        assertEquals(1, spears.size());
        assertEquals(DefaultTDMGHandleItem.HandleState.EMPTY, DefaultTDMGHandleItem.getHandleState(player.func_184614_ca()));
        ThunderspearEntity spear = spears.get(0);
        // Within three server ticks the spear has broken the glass and stuck at about z 12, in the
        // stone.
        Host.tickServer();
        Host.tickServer();
        Host.tickServer();
        assertTrue(spear.isStuck());
        assertTrue(Host.serverWorld().func_175623_d(glass));
        assertEquals(12, spear.func_226281_cx_(), 0.1);
        // Waits at most 100 ticks for the spear to remove itself. By then it has primed, damaged
        // the bystander and cleared the stone.
        for (int i = 0; i < 100 && spear.func_70089_S(); i++)
            Host.tickServer();
        assertTrue(spear.isPrimed());
        assertTrue(bystander.func_110143_aJ() < 20);
        assertTrue(Host.serverWorld().func_175623_d(wall));
        assertFalse(spear.func_70089_S());
    }

    /**
     * Adds an extra server player at height 64 at the given x and z, used as a target that starts
     * at 20 health.
     */
    static ServerPlayerEntity target(double x, double z) {
        ServerPlayerEntity target = new ServerPlayerEntity(Host.serverWorld(), "Target");
        target.func_70107_b(x, 64, z);
        Host.serverWorld().func_217376_c(target);
        return target;
    }

    // T11: with two bladed handles in TDM mode, F held and released slashes the living entities in reach; both blades wear.
    @Test
    void slashingAttack() {
        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        // The near target at z 2 is within reach and the far one at z 6 is not, which the health
        // checks below confirm.
        ServerPlayerEntity player = Host.serverPlayer(), target = target(0.5, 2.0), far = target(0.5, 6);
        KeyBinding f = WOFClientInputHandler.TDMG_ATTACK.getKeyBinding();
        // F is held for 12 paired server and client ticks, then released. The slash takes 13 from
        // the near target (20 to 7), and each handle's blade takes one point of damage.
        Host.pressKey(f, true);
        for (int i = 0; i < 12; i++) {
            Host.tickServer();
            Host.tickClient();
        }
        Host.pressKey(f, false);
        Host.tickServer();
        assertEquals(20 - 13, target.func_110143_aJ(), 0.01);
        assertEquals(20, far.func_110143_aJ());
        assertEquals(1, player.func_184614_ca().func_77952_i());
        assertEquals(1, player.func_184592_cb().func_77952_i());

        // Past the cooldown, a 4-tick charge: after release the pose holds where the charge ended.
        SpecialAttackCapabilityHandler.SpecialAttackCap cap = SpecialAttackCapabilityHandler.getSpecialAttackCap(Host.clientPlayer()).get();
        // Iterations 0 to 15 wait out the cooldown. F goes down at 16, so iterations 16 to 19 give
        // a four-tick charge.
        for (int i = 0; i < 20; i++) {
            if (i == 16)
                Host.pressKey(f, true);
            Host.tickServer();
            Host.tickClient();
        }
        // The progress read with partial tick 1 just before release must match the end progress
        // stored once charging stops.
        float charged = cap.getChargingProgress(1F);
        Host.pressKey(f, false);
        Host.tickServer();
        assertFalse(cap.isCharging());
        assertEquals(charged, cap.getChargeEndProgress(), 0.01);
    }

    /**
     * Fifteen server ticks, the wait used here to let the attack cooldown pass between melee hits.
     */
    static void waitForCooldown() {
        for (int i = 0; i < 15; i++)
            Host.tickServer();
    }

    // T12: a bladed handle hits for 1 + 6, the blade wears by one and breaks into a broken blade at the end of its durability.
    @Test
    void bladeMelee() {
        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        ServerPlayerEntity player = Host.serverPlayer(), target = target(0.5, 2.0);
        waitForCooldown();
        // The hit deals 1 + 6 = 7, leaving 20 - 7 = 13, and wears the blade from 0 to 1.
        Host.attack(target);
        assertEquals(20 - 7, target.func_110143_aJ(), 0.01);
        ItemStack handle = player.func_184614_ca();
        assertEquals(1, handle.func_77952_i());

        // The damage is set to 1498 so the next hit ends the blade: the handle turns to
        // BROKEN_BLADE with damage back at 0, and the stack itself remains.
        handle.func_196085_b(1498);
        waitForCooldown();
        Host.attack(target(-1.5, 2.0));
        assertEquals(DefaultTDMGHandleItem.HandleState.BROKEN_BLADE, DefaultTDMGHandleItem.getHandleState(handle));
        assertEquals(0, handle.func_77952_i());
        assertFalse(handle.func_190926_b());
    }

    // T13: with AP gear in TDM mode, F reloads the empty handles from the gear's AP rounds, then F fires 12 bullets that damage.
    @Test
    void apHandle() {
        ItemStack rounds = stack(WOFInit.Item.AP_ROUND.get());
        // Six rounds per stack, twelve across the two gear slots.
        rounds.func_190920_e(6);
        ItemStackHandler gear = wear(WOFInit.Item.APTDMG_HARNESS.get(), WOFInit.Item.APTDM_GEAR.get(), stack(WOFInit.Item.APTDMG_HANDLE.get()),
                stack(WOFInit.Item.APTDMG_HANDLE.get()), rounds, rounds.func_77946_l(), cartridge());
        drawHandles();
        ServerPlayerEntity player = Host.serverPlayer(), target = target(0.5, 4);
        // F on empty handles starts a reload that 31 ticks let finish. One round leaves the gear
        // (12 to 11), and the main-hand handle holds one shot.
        press(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding());
        for (int i = 0; i < 31; i++)
            Host.tickServer();
        assertEquals(1, APTDMGHandleItem.getShotsLeft(player.func_184614_ca()));
        assertEquals(11, gear.getStackInSlot(2).func_190916_E() + gear.getStackInSlot(3).func_190916_E());

        // That single shot spawns 12 bullets at once, leaving the handle at 0 shots.
        Host.pressKey(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding(), true);
        assertEquals(0, APTDMGHandleItem.getShotsLeft(player.func_184614_ca()));
        assertEquals(12, around(APBulletEntity.class).size());
        Host.pressKey(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding(), false);
        Host.tickServer();
        // The target at z 4 must have lost at least 8 health.
        assertTrue(target.func_110143_aJ() <= 20 - 8);
    }

    // AP rules: a hand whose hook is out does not reload (the other hand does); bullets break glass.
    @Test
    void apHandleRules() {
        ItemStack rounds = stack(WOFInit.Item.AP_ROUND.get());
        rounds.func_190920_e(6);
        wear(WOFInit.Item.APTDMG_HARNESS.get(), WOFInit.Item.APTDM_GEAR.get(), stack(WOFInit.Item.APTDMG_HANDLE.get()),
                stack(WOFInit.Item.APTDMG_HANDLE.get()), rounds, rounds.func_77946_l(), cartridge());
        drawHandles();
        // With the right hook stuck in the wall, the reload leaves the main hand at 0 shots while
        // the off hand loads 1.
        hookWall();
        ServerPlayerEntity player = Host.serverPlayer();
        press(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding());
        for (int i = 0; i < 31; i++)
            Host.tickServer();
        assertEquals(0, APTDMGHandleItem.getShotsLeft(player.func_184614_ca()));
        assertEquals(1, APTDMGHandleItem.getShotsLeft(player.func_184592_cb()));

        BlockPos glass = new BlockPos(0, 65, 4);
        Host.serverWorld().func_175656_a(glass, Blocks.field_150359_w.func_176223_P());
        // The off hand's shot breaks glass placed 4 blocks ahead within one more tick.
        press(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding());
        Host.tickServer();
        assertTrue(Host.serverWorld().func_175623_d(glass));
    }

    // Shoots the right hook at a wall 10 blocks ahead and lets it stick.
    static TDMGHookEntity hookWall() {
        // Builds a 5 by 7 stone wall at z 10, from x -2 to 2 and y 62 to 68. Four ticks are then
        // enough for the right hook to fly and stick; if it does not, the failure message prints
        // the hook's position and motion.
        for (int x = -2; x <= 2; x++)
            for (int y = 62; y <= 68; y++)
                Host.serverWorld().func_175656_a(new BlockPos(x, y, 10), Blocks.field_150348_b.func_176223_P());
        press(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding());
        for (int i = 0; i < 4; i++)
            Host.tickServer();
        TDMGHookEntity hook = TDMGMovementCapabilityHandler.getTDMGMovementCap(Host.serverPlayer()).get().getHook(HandSide.RIGHT, Host.serverWorld());
        assertNotNull(hook);
        assertTrue(hook.isStuck(), hook.func_213303_ch() + " " + hook.func_213322_ci());
        return hook;
    }

    // T14: a client swinging on a stretched wire sends its fall distance; the server's fall distance follows it.
    @Test
    void fallDamageReset() {
        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        hookWall();
        ServerPlayerEntity player = Host.serverPlayer();
        // The server's fall distance starts at 30 before the client, placed behind the hook and
        // moving straight down at -1, runs one tick.
        player.field_70143_R = 30;
        Host.clientPlayer().func_70107_b(0.5, 64, -3);
        Host.clientPlayer().func_213293_j(0, -1, 0);
        Host.tickClient();
        // The stretched wire changes the client's vertical motion from -1. The fall distance the
        // client sends then lowers the server's value below 30 to match the client's exactly.
        assertNotEquals(-1, Host.clientPlayer().func_213322_ci().field_72448_b);
        assertTrue(player.field_70143_R < 30);
        assertEquals(Host.clientPlayer().field_70143_R, player.field_70143_R);
    }

    // T16: a stuck hook is saved at logout and rebuilt at the same place, with its wire length, on the first tick after login.
    @Test
    void hooksKeptOverRelog() {
        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        TDMGHookEntity hook = hookWall();
        double length = TDMGMovementCapabilityHandler.getTDMGMovementCap(Host.serverPlayer()).get().getWireLength(HandSide.RIGHT);
        // A wire longer than 5 ensures there is a real length to compare after the relog.
        assertTrue(length > 5);
        // One server tick after the relog must rebuild the hook as a new entity at the same
        // position. It must keep the wire length to within 1e-6 and have TDM mode back on. A
        // further tick checks the rebuilt hook is not removed.
        Host.relog();
        Host.tickServer();
        TDMGMovementCapabilityHandler.TDMGMovementCap cap = TDMGMovementCapabilityHandler.getTDMGMovementCap(Host.serverPlayer()).get();
        TDMGHookEntity back = cap.getHook(HandSide.RIGHT, Host.serverWorld());
        assertNotNull(back);
        assertNotSame(hook, back);
        assertTrue(back.func_70089_S() && back.isStuck());
        assertEquals(hook.func_213303_ch(), back.func_213303_ch());
        assertEquals(length, cap.getWireLength(HandSide.RIGHT), 1e-6);
        assertTrue(cap.isTDMModeActive());
        Host.tickServer();
        assertTrue(back.func_70089_S());
    }
}
