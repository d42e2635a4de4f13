// Replacement for the lyonheart library's render helper, written from its callers.
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import org.lwjgl.opengl.GL11;

public class RenderHelper {
    // Moves from the camera-relative origin of world rendering to a world position.
    public static void translateTo(MatrixStack matrixStack, double x, double y, double z) {
        Vector3d camera = Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216785_c();
        matrixStack.func_227861_a_(x - camera.field_72450_a, y - camera.field_72448_b, z - camera.field_72449_c);
    }

    // The very stack object the first-person renderer holds for that hand (callers compare by identity).
    public static ItemStack getFirstPersonItemStack(Hand hand) {
        FirstPersonRenderer renderer = Minecraft.func_71410_x().func_175597_ag();
        return hand == Hand.MAIN_HAND ? renderer.field_187467_d : renderer.field_187468_e;
    }

    // An independent stack whose only entry equals the current pose of the given one.
    public static MatrixStack getMatrixStackCopy(MatrixStack matrixStack) {
        MatrixStack copy = new MatrixStack();
        copy.func_227866_c_().func_227870_a_().func_226595_a_(matrixStack.func_227866_c_().func_227870_a_());
        copy.func_227866_c_().func_227872_b_().func_226118_b_(matrixStack.func_227866_c_().func_227872_b_());
        return copy;
    }

    // One vertex in the entity vertex format (position, colour, uv, overlay, light, normal) under the pose.
    public static void vertex(IVertexBuilder builder, MatrixStack.Entry pose, float x, float y, float z, float u, float v, int light, float red, float green, float blue, float alpha, float normalX, float normalY, float normalZ) {
        builder.func_227888_a_(pose.func_227870_a_(), x, y, z).func_227885_a_(red, green, blue, alpha).func_225583_a_(u, v)
                .func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(pose.func_227872_b_(), normalX, normalY, normalZ).func_181675_d();
    }

    // The library's render types, all in the entity vertex format, one per texture.
    public enum EnumLyonheartRenderTypes {
        // Lit by the diffuse (directional) light.
        DEFAULT(false),
        // Unshaded, for glowing surfaces and gauges.
        DEFAULT_WITHOUT_DIFFUSE_LIGHT(false),
        // Blended, sorted.
        TRANSLUCENT(true),
        // Translucent armour layer without culling, drawn from both sides.
        ARMOR_TRANSLUCENT_NO_CULL(true);

        private final boolean translucent;
        private final Map<ResourceLocation, RenderType> renderTypes = new ConcurrentHashMap<>();

        EnumLyonheartRenderTypes(boolean translucent) {
            this.translucent = translucent;
        }

        public RenderType getRenderType(ITexture texture) {
            return getRenderType(texture.getResourceLocation());
        }

        public RenderType getRenderType(ResourceLocation texture) {
            return renderTypes.computeIfAbsent(texture, location -> new RenderType("lyonheart_" + name().toLowerCase() + "[" + location + "]",
                    DefaultVertexFormats.field_227849_i_, GL11.GL_QUADS, 256, true, translucent, () -> {}, () -> {}));
        }
    }
}
