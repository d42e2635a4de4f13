// Replacement for the lyonheart library's holo GUI with an opening animation, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Opens with an expand animation while shouldBeRendered holds and closes when it stops holding.
// The class is registered on the Forge bus by the mod; its handler delivers holo GUI clicks.
public abstract class AnimatedOpeningHoloGui<T extends TileEntity> extends HoloGui<T> {
    private static final int OPENING_TICKS = 5;

    protected EnumAnimationType animationType = EnumAnimationType.HORIZONTAL_AND_VERTICAL;
    protected int openingTicks = 0;
    protected int prevOpeningTicks = 0;

    public AnimatedOpeningHoloGui(ITexture texture, float widthBlocks, float heightBlocks, int texWidth, int texHeight) {
        super(texture, widthBlocks, heightBlocks, texWidth, texHeight);
    }

    public enum EnumAnimationType {
        // Grows from the centre in both axes.
        HORIZONTAL_AND_VERTICAL
    }

    protected void setAnimationType(EnumAnimationType animationType) {
        this.animationType = animationType;
    }

    @Override
    public void tick(T te) {
        prevOpeningTicks = openingTicks;
        if (shouldBeRendered(te, 1F)) openingTicks = Math.min(openingTicks + 1, OPENING_TICKS);
        else openingTicks = Math.max(openingTicks - 1, 0);
        super.tick(te);
    }

    @Override
    protected float getOpenness(T te, float partialTicks) {
        return MathHelper.func_219799_g(partialTicks, prevOpeningTicks, openingTicks) / OPENING_TICKS;
    }

    @Override
    protected void applyOpening(MatrixStack matrixStack, float openness) {
        if (animationType == EnumAnimationType.HORIZONTAL_AND_VERTICAL) matrixStack.func_227862_a_(openness, openness, 1F);
    }

    // A use-key press (settled at tick START) goes to the first attached holo GUI whose cursor is on a button.
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || Minecraft.func_71410_x().field_71441_e == null) return;
        if (LyonheartClientInputHandler.KEY_USE.getState() != KeyState.INITIAL_PRESS) return;
        for (Map.Entry<TileEntity, HoloGui<?>> entry : TEHoloGuiCapabilityHandler.getAttachedHoloGuis()) {
            if (entry.getKey().func_145831_w() == Minecraft.func_71410_x().field_71441_e && click(entry.getValue(), entry.getKey())) return;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends TileEntity> boolean click(HoloGui<T> holoGui, TileEntity te) {
        return holoGui.onClick((T) te);
    }
}
