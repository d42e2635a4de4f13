/*
 * Provides one row of the ingredient selection panel. It has two arrow buttons and an item display
 * that cycle through the items allowed by one tag ingredient. The selection only settles on items
 * the workshop block entity has enough of. If none qualify, the row closes the whole panel. Every
 * move refreshes the panel's stats preview, and the panel reads itemTagName,
 * itemStacksToChooseFrom and selectedIndex directly when it serializes the choice.
 */
package com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiButton;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiItemStack;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiPanel;
import com.github.gardelio.lyonheart.common.recipe.base.Ingredient;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainTileEntity;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ItemSelection extends HoloGuiPanel<PartWorkshopMainTileEntity> {

    protected IngredientSelectionPanel ingredientSelectionPanel;
    
    public ItemSelection(HoloGui<PartWorkshopMainTileEntity> holoGui, IngredientSelectionPanel ingredientSelectionPanel, float x, float y) {
        super(holoGui, x, y, 19, 7);
        
        this.ingredientSelectionPanel = ingredientSelectionPanel;
        
        // The left arrow steps forward (+1) and the right arrow, at x 14, steps back (-1).
        addElement(new HoloGuiButton<PartWorkshopMainTileEntity>(holoGui, 0, 0, 5, 7, tileEntity -> moveSelectedIndex(tileEntity, 1))
                .setRenderBackground(true)
                .setBackgroundPos(93, 64)
                .setHoverBackgroundPos(93, 74));
        
        addElement(new HoloGuiButton<PartWorkshopMainTileEntity>(holoGui, 14, 0, 5, 7, tileEntity -> moveSelectedIndex(tileEntity, -1))
                .setRenderBackground(true)
                .setBackgroundPos(99, 64)
                .setHoverBackgroundPos(99, 74));
        
        addElement(new HoloGuiItemStack<PartWorkshopMainTileEntity>(holoGui, 6, 0, ItemStack.field_190927_a, 7.0f / 16.0f) {
            @Override
            protected ItemStack getStackToRender() {
                // The index is clamped, so the display stays within the array. When the row is
                // cleared, an empty stack is shown.
                return itemStacksToChooseFrom != null ? itemStacksToChooseFrom[MathHelper.func_76125_a(selectedIndex, 0, itemStacksToChooseFrom.length - 1)] : ItemStack.field_190927_a;
            }
            
        }.setTooltipToHoverName().setRenderCount(true));
    }
    
    /**
     * Builds one stack per allowed item, each with the ingredient's count, and resets the index to
     * 0.
     */
    public void setItemStacksToChooseFrom(PartWorkshopMainTileEntity tileEntity, Ingredient.ItemTagIngredient ingredient) {
        selectedIndex = 0;
        itemTagName = ingredient.getItemTagName();
        itemStacksToChooseFrom = new ItemStack[ingredient.getAllowedItems().size()];
        int i = 0;
        for (Item item : ingredient.getAllowedItems())
            itemStacksToChooseFrom[i++] = new ItemStack(item, ingredient.getCount());
        // Stepping by +1 means the first candidate checked is index 1, not 0. With three items,
        // the order is 1, 2, then 0.
        moveSelectedIndex(tileEntity, 1);
    }
    
    /**
     * Steps the index through the list, wrapping with AdvancedMathHelper.mod, until it reaches an
     * item whose count in the block entity's item map (0 when absent) covers the stack's count, or
     * until it comes back to the start index.
     */
    protected void moveSelectedIndex(PartWorkshopMainTileEntity tileEntity, int toMove) {
        int startIndex = selectedIndex;
        // The do-while always moves at least once. With a single item, the index wraps back to the
        // start and the loop stops after one check.
        do {
            selectedIndex = AdvancedMathHelper.mod(selectedIndex + toMove, itemStacksToChooseFrom.length);
        } while (tileEntity.getItemMap().getOrDefault(itemStacksToChooseFrom[selectedIndex].func_77973_b(), 0) < itemStacksToChooseFrom[selectedIndex].func_190916_E() && selectedIndex != startIndex);
        // If a full cycle found nothing affordable, the selection cannot be satisfied and the
        // whole panel is closed. The stats panel is still refreshed afterwards.
        if (tileEntity.getItemMap().getOrDefault(itemStacksToChooseFrom[selectedIndex].func_77973_b(), 0) < itemStacksToChooseFrom[selectedIndex].func_190916_E())
            ingredientSelectionPanel.close();
        ingredientSelectionPanel.updateStatsPanel(tileEntity);
    }
    
    /**
     * After clear, the panel's serialization skips this row because itemTagName is null, and the
     * item display shows an empty stack.
     */
    public void clear() {
        itemTagName = null;
        itemStacksToChooseFrom = null;
    }
    
    protected ResourceLocation itemTagName;
    protected ItemStack[] itemStacksToChooseFrom;
    protected int selectedIndex = 0;
}
