// Replacement for the lyonheart library's holo GUI element, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;

// A rectangle of a holo GUI. x and y are relative to the parent panel; getPos() is absolute (GUI units).
public class HoloGuiElement<T extends TileEntity> {
    protected final HoloGui<T> holoGui;
    @Nullable
    protected HoloGuiPanel<T> parent;
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    protected float texWidth;
    protected float texHeight;
    protected Vec2f backgroundPos = new Vec2f(0F, 0F);
    protected ITexture backgroundTexture;
    protected boolean shouldRenderBackground = false;
    @Nullable
    protected List<ITextComponent> tooltip;
    protected int zLayer = 0;
    protected boolean visible = true;

    public HoloGuiElement(HoloGui<T> holoGui, float x, float y, float width, float height) {
        this.holoGui = holoGui;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.texWidth = width;
        this.texHeight = height;
        this.backgroundTexture = holoGui.getTexture();
    }

    public HoloGuiElement<T> setTooltip(List<ITextComponent> tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public HoloGuiElement<T> setRenderBackground(boolean shouldRenderBackground) {
        this.shouldRenderBackground = shouldRenderBackground;
        return this;
    }

    public HoloGuiElement<T> setTexSize(float texWidth, float texHeight) {
        this.texWidth = texWidth;
        this.texHeight = texHeight;
        return this;
    }

    public HoloGuiElement<T> setBackgroundPos(float u, float v) {
        this.backgroundPos = new Vec2f(u, v);
        return this;
    }

    public HoloGuiElement<T> setBackgroundTexture(ITexture backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
        return this;
    }

    public HoloGuiElement<T> setZLayer(int zLayer) {
        this.zLayer = zLayer;
        return this;
    }

    public HoloGuiElement<T> setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public int getZLayer() {
        return zLayer;
    }

    public boolean isVisible(T te) {
        return visible;
    }

    void setParent(@Nullable HoloGuiPanel<T> parent) {
        this.parent = parent;
    }

    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public Vec2f getPos() {
        return parent == null ? new Vec2f(x, y) : parent.getPos().add(x, y);
    }

    protected Vec2f getBackgroundPos(T te) {
        return backgroundPos;
    }

    protected boolean isCursorInside(Vec2f cursor) {
        if (!HoloGui.isCursorSet(cursor)) return false;
        Vec2f pos = getPos();
        return cursor.x >= pos.x && cursor.x <= pos.x + width && cursor.y >= pos.y && cursor.y <= pos.y + height;
    }

    @Nullable
    protected List<ITextComponent> getTooltip(T te) {
        return tooltip;
    }

    // The tooltip of this element (or, in panels, of the topmost child) under the cursor.
    @Nullable
    public List<ITextComponent> getHoveredTooltip(T te, Vec2f cursor) {
        return isCursorInside(cursor) ? getTooltip(te) : null;
    }

    // Returns true when the click was consumed; plain elements never consume clicks.
    public boolean onClick(T te, Vec2f cursor) {
        return false;
    }

    public void render(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, float partialTick, int combinedLight) {
        if (shouldRenderBackground) {
            holoGui.renderInHoloGui(backgroundTexture, matrixStack, buffer, getPos(), width, height, getBackgroundPos(te), texWidth, texHeight, combinedLight);
        }
    }
}
