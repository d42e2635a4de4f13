// Replacement for the lyonheart library's in-world holo GUI, written from its callers.
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiElement;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HoloGuiEventMessage;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

// A GUI drawn in the world in front of a tile entity. GUI units: origin top left, y down; the
// texture region texWidth x texHeight spans widthBlocks x heightBlocks. It is placed at
// getRelPosition (relative to the block origin), turned by getRotation (x pitch, y yaw, degrees).
public abstract class HoloGui<T extends TileEntity> {
    protected static final Vec2f CURSOR_NOT_SET = new Vec2f(-1F, -1F);
    // Depth step between z layers, in GUI units, toward the viewer.
    private static final float Z_LAYER_OFFSET = 0.01F;
    // The look ray reaches the GUI plane only this far (blocks).
    private static final double CURSOR_REACH = 5D;

    protected final ITexture texture;
    protected final float widthBlocks;
    protected final float heightBlocks;
    protected final int texWidth;
    protected final int texHeight;
    protected EnumRotationMode rotationMode = EnumRotationMode.CONSTANT;
    protected Vec2f constRotation = new Vec2f(0F, 0F);
    protected Vector3d constRelPos = new Vector3d(0.5D, 0.5D, 0.5D);
    protected boolean renderBackground = true;
    protected final List<HoloGuiElement<T>> elements = new ArrayList<>();
    public Vec2f cursorPos = CURSOR_NOT_SET;

    public HoloGui(ITexture texture, float widthBlocks, float heightBlocks, int texWidth, int texHeight) {
        this.texture = texture;
        this.widthBlocks = widthBlocks;
        this.heightBlocks = heightBlocks;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    public enum EnumRotationMode {
        // The rotation set with setRotation, unless a subclass computes its own.
        CONSTANT
    }

    protected void setRotationMode(EnumRotationMode rotationMode) {
        this.rotationMode = rotationMode;
    }

    protected void setRotation(float x, float y) {
        this.constRotation = new Vec2f(x, y);
    }

    protected void setRelativePos(double x, double y, double z) {
        this.constRelPos = new Vector3d(x, y, z);
    }

    // A setter: whether the GUI texture region is drawn behind the elements.
    public void shouldRenderBackground(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    public ITexture getTexture() {
        return texture;
    }

    public static boolean isCursorSet(@Nullable Vec2f cursor) {
        return cursor != null && cursor != CURSOR_NOT_SET;
    }

    public void tick(T te) {
        cursorPos = calcCursorPos(te, Minecraft.func_71410_x() != null ? Minecraft.func_71410_x().field_71439_g : null, 1F);
    }

    public abstract boolean shouldBeRendered(T te, float partialTicks);

    // 0 closed .. 1 fully open; a GUI that is not fully open takes no cursor.
    protected float getOpenness(T te, float partialTicks) {
        return shouldBeRendered(te, partialTicks) ? 1F : 0F;
    }

    // Hook for the opening animation, applied in block units around the GUI centre.
    protected void applyOpening(MatrixStack matrixStack, float openness) {
    }

    protected Vec2f getRotation(T te, Vector3d relativePos, float partialTicks) {
        return constRotation;
    }

    public Vector3d getRelPosition(T te) {
        return constRelPos;
    }

    protected void renderForeground(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float partialTicks) {
    }

    public <E extends HoloGuiElement<T>> E addElement(E element) {
        elements.add(element);
        return element;
    }

    // Where the player's look ray meets the GUI plane, in GUI units, or CURSOR_NOT_SET.
    protected Vec2f calcCursorPos(T te, @Nullable PlayerEntity player, float partialTicks) {
        if (player == null || te.func_145831_w() == null || getOpenness(te, partialTicks) < 1F) return CURSOR_NOT_SET;
        Vector3d relPos = getRelPosition(te);
        Vec2f rotation = getRotation(te, relPos, partialTicks);
        Vector3d origin = Vector3d.func_237491_b_(te.func_174877_v()).func_178787_e(relPos);
        double[] eye = toLocal(player.func_174824_e(partialTicks).func_178788_d(origin), rotation);
        double[] look = toLocal(player.func_70676_i(partialTicks), rotation);
        if (Math.abs(look[2]) < 1.0E-6D) return CURSOR_NOT_SET;
        double t = -eye[2] / look[2];
        if (t < 0D || t > CURSOR_REACH) return CURSOR_NOT_SET;
        double localX = eye[0] + t * look[0];
        double localY = eye[1] + t * look[1];
        float u = (float) ((localX + widthBlocks / 2D) * texWidth / widthBlocks);
        float v = (float) ((heightBlocks / 2D - localY) * texHeight / heightBlocks);
        if (u < 0F || v < 0F || u > texWidth || v > texHeight) return CURSOR_NOT_SET;
        return new Vec2f(u, v);
    }

    // Inverse of the render placement: world offset -> GUI plane frame (x right, y up, z toward the viewer).
    private static double[] toLocal(Vector3d vector, Vec2f rotation) {
        double yaw = Math.toRadians(-rotation.y);
        double x = vector.field_72450_a * Math.cos(yaw) + vector.field_72449_c * Math.sin(yaw);
        double z = -vector.field_72450_a * Math.sin(yaw) + vector.field_72449_c * Math.cos(yaw);
        double y = vector.field_72448_b;
        double pitch = Math.toRadians(-rotation.x);
        double y2 = y * Math.cos(pitch) - z * Math.sin(pitch);
        double z2 = y * Math.sin(pitch) + z * Math.cos(pitch);
        return new double[] {x, y2, z2};
    }

    // Called every frame with the block-origin pose; the pose is copied and drawn after the world.
    public void enqueueRenderInWorld(T te, MatrixStack matrixStack, int combinedLight, float partialTicks) {
        if (getOpenness(te, partialTicks) <= 0F) return;
        MatrixStack pose = RenderHelper.getMatrixStackCopy(matrixStack);
        QueuedRenderHandler.enqueueRender(RenderWorldLastEvent.class, event -> {
            IRenderTypeBuffer.Impl buffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
            renderInWorld(te, pose, buffer, combinedLight, partialTicks);
            buffer.func_228461_a_();
        });
    }

    protected void renderInWorld(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float partialTicks) {
        float openness = getOpenness(te, partialTicks);
        if (openness <= 0F) return;
        Vector3d relPos = getRelPosition(te);
        Vec2f rotation = getRotation(te, relPos, partialTicks);
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(relPos.field_72450_a, relPos.field_72448_b, relPos.field_72449_c);
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotation.y));
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(rotation.x));
        applyOpening(matrixStack, openness);
        matrixStack.func_227861_a_(-widthBlocks / 2D, heightBlocks / 2D, 0D);
        matrixStack.func_227862_a_(widthBlocks / texWidth, -heightBlocks / texHeight, widthBlocks / texWidth);
        if (renderBackground) {
            renderInHoloGui(matrixStack, buffer, new Vec2f(0F, 0F), texWidth, texHeight, new Vec2f(0F, 0F), texWidth, texHeight, combinedLight);
        }
        renderElements(te, elements, matrixStack, buffer, partialTicks, combinedLight);
        int topLayer = elements.stream().mapToInt(HoloGuiElement::getZLayer).max().orElse(0) + 1;
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0D, 0D, topLayer * Z_LAYER_OFFSET);
        renderForeground(te, matrixStack, buffer, combinedLight, partialTicks);
        matrixStack.func_227861_a_(0D, 0D, Z_LAYER_OFFSET);
        renderTooltip(te, matrixStack, buffer, combinedLight);
        matrixStack.func_227865_b_();
        matrixStack.func_227865_b_();
    }

    // Visible elements in z-layer order, each lifted by its layer.
    public static <T extends TileEntity> void renderElements(T te, List<HoloGuiElement<T>> elements, MatrixStack matrixStack, IRenderTypeBuffer buffer, float partialTicks, int combinedLight) {
        List<HoloGuiElement<T>> sorted = new ArrayList<>(elements);
        sorted.sort(Comparator.comparingInt(HoloGuiElement::getZLayer));
        for (HoloGuiElement<T> element : sorted) {
            if (!element.isVisible(te)) continue;
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0D, 0D, element.getZLayer() * Z_LAYER_OFFSET);
            element.render(te, matrixStack, buffer, partialTicks, combinedLight);
            matrixStack.func_227865_b_();
        }
    }

    protected void renderTooltip(T te, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight) {
        List<ITextComponent> tooltip = getHoveredTooltip(te);
        if (tooltip == null || tooltip.isEmpty()) return;
        float y = cursorPos.y;
        for (ITextComponent line : tooltip) {
            renderText(line, matrixStack, buffer, cursorPos.x + 2F, y, 0.4F, combinedLight);
            y += 4F;
        }
    }

    // The tooltip of the topmost visible element under the cursor.
    @Nullable
    public List<ITextComponent> getHoveredTooltip(T te) {
        if (!isCursorSet(cursorPos)) return null;
        List<HoloGuiElement<T>> sorted = new ArrayList<>(elements);
        sorted.sort(Comparator.comparingInt(HoloGuiElement<T>::getZLayer).reversed());
        for (HoloGuiElement<T> element : sorted) {
            if (!element.isVisible(te)) continue;
            List<ITextComponent> tooltip = element.getHoveredTooltip(te, cursorPos);
            if (tooltip != null) return tooltip;
        }
        return null;
    }

    // A use-key press while the cursor is on the GUI: the topmost button under it is pressed.
    public boolean onClick(T te) {
        if (!isCursorSet(cursorPos)) return false;
        List<HoloGuiElement<T>> sorted = new ArrayList<>(elements);
        sorted.sort(Comparator.comparingInt(HoloGuiElement<T>::getZLayer).reversed());
        for (HoloGuiElement<T> element : sorted) {
            if (element.isVisible(te) && element.onClick(te, cursorPos)) return true;
        }
        return false;
    }

    // Sends the event to the server copy of the tile entity (ITileEntityWithHoloGui.onHoloGuiEvent).
    public void sendEvent(T te, int eventId, @Nullable CompoundNBT extraData) {
        LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HoloGuiEventMessage(te.func_174877_v(), eventId, extraData));
    }

    public void renderInHoloGui(MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int light) {
        renderInHoloGui(texture, matrixStack, buffer, pos, width, height, texPos, texWidth, texHeight, light);
    }

    // A textured rectangle at pos (GUI units); texPos and the texture size are pixels of the whole texture.
    public void renderInHoloGui(ITexture tex, MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int light) {
        IVertexBuilder builder = buffer.getBuffer(RenderHelper.EnumLyonheartRenderTypes.DEFAULT_WITHOUT_DIFFUSE_LIGHT.getRenderType(tex));
        MatrixStack.Entry entry = matrixStack.func_227866_c_();
        float u0 = texPos.x / tex.getWidth(), u1 = (texPos.x + texWidth) / tex.getWidth();
        float v0 = texPos.y / tex.getHeight(), v1 = (texPos.y + texHeight) / tex.getHeight();
        float x0 = pos.x, x1 = pos.x + width, y0 = pos.y, y1 = pos.y + height;
        RenderHelper.vertex(builder, entry, x0, y0, 0F, u0, v0, light, 1F, 1F, 1F, 1F, 0F, 0F, 1F);
        RenderHelper.vertex(builder, entry, x0, y1, 0F, u0, v1, light, 1F, 1F, 1F, 1F, 0F, 0F, 1F);
        RenderHelper.vertex(builder, entry, x1, y1, 0F, u1, v1, light, 1F, 1F, 1F, 1F, 0F, 0F, 1F);
        RenderHelper.vertex(builder, entry, x1, y0, 0F, u1, v0, light, 1F, 1F, 1F, 1F, 0F, 0F, 1F);
    }

    // Text with its top left at (x, y), drawn at the given scale.
    public void renderText(ITextComponent text, MatrixStack matrixStack, IRenderTypeBuffer buffer, float x, float y, float scale, int light) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y, 0D);
        matrixStack.func_227862_a_(scale, scale, scale);
        font.func_228079_a_(text.getString(), 0F, 0F, 0xFFFFFFFF, false, matrixStack.func_227866_c_().func_227870_a_(), buffer, false, 0, light);
        matrixStack.func_227865_b_();
    }
}
