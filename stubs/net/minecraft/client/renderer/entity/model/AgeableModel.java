// Stand-in for Minecraft's ageable model: renders head parts and body parts (smaller for children).
package net.minecraft.client.renderer.entity.model;

import java.util.function.Function;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class AgeableModel<E extends Entity> extends EntityModel<E> {
    private final boolean isChildHeadScaled;
    private final float childHeadOffsetY;
    private final float childHeadOffsetZ;
    private final float childHeadScale;
    private final float childBodyScale;
    private final float childBodyOffsetY;

    protected AgeableModel(Function<ResourceLocation, RenderType> renderType, boolean isChildHeadScaled, float childHeadOffsetY,
            float childHeadOffsetZ, float childHeadScale, float childBodyScale, float childBodyOffsetY) {
        super(renderType);
        this.isChildHeadScaled = isChildHeadScaled;
        this.childHeadOffsetY = childHeadOffsetY;
        this.childHeadOffsetZ = childHeadOffsetZ;
        this.childHeadScale = childHeadScale;
        this.childBodyScale = childBodyScale;
        this.childBodyOffsetY = childBodyOffsetY;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (field_217114_e) {
            matrixStack.func_227860_a_();
            if (isChildHeadScaled) {
                float scale = 1.5F / childHeadScale;
                matrixStack.func_227862_a_(scale, scale, scale);
            }
            matrixStack.func_227861_a_(0.0D, childHeadOffsetY / 16.0F, childHeadOffsetZ / 16.0F);
            for (ModelRenderer part : func_225600_b_())
                part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            matrixStack.func_227865_b_();
            matrixStack.func_227860_a_();
            float scale = 1.0F / childBodyScale;
            matrixStack.func_227862_a_(scale, scale, scale);
            matrixStack.func_227861_a_(0.0D, childBodyOffsetY / 16.0F, 0.0D);
            for (ModelRenderer part : func_225601_a_())
                part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            matrixStack.func_227865_b_();
        } else {
            for (ModelRenderer part : func_225600_b_())
                part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            for (ModelRenderer part : func_225601_a_())
                part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    protected abstract Iterable<ModelRenderer> func_225600_b_();

    protected abstract Iterable<ModelRenderer> func_225601_a_();
}
