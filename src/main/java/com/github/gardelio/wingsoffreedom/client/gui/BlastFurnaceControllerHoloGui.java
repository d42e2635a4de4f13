/*
 * Hologram above a blast furnace controller, showing its temperature as a bar and as text, the
 * smelting progress as a second bar, and an icon for whether it can smelt. The hologram's rotation
 * and position both follow the block's orientation taken from its block state. It is drawn only
 * while the furnace is lit and a player in range passes the spectator check.
 */
package com.github.gardelio.wingsoffreedom.client.gui;

import com.github.gardelio.lyonheart.client.LyonheartClientInit;
import com.github.gardelio.lyonheart.client.gui.holo_gui.AnimatedOpeningHoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.enums.TemperatureUnits;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller.BlastFurnaceControllerTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;

@ParametersAreNonnullByDefault @MethodsReturnNonnullByDefault
public class BlastFurnaceControllerHoloGui extends AnimatedOpeningHoloGui<BlastFurnaceControllerTileEntity>{
	
	public BlastFurnaceControllerHoloGui(){
		// The texture is 64 by 48 pixels, and the hologram is 1 by 0.75 in size.
		super(WOFClientInit.Texture.BLAST_FURNACE_CONTROLLER_HOLO_GUI, 1, 0.75F, 64, 48);
		setRotationMode(HoloGui.EnumRotationMode.CONSTANT);
		setRotation(0, 180);
		setAnimationType(AnimatedOpeningHoloGui.EnumAnimationType.HORIZONTAL_AND_VERTICAL);
		setRelativePos(0.5D, 0.5D, 0.5D);
	}
	
	@Override
	protected Vec2f getRotation(BlastFurnaceControllerTileEntity tileEntity, Vector3d relativePos, float partialTicks){
		// The constant rotation from the constructor is offset by the negated block facing, so the
		// panel turns with the block.
		return constRotation.add(0, -BasicHelper.getRotationFromRotation(OrientableBlock.getRotationFromState(tileEntity.func_195044_w())));
	}
	
	@Override
	public Vector3d getRelPosition(BlastFurnaceControllerTileEntity tileEntity){
		// The panel sits 0.7 blocks out from the block centre along negative Z, rotated by the
		// block's facing so it stays in front of that face.
		return constRelPos.func_178787_e(AdvancedMathHelper.rotateVector3d(new Vector3d(0, 0, -0.7D), OrientableBlock.getRotationFromState(tileEntity.func_195044_w())));
	}
	
	@Override
	protected void renderForeground(BlastFurnaceControllerTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks){
		float temperature = tileEntity.getTemperature(partialTicks);
		TemperatureUnits temperatureScale = LyonheartConfigHandler.CLIENT.TEMPERATURE_UNIT.get();
		StringTextComponent textTemperature = new StringTextComponent(Math.round(temperatureScale.fromCelsius(temperature)) + " " + temperatureScale.getUnit());
		// The bar scales linearly, with 1300 as full height. For example, 650 degrees Celsius
		// gives 13.5 of the 27 pixels. The temperature is in Celsius here, while the text is
		// converted to the configured unit.
		float texTemperatureHeight = 27F * temperature / 1300F;
		// The bar grows upward from y 42. The texture region is shifted by the same height, so the
		// top of the source strip is revealed first.
		renderInHoloGui(matrixStack, buffer, new Vec2f(43, 42 - texTemperatureHeight), 7, texTemperatureHeight, new Vec2f(64, 39 - texTemperatureHeight), 7, texTemperatureHeight, combinedLightIn);
		// The text is centred on x 46.5 by subtracting half its width at the 0.7 scale.
		renderText(textTemperature, matrixStack, buffer, 46.5F - 0.7F * Minecraft.func_71410_x().field_71466_p.func_238414_a_(textTemperature) / 2, 6, 0.7F, combinedLightIn);
		// A progress of 1 gives the full 12 pixels, and the bar is drawn upward from y 42 in the
		// same way as the temperature bar.
		float progressHeight = 12F * tileEntity.getSmeltingProgress(partialTicks);
		renderInHoloGui(matrixStack, buffer, new Vec2f(8, 42 - progressHeight), 16, progressHeight, new Vec2f(64, 12 - progressHeight), 16, progressHeight, combinedLightIn);
		// The icon is taken from the shared icon sheet, using column 44 when smelting is possible
		// and 28 otherwise.
		renderInHoloGui(LyonheartClientInit.Texture.ICONS, matrixStack, buffer, new Vec2f(8, 6), 16, 16, new Vec2f(tileEntity.canSmelt() ? 44 : 28, 0), 16, 16, combinedLightIn);
	}
	
	@Override
	public boolean shouldBeRendered(BlastFurnaceControllerTileEntity tileEntity, float partialTicks){
		if(Minecraft.func_71410_x().field_71439_g != null && !Minecraft.func_71410_x().field_71439_g.func_175149_v() && tileEntity.isLit()){
			// The value from the block centre to the player's position this partial tick must
			// measure below 13 for the hologram to draw.
			return Vector3d.func_237489_a_(tileEntity.func_174877_v()).func_178788_d(Minecraft.func_71410_x().field_71439_g.func_174824_e(partialTicks)).func_189985_c() < 13F;
		}else{
			return false;
		}
	}
}
