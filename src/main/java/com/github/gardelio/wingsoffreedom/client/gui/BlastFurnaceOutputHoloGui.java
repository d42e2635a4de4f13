/*
 * Configures a world-space holographic display over a blast furnace output block entity, and
 * decides each frame whether that display is drawn for the local player. The item shown is always
 * the ultrahard steel ingot; only the count comes from the block entity's output stack. The
 * display opens with a horizontal and vertical animation, and its rotation is fixed.
 */
package com.github.gardelio.wingsoffreedom.client.gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.AnimatedOpeningHoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.ItemStackHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_ouput.BlastFurnaceOutputTileEntity;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class BlastFurnaceOutputHoloGui extends ItemStackHoloGui<BlastFurnaceOutputTileEntity> {
    public BlastFurnaceOutputHoloGui() {
        // The supplier runs against the block entity being displayed, so the count follows the
        // output stack as it changes, while the item stays fixed.
        super(tileEntity -> new Tuple<>(WOFInit.Item.ULTRAHARD_STEEL_INGOT.get(), tileEntity.getOutputStack().func_190916_E()));

        setAnimationType(AnimatedOpeningHoloGui.EnumAnimationType.HORIZONTAL_AND_VERTICAL);
        setRotationMode(HoloGui.EnumRotationMode.CONSTANT);
        // The -90 degree second component turns the panel a quarter turn from its default facing;
        // CONSTANT mode keeps that rotation instead of tracking the viewer.
        setRotation(0, -90.0f);
    }
    
    @Override
    public boolean shouldBeRendered(BlastFurnaceOutputTileEntity tileEntity, float partialTick) {
        // The display is hidden when there is no client player or when the player is a spectator.
        // Otherwise it is drawn only while the vector from the block's center to the player's eye
        // position (at this partial tick) measures under 13.0.
        if (Minecraft.func_71410_x().field_71439_g != null && !Minecraft.func_71410_x().field_71439_g.func_175149_v())
            return Vector3d.func_237489_a_(tileEntity.func_174877_v()).func_178788_d(Minecraft.func_71410_x().field_71439_g.func_174824_e(partialTick)).func_189985_c() < 13.0;
        else
            return false;
    }
}
