/*
 * Provides the 9x9 holographic button that starts crafting one part workshop recipe. When pressed,
 * it either sends the craft event straight to the workshop block entity or hands the recipe to the
 * ingredient selection window, so the player can choose which items to use first.
 */
package com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiButton;
import com.github.gardelio.lyonheart.common.recipe.base.Ingredient;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.recipe.PartWorkshopRecipe;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class CraftButton extends HoloGuiButton<PartWorkshopMainTileEntity> {
    
    /**
     * The tooltip list is shared by every button instance, since the text never changes.
     */
    private static final List<ITextComponent> CRAFT_TOOLTIP = Collections.singletonList(new TranslationTextComponent("wingsoffreedom.part_workshop.craft"));
    protected final PartWorkshopRecipe recipe;
    
    public CraftButton(HoloGui<PartWorkshopMainTileEntity> holoGui, float x, float y, PartWorkshopRecipe recipe) {
        super(holoGui, x, y, 9, 9);
        
        setBackgroundPos(2, 94);
        setHoverBackgroundPos(19, 94);
        setTooltip(CRAFT_TOOLTIP);
        
        this.recipe = recipe;
    }
    
    @Override
    public void render(PartWorkshopMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight) {
        // Draws only the background quad, using the normal or hover position chosen by
        // getBackgroundPos. The region is 16x16 texture pixels, stretched across the 9x9 button.
        holoGui.renderInHoloGui(matrixStack, renderTypeBuffer, getPos(), width, height, getBackgroundPos(tileEntity), 16, 16, combinedLight);
    }
    
    @Override
    protected void onPressed(PartWorkshopMainTileEntity tileEntity) {
        // Collects the ingredients the player has to pick by hand: those whose b flag is set and
        // whose a ingredient is not distinct.
        List<Ingredient> toSelectManually = new LinkedList<>();
        recipe.getIngredientList().forEach(ingredient -> {
            if (ingredient.b && !ingredient.a.isIngredientDistinct())
                toSelectManually.add(ingredient.a);
        });
        // The recipe id goes into extraData, so both paths carry it: the direct event and the
        // selection window, which adds the chosen items to the same compound later.
        CompoundNBT extraData = new CompoundNBT();
        extraData.func_74778_a("RecipeId", recipe.func_199560_c().toString());
        
        // If ingredients need picking but the GUI is not a PartWorkshopHoloGui, the press does
        // nothing.
        if (toSelectManually.size() == 0)
            holoGui.sendEvent(tileEntity, PartWorkshopMainTileEntity.CRAFT_RECIPE_EVENT, extraData);
        else if (holoGui instanceof PartWorkshopHoloGui)
            ((PartWorkshopHoloGui)holoGui).ingredientSelectionWindow.open(tileEntity, recipe, toSelectManually, extraData);
    }
}
