/*
 * Draws the gas tank's pressure gauge, a flat face quad plus a needle, for both the tank's item
 * form and the placed block. Both entry points turn the stored gas level into a needle angle
 * between NEEDLE_MIN_ROTATION and NEEDLE_MAX_ROTATION and pass it to renderGauge. renderGauge
 * draws the face and then the needle turned by that angle. The item path also draws the main block
 * model and the slave block model one unit above it, with the gauge left unrotated. The
 * placed-block path draws only the gauge, turned by the block's ORIENTATION property.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.CompactRenderer;
import com.github.gardelio.lyonheart.client.render.renderer.ShapeRenderer;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainBlock;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraftforge.client.model.data.EmptyModelData;

public class GasTankCompactRenderer extends CompactRenderer<GasTankMainTileEntity>
{
    public static final GasTankCompactRenderer INSTANCE = new GasTankCompactRenderer();
    private static final RenderType RENDER_TYPE = RenderHelper.EnumLyonheartRenderTypes.DEFAULT_WITHOUT_DIFFUSE_LIGHT.getRenderType(WOFClientInit.Texture.GAS_TANK_GAUGE);
    /**
     * The needle angles are in degrees, and the 346-degree span between them covers the range from
     * empty to full.
     */
    private static final float NEEDLE_MIN_ROTATION = 7;
    private static final float NEEDLE_MAX_ROTATION = 353;

    public void renderItem(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, boolean isInHand)
    {
        // This default is used when the stack carries no saved gas data, so the needle rests at
        // the minimum as for an empty tank.
        float needleRot = NEEDLE_MIN_ROTATION;
        CompoundNBT nbt = stack.func_179543_a("BlockEntityTag");

        // The angle comes from the NBT path BlockEntityTag, then FieldHandler, then storedGas,
        // then Amount. If any level is missing, the default angle stays.
        if(nbt != null && nbt.func_74764_b("FieldHandler"))
        {
            nbt = nbt.func_74775_l("FieldHandler");
            CompoundNBT storedGas;
            if (nbt.func_74764_b("storedGas") && (storedGas = nbt.func_74775_l("storedGas")).func_74764_b("Amount"))
            {
                // Amount is divided by 2000, so an Amount of 1000 gives 7 + 346 * 0.5 = 180
                // degrees. The result is not clamped, so an Amount above 2000 turns the needle
                // past 353.
                needleRot = NEEDLE_MIN_ROTATION + ((NEEDLE_MAX_ROTATION - NEEDLE_MIN_ROTATION) * storedGas.func_74760_g("Amount") / 2000);
            }
        }

        Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.GAS_TANK_MAIN.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
        // The slave block model is drawn with a (0, 1, 0) offset inside its own push/pop scope, so
        // the offset does not carry over to the gauge.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0, 1, 0);
        Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.GAS_TANK_SLAVE.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
        matrixStack.func_227865_b_();

        matrixStack.func_227860_a_();
        // The gauge is centred on the block horizontally. Unlike renderTileEntity, no orientation
        // rotation is applied here.
        matrixStack.func_227861_a_(0.5, 0, 0.5);
        renderGauge(matrixStack, buffer, packedLight, needleRot);
        matrixStack.func_227865_b_();
    }

    @Override
    public void renderTileEntity(GasTankMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float partialTick)
    {
        // The fraction from getRelativeStoredGasAmount scales the same 346-degree span as the item
        // path, so 0 gives 7 degrees and 1 gives 353.
        float needleRot = NEEDLE_MIN_ROTATION + ((NEEDLE_MAX_ROTATION - NEEDLE_MIN_ROTATION) * tileEntity.getRelativeStoredGasAmount(partialTick));

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.5, 0, 0.5);
        // The rotation is applied after centring, so the gauge turns about the block's centre to
        // follow its ORIENTATION.
        matrixStack.func_227863_a_(OrientableBlock.getQuaternionFromOrientation(tileEntity.func_195044_w().func_177229_b(GasTankMainBlock.ORIENTATION)));
        renderGauge(matrixStack, buffer, packedLight, needleRot);
        matrixStack.func_227865_b_();
    }

    /**
     * The matrix origin is expected at the block's horizontal centre. The needle's offset and
     * rotation stay on the matrix afterwards, which is why both callers wrap this call in their
     * own push and pop.
     */
    protected void renderGauge(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float needleRot)
    {
        matrixStack.func_227860_a_();
        // The (-1, -1, 1) scale mirrors x and y for the face quad only. It is popped before the
        // needle, so the needle offsets use the unmirrored axes.
        matrixStack.func_227862_a_(-1, -1, 1);
        // The face is a 0.15625-unit square that maps a 32x32 texel area of the gauge texture.
        ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(new Vec3f(0.15625f, 0, 0), new Vec3f(0, 0.15625f, 0), new Vec2f(32, 0), new Vec2f(0, 32))).pos(-0.265625f, -2, -0.033f).light(combinedLight).render(matrixStack, buffer.getBuffer(RENDER_TYPE), true, WOFClientInit.Texture.GAS_TANK_GAUGE);
        matrixStack.func_227865_b_();
        // This moves to the needle's pivot at z -0.034, just in front of the face at -0.033, so
        // the needle draws over the face. The z-axis rotation by needleRot degrees then turns it.
        matrixStack.func_227861_a_(0.1875, 1.921875, -0.034f);
        matrixStack.func_227863_a_(new Quaternion(0, 0, needleRot, true));
        // The needle quad is shifted back by half its width so it turns about its own centre line.
        // It samples the 2x12 texel region starting at texture x 38.
        ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(new Vec3f( 0.009765625f, 0, 0), new Vec3f(0, 0.05859375f, 0), new Vec2f(2, 0), new Vec2f(0, 12))).pos(-0.0048828125f, -0.0048828125f, 0).texPos(38, 0).light(combinedLight).render(matrixStack, buffer.getBuffer(RENDER_TYPE), true, WOFClientInit.Texture.GAS_TANK_GAUGE);
    }
}
