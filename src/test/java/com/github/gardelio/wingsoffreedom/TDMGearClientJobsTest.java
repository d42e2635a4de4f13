/*
 * Drives the client half of the gear. Each test equips gear, draws handles and hooks a wall using
 * helpers statically imported from TDMGearCombatJobsTest, then ticks the client. It then inspects
 * what came out: the RenderSystem draw log, the played sounds, the player model's arm angles,
 * tooltip text and key binding states. Each test boots afresh in `@BeforeEach`, so gear, held keys
 * and world edits from one test start over in the next. Draw log checks compare exact strings, so
 * the HUD's screen positions, sizes and texture UVs must match these literals.
 */
package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.wingsoffreedom.client.sound.TDMGBoostSound;
import com.github.gardelio.wingsoffreedom.client.sound.TDMGSwingingSound;
import com.github.gardelio.wingsoffreedom.client.util.handler.TDMPhysicsHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.client.util.other.TDMModeKeyBinding;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.client.util.InputMappings;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.items.ItemStackHandler;
import org.lwjgl.glfw.GLFW;
import net.minecraftforge.fml.loading.Host;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.github.gardelio.wingsoffreedom.TDMGearCombatJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

class TDMGearClientJobsTest {

    @BeforeEach
    void boot() {
        Host.boot(WingsOfFreedom.class);
    }

    // T15: a frame while swinging on a hook draws the HUD bars and hook marker, the wire, the hands and a rolled camera;
    // the swinging and boost sounds play.
    @Test
    void renderWhileSwinging() {
        // Full gear with time thunderspears, then TDM mode on, then the right hook stuck in a
        // stone wall ten blocks ahead: the state the HUD bars, hook marker and wire drawing all
        // need.
        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        hookWall();
        ClientPlayerEntity player = Host.clientPlayer();
        // The player is moved behind the hooked wall and given sideways motion so that one client
        // tick puts it into a swing; the camera roll and the swinging sound below depend on this.
        player.func_70107_b(0.5, 64, -3);
        player.func_213293_j(0.3, 0, 0.3);
        Host.tickClient();
        // The log is cleared only after the tick, so it holds the draws of the single frame
        // rendered next and nothing from setup.
        RenderSystem.clearDrawLog();
        Minecraft.func_71410_x().field_71460_t.func_195458_a(1.0F, 0L, true);
        List<String> log = RenderSystem.getDrawLog();

        // Wearables slot 1 holds the worn gear, and the gear's own handler keeps the two
        // cartridges in slots 12 and 13, as wearGear loads them.
        ItemStackHandler gear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(1).getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve().get().getStackHandler();
        int gas = GasCartridgeItem.getStoredGas(gear.getStackInSlot(12)) + GasCartridgeItem.getStoredGas(gear.getStackInSlot(13));
        // The two cartridges start at 200 each, 400 in all. The swing must have used some gas but
        // not all of it, otherwise the bar checked next would be empty or full.
        assertTrue(gas > 0 && gas < 400);
        // The gas bar width scales the remaining gas to 180 pixels: with 300 left it is round(300
        // * 180 / 400) = 135 pixels wide.
        assertTrue(log.contains("blit wingsoffreedom:textures/gui/hud_icons.png at 123,212 size " + Math.round(gas * 180f / 400) + "x3 uv 1.0,26.0 of 256x256"));
        assertFalse(log.contains("hud EXPERIENCE"));
        // The cooldown bar width is the relative boost cooldown for 1 scaled to 15 pixels and
        // rounded; a value of 0.4 would give 6 pixels.
        assertTrue(log.contains("blit wingsoffreedom:textures/gui/hud_icons.png at 206,108 size " + Math.round(TDMPhysicsHandler.getRelBoostCooldown(1) * 15) + "x3 uv 45.0,6.0 of 256x256"));
        assertTrue(log.contains("blit wingsoffreedom:textures/gui/hud_icons.png at 220,116 size 4x7 uv 13.0,1.0 of 256x256"));
        assertTrue(log.stream().anyMatch(line -> line.startsWith("render type lyonheart_default[wingsoffreedom:textures/entity/tdmg_wire.png]")));
        assertTrue(log.contains("item 1 wingsoffreedom:tdmg_handle as FIRST_PERSON_LEFT_HAND light f00000"));
        // The first camera entry ends in its roll. Adding 5 to the index of "roll " skips exactly
        // that five-character label before parsing the number.
        String camera = log.stream().filter(line -> line.startsWith("camera ")).findFirst().get();
        float roll = Float.parseFloat(camera.substring(camera.indexOf("roll ") + 5));
        // The roll must be nonzero with a magnitude of at most 30; the camera line is passed as
        // the failure message.
        assertTrue(roll != 0 && Math.abs(roll) <= 30, camera);

        // The same list object is queried again after the boost below, so the second check relies
        // on it showing sounds played later.
        List<ISound> sounds = Minecraft.func_71410_x().func_147118_V().getPlayedSounds();
        assertTrue(sounds.stream().anyMatch(sound -> sound instanceof TDMGSwingingSound));
        // Boost is tapped while forward is held, and the two keys are released in reverse order of
        // pressing.
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74351_w, true);
        Host.pressKey(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), true);
        Host.pressKey(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), false);
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74351_w, false);
        assertTrue(sounds.stream().anyMatch(sound -> sound instanceof TDMGBoostSound));
    }

    // T15 (poses): the local player drawn in third person with AP gear hooked to a wall ahead: the right arm points at it.
    @Test
    void apArmPointsAtHook() {
        // The second rounds slot gets a copy, so the two slots do not hold the same stack object.
        ItemStack rounds = new ItemStack(WOFInit.Item.AP_ROUND.get());
        // The AP gear's slots are handles in 0 and 1, rounds in 2 and 3, and one cartridge in 4.
        wear(WOFInit.Item.APTDMG_HARNESS.get(), WOFInit.Item.APTDM_GEAR.get(), new ItemStack(WOFInit.Item.APTDMG_HANDLE.get()),
                new ItemStack(WOFInit.Item.APTDMG_HANDLE.get()), rounds, rounds.func_77946_l(), cartridge());
        drawHandles();
        hookWall();
        Host.tickClient();
        ClientPlayerEntity player = Host.clientPlayer();
        Minecraft minecraft = Minecraft.func_71410_x();
        // Rendering the local player once through the entity renderer manager sets the model's arm
        // angles for this frame; 0xF000F0 is the packed light value passed to it.
        minecraft.func_175598_ae().func_229084_a_(player, 0, 0, 0, 0, 1F, new MatrixStack(), minecraft.func_228019_au_().func_228487_b_(), 0xF000F0);
        // The model is fetched from the skin map by the player's skin type, which picks the
        // renderer used by the call above.
        PlayerModel<?> model = minecraft.func_175598_ae().getSkinMap().get(player.func_175154_l()).func_217764_d();
        // A right arm pitched near -90 degrees (within 10) is raised level toward the hook. A yaw
        // within 20 degrees of zero keeps it aimed straight ahead, where the wall was built.
        assertEquals(-90, Math.toDegrees(model.field_178723_h.field_78795_f), 10);
        assertEquals(0, Math.toDegrees(model.field_178723_h.field_78796_g), 20);
    }

    /**
     * Collects an item's tooltip as plain strings with left shift and left control held, so lines
     * shown only with those keys appear. The finally block releases both even if building the
     * tooltip throws. Lines come out as untranslated keys here, which is why the expected strings
     * below are keys.
     */
    static List<String> tooltip(ItemStack stack) {
        List<ITextComponent> lines = new ArrayList<>();
        InputMappings.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        InputMappings.setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        try {
            stack.func_77973_b().func_77624_a(stack, Host.clientWorld(), lines, ITooltipFlag.TooltipFlags.NORMAL);
        } finally {
            InputMappings.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, false);
            InputMappings.setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        }
        List<String> strings = new ArrayList<>();
        for (ITextComponent line : lines)
            strings.add(line.getString());
        return strings;
    }

    // T17: the creative tab's preset gear carries its parts and stats; the gear, handle and cartridge tooltips show them.
    @Test
    void tooltipsAndPresetGear() {
        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        WingsOfFreedom.WOF_TAB.func_78018_a(tab);
        // The preset gear is the first TDM gear stack the WOF tab lists.
        ItemStack gear = tab.stream().filter(stack -> stack.func_77973_b() == WOFInit.Item.TDM_GEAR.get()).findFirst().get();
        TDMGCapabilityHandler.TDMGCap<?> cap = gear.getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve().get();
        assertEquals(WOFInit.Item.TURBINE.get(), cap.getMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.TURBINE).func_77973_b());
        assertEquals(WOFInit.Item.HOOK_LAUNCHER.get(), cap.getMainPart(DefaultTDMGCapabilityHandler.DefaultTDMGCap.DefaultTDMGMainPartEnum.RIGHT_HOOK_LAUNCHER).func_77973_b());
        // The preset's modified stats are a wire length of 60 and gas consumption 0.9; the tooltip
        // below shows the latter as (0.9 - 1) * 100 = -10.0%.
        assertEquals(60, cap.getTDMGStats().calcModifiedValue(TDMGStatsEnum.WIRE_LENGTH));
        assertEquals(0.9, cap.getTDMGStats().calcModifiedValue(TDMGStatsEnum.GAS_CONSUMPTION), 1e-9);
        assertTrue(cap.canSplitHooks());

        // Handles go into slots 0 and 1 and one 200 cartridge into slot 12, so the tooltip reads
        // 2/2 handles and 200 of a 400 capacity.
        cap.getStackHandler().insertItem(0, new ItemStack(WOFInit.Item.TDMG_HANDLE.get()), false);
        cap.getStackHandler().insertItem(1, new ItemStack(WOFInit.Item.TDMG_HANDLE.get()), false);
        cap.getStackHandler().insertItem(12, cartridge(), false);
        List<String> lines = tooltip(gear);
        assertTrue(lines.contains("[key.keyboard.h] - tooltip.wingsoffreedom.tdmg_equip_handles"));
        assertTrue(lines.contains(" tooltip.wingsoffreedom.tdmg_handles: 2/2"));
        assertTrue(lines.contains(" tooltip.wingsoffreedom.stored_gas: 200mB/400mB"));
        assertTrue(lines.contains(" tdmg_stat.wingsoffreedom.wire_length: 60.0 blocks"));
        assertTrue(lines.contains(" tdmg_stat.wingsoffreedom.gas_consumption: -10.0%"));
        assertTrue(tooltip(new ItemStack(WOFInit.Item.TDMG_HANDLE.get())).contains(" [wingsoffreedom.other.tdm_modekey.keyboard.f]tooltip.wingsoffreedom.tdmg_thunderspears_shoot"));
        // A lone cartridge reports its own capacity of 200, not the gear's 400.
        assertTrue(tooltip(cartridge()).contains("tooltip.wingsoffreedom.stored_gas: 200mB/200mB"));
    }

    // T18: the hook bindings share the mouse buttons with attack and use; in TDM mode only the hook bindings are down
    // and the hook fires, outside it only the vanilla ones. Moving a hook binding off the key gives use its context back.
    @Test
    void tdmModeKeyBindings() {
        // Both bindings sit on the same mouse button, so which one reports down depends only on
        // the key conflict contexts checked next.
        KeyBinding use = Minecraft.func_71410_x().field_71474_y.field_74313_G, hook = WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding();
        assertTrue(use.getKeyConflictContext() instanceof TDMModeKeyBinding.NotTDMModeKeyConflictContext);
        assertSame(TDMModeKeyBinding.TDM_MODE, hook.getKeyConflictContext());
        // Without gear TDM mode is off, so only use reports down.
        Host.pressKey(use, true);
        assertTrue(use.func_151470_d());
        assertFalse(hook.func_151470_d());
        Host.pressKey(use, false);

        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        // After drawHandles turns TDM mode on, the same press reverses: hook is down, use is not,
        // and the right hook appears on the server.
        Host.pressKey(use, true);
        assertFalse(use.func_151470_d());
        assertTrue(hook.func_151470_d());
        Host.pressKey(use, false);
        assertNotNull(TDMGMovementCapabilityHandler.getTDMGMovementCap(Host.serverPlayer()).get().getHook(HandSide.RIGHT, Host.serverWorld()));

        // The original key is kept so it can be put back. Moving the hook to J leaves use with no
        // clash, so it returns to the plain in-game context. Restoring the key gives use the
        // TDM-aware context again.
        InputMappings.Input mouseRight = hook.getKey();
        hook.setKeyModifierAndCode(KeyModifier.NONE, InputMappings.Type.KEYSYM.func_197944_a(GLFW.GLFW_KEY_J));
        assertSame(KeyConflictContext.IN_GAME, use.getKeyConflictContext());
        hook.setKeyModifierAndCode(KeyModifier.NONE, mouseRight);
        assertTrue(use.getKeyConflictContext() instanceof TDMModeKeyBinding.NotTDMModeKeyConflictContext);
    }
}
