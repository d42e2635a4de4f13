/*
 * Draws the signal flare with a texture chosen by its flare color. Each frame it turns the model
 * root to the entity's interpolated pitch and yaw before the shared custom renderer draws it. The
 * color-to-texture table is filled once in a static block when the class loads and is only read
 * after that.
 */
package com.github.gardelio.wingsoffreedom.client.entity.signal_flare;

import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.entity.SignalFlareEntity;
import com.github.gardelio.wingsoffreedom.common.item.FlareGunItem.FlareColor;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class SignalFlareRenderer extends CustomEntityRenderer <SignalFlareEntity,SignalFlareModel>
{
    /**
     * Maps each flare color to its texture; the texture method reads it with the color the entity
     * reports.
     */
    private static final Map<FlareColor,ResourceLocation> TEXTURE_LOCATION_MAP = new HashMap<>();
    static
    {
        TEXTURE_LOCATION_MAP.put(FlareColor.BLACK,new ResourceLocation("wingsoffreedom:textures/entity/flare_black.png"));
        TEXTURE_LOCATION_MAP.put(FlareColor.BLUE,new ResourceLocation("wingsoffreedom:textures/entity/flare_blue.png"));
        TEXTURE_LOCATION_MAP.put(FlareColor.GREEN,new ResourceLocation("wingsoffreedom:textures/entity/flare_green.png"));
        TEXTURE_LOCATION_MAP.put(FlareColor.PURPLE,new ResourceLocation("wingsoffreedom:textures/entity/flare_purple.png"));
        TEXTURE_LOCATION_MAP.put(FlareColor.RED,new ResourceLocation("wingsoffreedom:textures/entity/flare_red.png"));
        TEXTURE_LOCATION_MAP.put(FlareColor.YELLOW,new ResourceLocation("wingsoffreedom:textures/entity/flare_yellow.png"));
    }
    
    public SignalFlareRenderer(EntityRendererManager rendererManager)
    {
        super(rendererManager,new SignalFlareModel());
    }
    
    @Override
    public void func_225623_a_(SignalFlareEntity entity,float yRot,float partialTick,MatrixStack matrixStack,IRenderTypeBuffer renderTypeBuffer,int packedLight)
    {
        // This uses the same orientation steps as the musket ball: pitch is blended by
        // partialTick, negated, and converted to radians. The result is written into the one model
        // that every flare shares, so it must be set for each entity before drawing.
        this.model.root.field_78795_f = AdvancedMathHelper.toRadians(- MathHelper.func_219805_h(partialTick,entity.field_70127_C,entity.field_70125_A));
        this.model.root.field_78796_g = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick,entity.field_70126_B,entity.field_70177_z));
        // The base draw must come after both angles are written, or the flare would show the
        // previous entity's orientation.
        super.func_225623_a_(entity,yRot,partialTick,matrixStack,renderTypeBuffer,packedLight);
    }
    
    @Override
    public ResourceLocation func_110775_a(SignalFlareEntity entity)
    {
        FlareColor color = entity.getFlareColor();
        // A null color falls back to black, so a flare whose color is unset is drawn with the
        // black texture.
        return TEXTURE_LOCATION_MAP.get(color != null ? color : FlareColor.BLACK);
    }
}
