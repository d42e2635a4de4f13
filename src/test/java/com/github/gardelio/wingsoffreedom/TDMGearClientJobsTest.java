package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.wingsoffreedom.client.sound.TDMGBoostSound;
import com.github.gardelio.wingsoffreedom.client.sound.TDMGSwingingSound;
import com.github.gardelio.wingsoffreedom.client.util.handler.TDMPhysicsHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraftforge.items.ItemStackHandler;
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
        wearGear(WOFInit.Item.THUNDERSPEAR_TIME.get());
        drawHandles();
        hookWall();
        ClientPlayerEntity player = Host.clientPlayer();
        player.func_70107_b(0.5, 64, -3);
        player.func_213293_j(0.3, 0, 0.3);
        Host.tickClient();
        RenderSystem.clearDrawLog();
        Minecraft.func_71410_x().field_71460_t.func_195458_a(1.0F, 0L, true);
        List<String> log = RenderSystem.getDrawLog();

        ItemStackHandler gear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(1).getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve().get().getStackHandler();
        int gas = GasCartridgeItem.getStoredGas(gear.getStackInSlot(12)) + GasCartridgeItem.getStoredGas(gear.getStackInSlot(13));
        assertTrue(gas > 0 && gas < 400);
        assertTrue(log.contains("blit wingsoffreedom:textures/gui/hud_icons.png at 123,212 size " + Math.round(gas * 180f / 400) + "x3 uv 1.0,26.0 of 256x256"));
        assertFalse(log.contains("hud EXPERIENCE"));
        assertTrue(log.contains("blit wingsoffreedom:textures/gui/hud_icons.png at 206,108 size " + Math.round(TDMPhysicsHandler.getRelBoostCooldown(1) * 15) + "x3 uv 45.0,6.0 of 256x256"));
        assertTrue(log.contains("blit wingsoffreedom:textures/gui/hud_icons.png at 220,116 size 4x7 uv 13.0,1.0 of 256x256"));
        assertTrue(log.stream().anyMatch(line -> line.startsWith("render type lyonheart_default[wingsoffreedom:textures/entity/tdmg_wire.png]")));
        assertTrue(log.contains("item 1 wingsoffreedom:tdmg_handle as FIRST_PERSON_LEFT_HAND light f00000"));
        String camera = log.stream().filter(line -> line.startsWith("camera ")).findFirst().get();
        float roll = Float.parseFloat(camera.substring(camera.indexOf("roll ") + 5));
        assertTrue(roll != 0 && Math.abs(roll) <= 30, camera);

        List<ISound> sounds = Minecraft.func_71410_x().func_147118_V().getPlayedSounds();
        assertTrue(sounds.stream().anyMatch(sound -> sound instanceof TDMGSwingingSound));
        player.field_71158_b.field_192832_b = 1;
        Host.pressKey(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), true);
        Host.pressKey(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), false);
        player.field_71158_b.field_192832_b = 0;
        assertTrue(sounds.stream().anyMatch(sound -> sound instanceof TDMGBoostSound));
    }
}
