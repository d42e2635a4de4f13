/*
 * Routes item-stack rendering for five items to their own compact renderers. The stack's item is
 * compared by identity with each registered item in turn. The first match renders with the same
 * four 1.0F values and a true flag, and any other item draws nothing.
 */
package com.github.gardelio.wingsoffreedom.client.render;

import com.github.gardelio.wingsoffreedom.client.render.renderer.GasCartridgeCompactRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.GasTankCompactRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.PartWorkshopCompactRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.TDMGWorkbenchCompactRenderer;
import com.github.gardelio.wingsoffreedom.client.render.renderer.VaporatorCompactRender;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class WOFISTER extends ItemStackTileEntityRenderer
{
	/**
	 * Every argument is forwarded unchanged to the chosen renderer, so transform type, lighting
	 * and overlay stay as the caller supplied them.
	 */
	@Override
	public void func_239207_a_(final ItemStack itemStackIn, final ItemCameraTransforms.TransformType transformType, final MatrixStack matrixStackIn, final IRenderTypeBuffer bufferIn, final int combinedLightIn, final int combinedOverlayIn) {
		// The item is read once and compared with ==, which works because each registered item is
		// a single shared object.
		final Item item = itemStackIn.func_77973_b();

		// The branches are exclusive, so at most one renderer draws per call.
		if(item == WOFInit.Item.VAPORATOR.get()) {
			VaporatorCompactRender.INSTANCE.renderItem(itemStackIn, transformType, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F, true);
		}
		else if(item == WOFInit.Item.GAS_TANK.get()) {
			GasTankCompactRenderer.INSTANCE.renderItem(itemStackIn, transformType, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F, true);
		}
		else if(item == WOFInit.Item.GAS_CARTRIDGE.get()) {
			GasCartridgeCompactRenderer.INSTANCE.renderItem(itemStackIn, transformType, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F, true);
		}
		else if(item == WOFInit.Item.PART_WORKSHOP.get()) {
			PartWorkshopCompactRenderer.INSTANCE.renderItem(itemStackIn, transformType, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F, true);
		}
		else if(item == WOFInit.Item.TDMG_WORKBENCH.get()) {
			TDMGWorkbenchCompactRenderer.INSTANCE.renderItem(itemStackIn, transformType, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F, true);
		}
	}
}
