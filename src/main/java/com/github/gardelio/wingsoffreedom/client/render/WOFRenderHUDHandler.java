/*
 * Draws the gear's HUD pieces in the pre-render overlay event: the gear stack near the bottom
 * centre, hook markers and wire lengths beside the crosshair, a hook-angle gauge while the angle
 * key is held, and boost-cooldown and gas bars in the places that client config picks. The single
 * handler runs once for each overlay element type, and each branch tests event.getType() so that
 * each piece is drawn under its own element. Branches that take over a vanilla element cancel that
 * element's event. The gas totals and the cooldown fraction are computed up front and shared by
 * every bar branch. renderLineInGui draws the gauge's two spokes as plain coloured lines.
 */
package com.github.gardelio.wingsoffreedom.client.render;

import com.github.gardelio.lyonheart.common.util.enums.LengthUnits;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.client.util.handler.TDMPhysicsHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldVertexBufferUploader;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.IItemProvider;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.opengl.GL11;

public class WOFRenderHUDHandler {
    /**
     * Built once when the class initializes, so WOFInit's TDM_GEAR supplier must already resolve
     * at that point.
     */
    private static final ItemStack TDMG_STACK = new ItemStack((IItemProvider) WOFInit.Item.TDM_GEAR.get());

    /**
     * Called for every RenderGameOverlayEvent.Pre, so all the work below repeats per element type;
     * drawing only happens when the gear is worn and the movement capability exists.
     */
    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGameOverlayEvent.Pre event) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // Reads the stack in the TDMG wearable slot; it may hold any item, which the instanceof
        // test below checks before the cast.
        ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
        if (player != null && !player.func_175149_v()) {
            Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(player);
            // The TDMearItem test guards the cast that follows; with any other item in the slot
            // nothing is drawn.
            if (optional.isPresent() && tdmGear.func_77973_b() instanceof TDMGearItem){
                TDMGMovementCapabilityHandler.TDMGMovementCap tdmgMovementCap = optional.get();
                ItemStack[] gasCartridges = ((TDMGearItem)tdmGear.func_77973_b()).getGasCartridges(tdmGear);
                int totalGas = 0;
                // Each cartridge counts as holding at most 200, e.g. 3 cartridges give 600. With
                // no cartridges both totals are 0, the float divisions in the gas bars give NaN,
                // and Math.round returns 0, so the fill is empty.
                int totalCapacity = gasCartridges.length * 200;
                // Used as a fraction of each bar's fill width: 0.5 fills 90 of 180 px, or 7 or 8
                // of 15 px after rounding.
                float boostCooldown = TDMPhysicsHandler.getRelBoostCooldown(event.getPartialTicks());
                for (ItemStack cartridge : gasCartridges) {
                    totalGas += GasCartridgeItem.getStoredGas(cartridge);
                }
                // Placed only during the ALL pass so it is drawn once per frame, centred by
                // subtracting 8 from half of func_198107_o. It sits 46 or 52 above func_198087_p,
                // depending on func_184812_l_.
                if (event.getType() == RenderGameOverlayEvent.ElementType.ALL && tdmgMovementCap.isTDMModeActive() && !player.func_175149_v()) {
                    Minecraft.func_71410_x().func_175599_af().func_180450_b(TDMG_STACK, event.getWindow().func_198107_o() / 2 - 8, event.getWindow().func_198087_p() - (player.func_184812_l_() ? 46: 52));
                }
                // Selects WOF_HUD_ICONS before any icon draw below; the wire-length branches
                // select it again after their text.
                Minecraft.func_71410_x().field_71446_o.func_110577_a(WOFClientInit.Texture.WOF_HUD_ICONS.getResourceLocation());
                if (event.getType() == RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
                    // A null hook means nothing is drawn for that side.
                    TDMGHookEntity leftHook = tdmgMovementCap.getHook(HandSide.LEFT, player.field_70170_p);
                    TDMGHookEntity rightHook = tdmgMovementCap.getHook(HandSide.RIGHT, player.field_70170_p);
                    if (leftHook != null) {
                        RenderSystem.enableBlend();
                        RenderSystem.enableAlphaTest();
                        // With ONE_MINUS_DST_COLOR and ONE_MINUS_SRC_COLOR the colour becomes
                        // src*(1-dst) + dst*(1-src), so the marker inverts against whatever lies
                        // behind it. The alpha factors ONE and ZERO keep the source alpha.
                        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.ONE_MINUS_DST_COLOR, GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                        // A hook that is stuck and not returning gets the attached marker and an
                        // optional length label. A hook still flying or being reeled in gets the
                        // other icon.
                        if (leftHook.isStuck() && !leftHook.isReturning()) {
                            // Integer division centres the marker: with func_198107_o at 427,
                            // (427-15)/2 - 3 = 203.
                            AbstractGui.func_238463_a_(event.getMatrixStack(), (event.getWindow().func_198107_o() - 15)/2 - 3, (event.getWindow().func_198087_p() - 7)/2, 0f, 1f, 4, 7, 256, 256);
                            if (WOFConfigHandler.CLIENT.RENDER_WIRE_LENGTH.get()) {
                                // Converts the wire length to the configured unit and rounds it to
                                // one decimal, e.g. 12.345 becomes 123.45, then 123, then 12.3,
                                // with the unit suffix appended.
                                String text = Math.round(LyonheartConfigHandler.CLIENT.LENGTH_UNIT.get().fromMeters(tdmgMovementCap.getWireLength(HandSide.LEFT)) * 10)/10f + LyonheartConfigHandler.CLIENT.LENGTH_UNIT.get().getUnit();
                                // Subtracting the width from func_78256_a right-aligns the text so
                                // it ends 8 px left of the marker's anchor.
                                AbstractGui.func_238476_c_(event.getMatrixStack(), Minecraft.func_71410_x().field_71466_p, text, (event.getWindow().func_198107_o() - 15)/2 - 8 - Minecraft.func_71410_x().field_71466_p.func_78256_a(text), (event.getWindow().func_198087_p() - 7)/2, 0xFFFFFF);
                                // Selects the icon resource again after the text, so later icon
                                // draws do not use whatever the font left selected.
                                Minecraft.func_71410_x().field_71446_o.func_110577_a(WOFClientInit.Texture.WOF_HUD_ICONS.getResourceLocation());
                            }
                        } else {
                            // The other icon is 7 px wide and anchored on (width-25)/2, not
                            // (width-15)/2.
                            AbstractGui.func_238463_a_(event.getMatrixStack(), (event.getWindow().func_198107_o() - 25)/2 - 0, (event.getWindow().func_198087_p() - 7)/2, 18, 1, 7, 7, 256, 256);
                        }
                    }
                    if (rightHook != null) {
                        RenderSystem.enableBlend();
                        RenderSystem.enableAlphaTest();
                        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.ONE_MINUS_DST_COLOR, GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                        if (rightHook.isStuck() && !rightHook.isReturning()) {
                            // Mirrors the left marker: +14 instead of -3 from the same anchor,
                            // with another texture column.
                            AbstractGui.func_238463_a_(event.getMatrixStack(), (event.getWindow().func_198107_o() - 15)/2 + 14, (event.getWindow().func_198087_p() - 7)/2, 13, 1, 4, 7, 256, 256);
                            if (WOFConfigHandler.CLIENT.RENDER_WIRE_LENGTH.get()) {
                                String text = Math.round(LyonheartConfigHandler.CLIENT.LENGTH_UNIT.get().fromMeters(tdmgMovementCap.getWireLength(HandSide.RIGHT)) * 10)/10f + LyonheartConfigHandler.CLIENT.LENGTH_UNIT.get().getUnit();
                                // The right label starts at a fixed +24 and grows rightward, so no
                                // width subtraction is needed.
                                AbstractGui.func_238476_c_(event.getMatrixStack(), Minecraft.func_71410_x().field_71466_p, text, (event.getWindow().func_198107_o() - 15)/2 + 24, (event.getWindow().func_198087_p() - 7)/2, 0xFFFFFF);
                                Minecraft.func_71410_x().field_71446_o.func_110577_a(WOFClientInit.Texture.WOF_HUD_ICONS.getResourceLocation());
                            }
                        } else {
                            AbstractGui.func_238463_a_(event.getMatrixStack(), (event.getWindow().func_198107_o() - 25)/2 + 18, (event.getWindow().func_198087_p() - 7)/2, 36, 1, 7, 7, 256, 256);
                        }
                    }
                    // Restores the default blend after the inverting markers. The 0.75 alpha tints
                    // the cooldown bar and gauge until colour is reset to opaque at the end of
                    // this branch.
                    RenderSystem.defaultBlendFunc();
                    RenderSystem.color4f(1f, 1f, 1f, 0.75f);
                    // Vertical lift of the angle gauge above centre: 12 normally, and 19 when the
                    // crosshair cooldown bar takes the space just above the crosshair.
                    int hookAngleIndicatorYOffset=12;
                    if (WOFConfigHandler.CLIENT.BOOST_COOLDOWN_BAR_POSITION.get() == WOFConfigHandler.Client.BoostCooldownBarPositon.CROSSHAIR && tdmgMovementCap.isTDMModeActive()) {
                        // A 17x5 frame sits above the crosshair, and a fill of up to 15 px goes
                        // inside it, e.g. a cooldown of 0.4 gives 6 px.
                        AbstractGui.func_238463_a_(event.getMatrixStack(), (event.getWindow().func_198107_o() - 17)/2, (event.getWindow().func_198087_p() - 15)/2 - 5, 44, 0, 17, 5, 256, 256);
                        AbstractGui.func_238463_a_(event.getMatrixStack(), (event.getWindow().func_198107_o() - 15)/2, (event.getWindow().func_198087_p() - 15)/2 - 4, 45, 6, Math.round(boostCooldown*15), 3, 256, 256);
                        hookAngleIndicatorYOffset=19;
                    }
                    // The gauge appears only while the hook-angle key is held and the gear
                    // capability allows split hooks.
                    if (WOFClientInputHandler.TDMG_SET_HOOK_ANGLE.getState().isDown()) {
                        Optional<TDMGCapabilityHandler.TDMGCap<?>> tdmgCapOptional = TDMGCapabilityHandler.getTDMGCap(player);
                        if (tdmgCapOptional.isPresent() && tdmgCapOptional.get().canSplitHooks()){
                            int hookAngle = tdmgMovementCap.getHookAngle(player);
                            // The half-pixel shifts put the spoke origin on the gauge's centre;
                            // yLineStart follows the same lift as the gauge sprite.
                            float xLineStart = event.getWindow().func_198107_o() / 2f - 0.5f;
                            float yLineStart = (event.getWindow().func_198087_p() - 9) / 2f - hookAngleIndicatorYOffset + 8.5f;
                            // Each spoke is 8 px long and tilted hookAngle degrees from straight
                            // up, e.g. 30 degrees gives an x offset of 4 and a rise of about 6.93.
                            // The two mirrored spokes form a V, which closes to one vertical line
                            // at 0.
                            float xLineOffset = (float) Math.sin(Math.toRadians(hookAngle)) * 8;
                            float yLineEnd = yLineStart - (float) Math.cos(Math.toRadians(hookAngle)) * 8;
                            AbstractGui.func_238463_a_(event.getMatrixStack(), (event.getWindow().func_198107_o() - 17)/2, (event.getWindow().func_198087_p() - 9)/2 - hookAngleIndicatorYOffset, 0f, 30f, 17, 9, 256, 256);
                            renderLineInGui(event.getMatrixStack(), xLineStart, yLineStart, xLineStart + xLineOffset, yLineEnd ,2f , 1f, 0f, 0f, 1f);
                            renderLineInGui(event.getMatrixStack(), xLineStart, yLineStart, xLineStart - xLineOffset, yLineEnd ,2f , 1f, 0f, 0f, 1f);
                            // The angle value with a degree sign goes at x = half of
                            // func_198107_o, 13 px above the gauge.
                            AbstractGui.func_238471_a_(event.getMatrixStack(), Minecraft.func_71410_x().field_71466_p, hookAngle + String.valueOf('\u00B0'), event.getWindow().func_198107_o() / 2, event.getWindow().func_198087_p() / 2 - hookAngleIndicatorYOffset - 13, 0xFFFFFF);
                        }
                    }
                    RenderSystem.color4f(1f, 1f, 1f, 1f);
                }
                // The ALL case covers func_184812_l_, under which the EXPERIENCE and JUMPBAR cases
                // are not relied on here.
                if ((event.getType() == RenderGameOverlayEvent.ElementType.EXPERIENCE || event.getType() == RenderGameOverlayEvent.ElementType.JUMPBAR || (player.func_184812_l_() && event.getType() == RenderGameOverlayEvent.ElementType.ALL)) && tdmgMovementCap.isTDMModeActive()) {
                    boolean renderCooldown = WOFConfigHandler.CLIENT.BOOST_COOLDOWN_BAR_POSITION.get() == WOFConfigHandler.Client.BoostCooldownBarPositon.EXPERIENCE_BAR;
                    boolean renderGas = WOFConfigHandler.CLIENT.GAS_BAR_POSITION.get() == WOFConfigHandler.Client.GasBarPositon.EXPERIENCE_BAR;
                    if (renderCooldown || renderGas) {
                        // Only the specific element is cancelled. Cancelling the ALL pre-event
                        // would cancel the whole overlay pass.
                        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) event.setCanceled(true);
                        RenderSystem.enableDepthTest();
                        // With both bars the 182-px slot is split into two 90-px frames; with one
                        // bar a single full-width frame is used.
                        if (renderCooldown && renderGas) {
                            AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o() / 2 - 91, event.getWindow().func_198087_p() - 29, 0, 16, 90, 5, 256, 256);
                            AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o() / 2 + 1, event.getWindow().func_198087_p() - 29, 0, 16, 90, 5, 256, 256);
                        } else {
                            AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o() / 2 - 91, event.getWindow().func_198087_p() - 29, 0, 10, 182, 5, 256, 256);
                        }
                        if (renderCooldown) {
                            // Cooldown always takes the left part, with fill widths of 88 or 180
                            // and a texture u that depends on whether gas shares the slot.
                            AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o() / 2 - 90, event.getWindow().func_198087_p() - 28, renderGas ? 75 : 1, 22, Math.round(boostCooldown * (renderGas ? 88 : 180)), 3, 256, 256);
                        }
                        if (renderGas) {
                            // Gas moves to the right half when it shares the slot, e.g. 300 of 600
                            // with both bars gives round(300*88/600) = 44 px.
                            AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o() / 2 + (renderCooldown ? 2 : -90), event.getWindow().func_198087_p() - 28, 1, 26, Math.round(totalGas * (renderCooldown ? 88f : 180f) / totalCapacity), 3, 256, 256);
                        }
                        // Turns depth testing back off after enabling it for the bars.
                        RenderSystem.disableDepthTest();
                    }
                }
                // Puts the cooldown bar in the armor row as an 81x5 frame with up to 79 px of
                // fill, cancelling the armor element outside the ALL pass.
                if ((event.getType() == RenderGameOverlayEvent.ElementType.ARMOR || (player.func_184812_l_() && event.getType() == RenderGameOverlayEvent.ElementType.ALL)) &&  WOFConfigHandler.CLIENT.BOOST_COOLDOWN_BAR_POSITION.get() == WOFConfigHandler.Client.BoostCooldownBarPositon.ARMOR && tdmgMovementCap.isTDMModeActive()) {
                    if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) event.setCanceled(true);
                    AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o()/2 - 91, event.getWindow().func_198087_p() - 46, 92, 16, 81, 5, 256, 256);
                    AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o()/2 - 90, event.getWindow().func_198087_p() - 45, 80, 22, Math.round(boostCooldown*79), 3, 256, 256);
                }
                // Puts the gas bar in the air row, 10 px right of centre, e.g. 150 of 400 gives
                // round(29.625) = 30 px.
                if ((event.getType() == RenderGameOverlayEvent.ElementType.AIR || (player.func_184812_l_() && event.getType() == RenderGameOverlayEvent.ElementType.ALL)) && WOFConfigHandler.CLIENT.GAS_BAR_POSITION.get() == WOFConfigHandler.Client.GasBarPositon.AIR && tdmgMovementCap.isTDMModeActive()) {
                    if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) event.setCanceled(true);
                    AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o() / 2 + 10, event.getWindow().func_198087_p() - 46, 92, 16, 81, 5, 256, 256);
                    AbstractGui.func_238463_a_(event.getMatrixStack(), event.getWindow().func_198107_o() / 2 + 11, event.getWindow().func_198087_p() - 45, 1, 26, Math.round(totalGas * 79f / totalCapacity), 3, 256, 256);
                }
                // Selects field_230665_h_ again, so drawing after this handler is not left with
                // the HUD icons selected.
                Minecraft.func_71410_x().field_71446_o.func_110577_a(AbstractGui.field_230665_h_);
            }
        }
    }

    /**
     * Draws one straight segment between two points in GUI space, transformed by the current
     * matrix of matrixStack. The colour components are floats, and the only caller passes 1, 0, 0,
     * 1.
     */
    protected static void renderLineInGui(MatrixStack matrixStack, float x0, float y0, float x1, float y1, float lineWidth, float red, float green, float blue, float alpha) {
        RenderSystem.lineWidth(lineWidth);
        // Texturing is off only for this line and is turned back on at the end, which the sprite
        // draws that follow rely on.
        RenderSystem.disableTexture();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        // Each pair of vertices in GL_LINES mode forms one segment, so exactly two vertices are
        // added.
        bufferbuilder.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        bufferbuilder.func_227888_a_(matrixStack.func_227866_c_().func_227870_a_(), x0, y0, 0f).func_227885_a_(red, green, blue, alpha).func_181675_d();
        bufferbuilder.func_227888_a_(matrixStack.func_227866_c_().func_227870_a_(), x1, y1, 0f).func_227885_a_(red, green, blue, alpha).func_181675_d();
        // The buffer must be finished before the upload call sends it for drawing.
        bufferbuilder.func_178977_d();
        WorldVertexBufferUploader.func_181679_a(bufferbuilder);
        RenderSystem.enableTexture();
    }
}
