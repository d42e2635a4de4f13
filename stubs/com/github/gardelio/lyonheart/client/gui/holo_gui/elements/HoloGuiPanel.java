// Replacement for the lyonheart library's holo GUI panel, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;

// An element holding children placed relative to it; children are drawn and hit only while the panel is visible.
public class HoloGuiPanel<T extends TileEntity> extends HoloGuiElement<T> {
    protected final List<HoloGuiElement<T>> children = new ArrayList<>();

    public HoloGuiPanel(HoloGui<T> holoGui, float x, float y, float width, float height) {
        super(holoGui, x, y, width, height);
    }

    public <E extends HoloGuiElement<T>> E addElement(E element) {
        element.setParent(this);
        children.add(element);
        return element;
    }

    public void deleteAllElements() {
        for (HoloGuiElement<T> child : children) child.setParent(null);
        children.clear();
    }

    protected List<HoloGuiElement<T>> getChildrenTopFirst() {
        List<HoloGuiElement<T>> sorted = new ArrayList<>(children);
        sorted.sort(Comparator.comparingInt(HoloGuiElement<T>::getZLayer).reversed());
        return sorted;
    }

    @Nullable
    @Override
    public List<ITextComponent> getHoveredTooltip(T te, Vec2f cursor) {
        for (HoloGuiElement<T> child : getChildrenTopFirst()) {
            if (!child.isVisible(te)) continue;
            List<ITextComponent> tooltip = child.getHoveredTooltip(te, cursor);
            if (tooltip != null) return tooltip;
        }
        return super.getHoveredTooltip(te, cursor);
    }

    @Override
    public boolean onClick(T te, Vec2f cursor) {
        for (HoloGuiElement<T> child : getChildrenTopFirst()) {
            if (child.isVisible(te) && child.onClick(te, cursor)) return true;
        }
        return false;
    }

    @Override
    public void render(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, float partialTick, int combinedLight) {
        super.render(te, matrixStack, buffer, partialTick, combinedLight);
        HoloGui.renderElements(te, children, matrixStack, buffer, partialTick, combinedLight);
    }
}
