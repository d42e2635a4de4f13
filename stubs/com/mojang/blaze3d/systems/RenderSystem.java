// Stand-in for Mojang's render system: no GL; it keeps the GL state it is given and a log of what was drawn.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.platform.GlStateManager;

/**
 * Only stores each setting in static fields, while Minecraft's RenderSystem checks the render
 * thread and passes every call on to OpenGL through GlStateManager.
 */
public class RenderSystem {
    private static final List<String> DRAW_LOG = new ArrayList<>();
    private static boolean blend;
    private static boolean alphaTest;
    private static boolean depthTest = true;
    private static boolean texture = true;
    private static float lineWidth = 1.0F;
    private static final float[] COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
    private static GlStateManager.SourceFactor srcRgb = GlStateManager.SourceFactor.ONE;
    private static GlStateManager.DestFactor dstRgb = GlStateManager.DestFactor.ZERO;
    private static GlStateManager.SourceFactor srcAlpha = GlStateManager.SourceFactor.ONE;
    private static GlStateManager.DestFactor dstAlpha = GlStateManager.DestFactor.ZERO;

    // Every drawing stand-in reports here what it was asked to draw.
    public static void recordDraw(String what) {
        DRAW_LOG.add(what);
    }

    public static List<String> getDrawLog() {
        return Collections.unmodifiableList(DRAW_LOG);
    }

    public static void clearDrawLog() {
        DRAW_LOG.clear();
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void enableAlphaTest() {
        alphaTest = true;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableTexture() {
        texture = true;
    }

    public static void disableTexture() {
        texture = false;
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }

    public static void color4f(float red, float green, float blue, float alpha) {
        COLOR[0] = red;
        COLOR[1] = green;
        COLOR[2] = blue;
        COLOR[3] = alpha;
    }

    public static void defaultBlendFunc() {
        blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcFactor, GlStateManager.DestFactor dstFactor, GlStateManager.SourceFactor srcFactorAlpha, GlStateManager.DestFactor dstFactorAlpha) {
        srcRgb = srcFactor;
        dstRgb = dstFactor;
        srcAlpha = srcFactorAlpha;
        dstAlpha = dstFactorAlpha;
    }
}
