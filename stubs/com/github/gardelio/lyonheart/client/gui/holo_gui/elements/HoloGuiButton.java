// Replacement for the lyonheart library's holo GUI button, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import java.util.List;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;

// A panel that is pressed by a use-key click while the cursor is on it.
public class HoloGuiButton<T extends TileEntity> extends HoloGuiPanel<T> {
    @Nullable
    protected final Consumer<T> onPress;
    @Nullable
    protected Vec2f hoverBackgroundPos;

    public HoloGuiButton(HoloGui<T> holoGui, float x, float y, float width, float height, @Nullable Consumer<T> onPress) {
        super(holoGui, x, y, width, height);
        this.onPress = onPress;
    }

    public HoloGuiButton(HoloGui<T> holoGui, float x, float y, float width, float height) {
        this(holoGui, x, y, width, height, null);
    }

    protected void onPressed(T te) {
        if (onPress != null) onPress.accept(te);
    }

    public boolean isInteractionPossible(T te) {
        return isVisible(te);
    }

    public HoloGuiButton<T> setHoverBackgroundPos(float u, float v) {
        this.hoverBackgroundPos = new Vec2f(u, v);
        return this;
    }

    @Override
    public HoloGuiButton<T> setTooltip(List<ITextComponent> tooltip) {
        super.setTooltip(tooltip);
        return this;
    }

    @Override
    public HoloGuiButton<T> setRenderBackground(boolean shouldRenderBackground) {
        super.setRenderBackground(shouldRenderBackground);
        return this;
    }

    @Override
    public HoloGuiButton<T> setTexSize(float texWidth, float texHeight) {
        super.setTexSize(texWidth, texHeight);
        return this;
    }

    @Override
    public HoloGuiButton<T> setBackgroundPos(float u, float v) {
        super.setBackgroundPos(u, v);
        return this;
    }

    // Normal or hover background position.
    @Override
    protected Vec2f getBackgroundPos(T te) {
        if (hoverBackgroundPos != null && isCursorInside(holoGui.cursorPos)) return hoverBackgroundPos;
        return super.getBackgroundPos(te);
    }

    @Override
    public boolean onClick(T te, Vec2f cursor) {
        if (!isCursorInside(cursor)) return false;
        if (super.onClick(te, cursor)) return true;
        if (!isInteractionPossible(te)) return false;
        onPressed(te);
        return true;
    }
}
