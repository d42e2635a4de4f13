package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.CompactRenderer;
import com.github.gardelio.lyonheart.client.util.handler.LastRenderEventTypeHandler;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockBlock;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainBlock;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasCartridgeCompactRenderer extends CompactRenderer<TileEntity>
{
    /**
     * Single shared instance; the class holds no per-call state.
     */
    public static final GasCartridgeCompactRenderer INSTANCE = new GasCartridgeCompactRenderer();

    /**
     * This stack is drawn instead of the passed stack on both paths.
     */
    private static final ItemStack CARTRIDGE_MODEL = new ItemStack(WOFInit.Item.GAS_CARTRIDGE_MODEL.get());

    public void renderItem(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, boolean isInHand)
    {
        // The local client player is used when func_241716_a_ holds for the transform type, and
        // otherwise the player from the last render event.
        PlayerEntity player = transformType.func_241716_a_() ? Minecraft.func_71410_x().field_71439_g : LastRenderEventTypeHandler.getLastRenderedPlayer();
        // Only those transform types and the two third-person hand types can start the tank
        // render.
        if (player != null && (transformType.func_241716_a_() || transformType == ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND || transformType == ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND))
        {
            Optional<OnBlockUsableCapabilityHandler.OnBlockUsableCap> optional = player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).resolve();
            if (optional.isPresent())
            {
                OnBlockUsableCapabilityHandler.OnBlockUsableCap cap = optional.get();
                if (cap.isUsingItem() && isInHand)
                {
                    // Compared by reference, so only the very stack object in the hand in use
                    // qualifies; an equal copy falls back to normal drawing.
                    if ((transformType.func_241716_a_() ? RenderHelper.getFirstPersonItemStack(cap.getHandInUse()) : player.func_184586_b(cap.getHandInUse())) == stack)
                    {
                        BlockPos tankPos = cap.getPosLookingAt();
                        // The lambda keeps the caller's buffer, the player's world and the target
                        // position, and uses the event's matrix stack rather than this call's.
                        QueuedRenderHandler.enqueueRender(RenderWorldLastEvent.class, event -> renderGasCartridgeAtTank(event.getMatrixStack(), buffer, player.field_70170_p, tankPos));
                        return;
                    }
                }
            }
        }

        // Reached whenever no tank render was queued; the cartridge is then drawn with the
        // caller's transform type, light and overlay.
        matrixStack.func_227865_b_();
        matrixStack.func_227860_a_();

        Minecraft.func_71410_x().func_175599_af().func_229110_a_(CARTRIDGE_MODEL, transformType, packedLight, packedOverlay, matrixStack, buffer);
    }

    /**
     * Expects the block at tankPos to have DoubleBlockBlock.ORIENTATION. A GasTankMainBlock moves
     * the position up one block, and light is sampled there.
     */
    protected static void renderGasCartridgeAtTank(MatrixStack matrixStack, IRenderTypeBuffer buffer, World world, BlockPos tankPos)
    {
        BlockState tankState = world.func_180495_p(tankPos);
        tankPos = tankPos.func_241872_a(Direction.Axis.Y, tankState.func_177230_c() instanceof GasTankMainBlock ? +1 : 0);
        Direction valveDirection = tankState.func_177229_b(DoubleBlockBlock.ORIENTATION).func_176735_f();
        int light = LightTexture.func_228451_a_(world.func_226658_a_(LightType.BLOCK, tankPos), world.func_226658_a_(LightType.SKY, tankPos));
        // The position is the vector from func_237492_c_ of the shifted block plus 0.47 along the
        // valve direction and 0.68 up; a valve vector of (1,0,0) adds (0.47, 0.68, 0).
        Vector3d renderPos = Vector3d.func_237492_c_(tankPos).func_178787_e(Vector3d.func_237491_b_(valveDirection.func_176730_m()).func_186678_a(0.47));
        renderPos = renderPos.func_72441_c(0, 0.68, 0);

        matrixStack.func_227860_a_();

        // Translates, scales to half size, turns to the valve direction's angle plus 90, then
        // tilts by -30 about Z; the quaternions take degrees because their last argument is true.
        RenderHelper.translateTo(matrixStack, renderPos.field_72450_a, renderPos.field_72448_b, renderPos.field_72449_c);
        matrixStack.func_227862_a_(0.5f, 0.5f, 0.5f);
        matrixStack.func_227863_a_(new Quaternion(0, -valveDirection.func_185119_l() + 90, 0, true));
        matrixStack.func_227863_a_(new Quaternion(0, 0, -30, true));

        Minecraft.func_71410_x().func_175599_af().func_229110_a_(CARTRIDGE_MODEL, ItemCameraTransforms.TransformType.NONE, light, OverlayTexture.field_229196_a_, matrixStack, buffer);

        matrixStack.func_227865_b_();

        Minecraft.func_71410_x().func_228019_au_().func_228487_b_().func_228461_a_();
    }
}
