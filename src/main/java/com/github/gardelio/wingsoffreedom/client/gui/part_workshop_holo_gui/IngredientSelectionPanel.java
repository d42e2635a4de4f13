/*
 * Shows a window inside the part workshop hologram that lets the player choose concrete items for
 * tag-based recipe ingredients before crafting. CraftButton calls open with the recipe and the
 * ingredients to pick. Each ItemSelection row cycles through the allowed items and calls back into
 * updateStatsPanel and close. The craft button merges the choices into the extraData compound it
 * received and sends it as the craft event. The main window is hidden while this panel is open,
 * and close restores it.
 */
package com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiButton;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiElement;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiPanel;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiText;
import com.github.gardelio.lyonheart.common.recipe.base.Ingredient;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.item.TDMGCombinedMainPartItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGMainPartItem;
import com.github.gardelio.wingsoffreedom.common.recipe.PartWorkshopRecipe;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import net.minecraft.util.text.TranslationTextComponent;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class IngredientSelectionPanel extends HoloGuiPanel<PartWorkshopMainTileEntity> {
    
    private static final List<ITextComponent> CRAFT_TOOLTIP = Collections.singletonList(new TranslationTextComponent("wingsoffreedom.part_workshop.craft"));
    private static final List<ITextComponent> CLOSE_TOOLTIP = Collections.singletonList(new TranslationTextComponent("wingsoffreedom.part_workshop.close"));
    public static final List<ITextComponent> TOGGLE_STATS_VIEW = Collections.singletonList(new TranslationTextComponent("wingsoffreedom.part_workshop.toggle_stats_view"));

    public IngredientSelectionPanel(HoloGui<PartWorkshopMainTileEntity> holoGui) {
        // The panel normally sits at x 18. Opening the stats view moves it to x 0, so that it and
        // the 29-wide stats panel fit together.
        super(holoGui, 18, 0, 27, 43);
        
        setRenderBackground(true).setBackgroundPos(64, 60);
        
        // The icon is pushed 0.001 forward along z, so it draws in front of the button background
        // and does not z-fight with it.
        addElement(new HoloGuiButton<PartWorkshopMainTileEntity>(holoGui, 5, 33, 7, 7, tileEntity -> close()) {
            private final Vec2f iconTexPos = new Vec2f(2, 112);

            @Override
            public void render(PartWorkshopMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight) {
                super.render(tileEntity, matrixStack, renderTypeBuffer, partialTick, combinedLight);
                matrixStack.func_227861_a_(0, 0, 0.001f);
                holoGui.renderInHoloGui(matrixStack, renderTypeBuffer, getPos().add(1, 1), 5, 5, iconTexPos, 9, 9, combinedLight);
            }
        }).setTooltip(CLOSE_TOOLTIP).setRenderBackground(true).setBackgroundPos(69, 105).setHoverBackgroundPos(79, 105).setZLayer(1);
        
        addElement(new HoloGuiButton<PartWorkshopMainTileEntity>(holoGui, 15, 33, 7, 7, this::craft) {
            private final Vec2f iconTexPos = new Vec2f(12, 112);

            @Override
            public void render(PartWorkshopMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight) {
                super.render(tileEntity, matrixStack, renderTypeBuffer, partialTick, combinedLight);
                matrixStack.func_227861_a_(0, 0, 0.001f);
                holoGui.renderInHoloGui(matrixStack, renderTypeBuffer, getPos().add(1, 1), 5, 5, iconTexPos, 9, 9, combinedLight);
            }
        }).setTooltip(CRAFT_TOOLTIP).setRenderBackground(true).setBackgroundPos(69, 105).setHoverBackgroundPos(79, 105).setZLayer(1);
        
        // Field initializers run before this constructor body, so itemSelections already holds
        // three null slots here. This creates rows at y 4, 14 and 24.
        for (int i = 0; i < itemSelections.length; i++)
            addElement((itemSelections[i] = new ItemSelection(holoGui, this, 4, 4.0f + i * 10.0f)).setZLayer(1));
            
            
        statsPanel = new HoloGuiPanel<PartWorkshopMainTileEntity>(holoGui, 27, 0, 29, 43);
        addElement(statsPanel.setRenderBackground(true).setBackgroundPos(81, 0).setVisible(false));
        
        // Toggling also rebuilds the stats panel, so it shows the current selection as soon as it
        // becomes visible.
        toggleStatsButton = addElement(new HoloGuiButton<PartWorkshopMainTileEntity>(holoGui, 27, 2, 7, 11, tileEntity -> {
            isStatsPanelVisible = !isStatsPanelVisible;
            setPos(isStatsPanelVisible ? 0 : 18, getY());
            // 56 is 27 + 29, the right edge of the stats panel, so the button stays attached to
            // the side of whatever is showing.
            toggleStatsButton.setPos(isStatsPanelVisible ? 56 : 27, toggleStatsButton.getY());
            statsPanel.setVisible(isStatsPanelVisible);
            updateStatsPanel(tileEntity);
        }).setTooltip(TOGGLE_STATS_VIEW).setRenderBackground(true).setBackgroundPos(93, 84).setHoverBackgroundPos(101, 84).setZLayer(1));
    }
    
    protected void craft(PartWorkshopMainTileEntity tileEntity) {
        // extraData is null after close, so a press on an already closed panel only closes it
        // again and sends nothing.
        if (extraData != null) {
            extraData.func_218657_a("SelectedItems", serializeSelectedItems(tileEntity));
            holoGui.sendEvent(tileEntity, PartWorkshopMainTileEntity.CRAFT_RECIPE_EVENT, extraData);
        }
        
        close();
    }
    
    public void open(PartWorkshopMainTileEntity tileEntity, PartWorkshopRecipe recipe, List<Ingredient> toSelectManually, CompoundNBT extraData) {
        // Only one to three ingredients (the number of rows) are handled. Any other count leaves
        // the panel shut, and no craft event is sent.
        if (toSelectManually.size() > 0 && toSelectManually.size() <= itemSelections.length) {
            setVisible(true);
            this.extraData = extraData;
            currentRecipe = recipe;
            
            if (holoGui instanceof PartWorkshopHoloGui) {
                ((PartWorkshopHoloGui)holoGui).mainWindow.setVisible(false);
                holoGui.shouldRenderBackground(false);
            }
            
            // All rows are hidden first, so rows left over from an earlier recipe with more
            // ingredients do not stay visible.
            for (ItemSelection itemSelection : itemSelections)
                itemSelection.setVisible(false);
            int i = 0;
            // The rows are filled in order. setItemStacksToChooseFrom already steps the selection,
            // and it may call close or updateStatsPanel, so currentRecipe and extraData have to be
            // set before this loop.
            for (Ingredient ingredient : toSelectManually) {
                if (ingredient instanceof Ingredient.ItemTagIngredient) {
                    itemSelections[i].setVisible(true);
                    itemSelections[i++].setItemStacksToChooseFrom(tileEntity, (Ingredient.ItemTagIngredient)ingredient);
                } else {
                    // Only tag ingredients offer a choice. Any other kind aborts the whole
                    // selection.
                    close();
                    return;
                }
            }
        }
    }
    
    /**
     * Rows are cleared so that their item arrays and tag names do not leak into the next recipe.
     */
    public void close() {
        setVisible(false);
        extraData = null;
        for (ItemSelection itemSelection : itemSelections)
            itemSelection.clear();
        if (holoGui instanceof PartWorkshopHoloGui) {
            ((PartWorkshopHoloGui)holoGui).mainWindow.setVisible(true);
            holoGui.shouldRenderBackground(true);
        }
    }
    
    /**
     * Builds one entry per visible row that has a tag: the tag name as a string, mapped to the
     * chosen stack's NBT. Hidden or cleared rows are skipped.
     */
    protected CompoundNBT serializeSelectedItems(PartWorkshopMainTileEntity tileEntity) {
        CompoundNBT selectedItems = new CompoundNBT();
        for (ItemSelection itemSelection : itemSelections) {
            if (itemSelection.isVisible(tileEntity) && itemSelection.itemTagName != null)
                selectedItems.func_218657_a(itemSelection.itemTagName.toString(), itemSelection.itemStacksToChooseFrom[itemSelection.selectedIndex].serializeNBT());
        }
        return selectedItems;
    }
    
    /**
     * Clears and rebuilds the stats panel from scratch on every call. It previews the result by
     * letting the recipe's combined part item craft itself from the current selections.
     */
    public void updateStatsPanel(PartWorkshopMainTileEntity tileEntity) {
        statsPanel.deleteAllElements();
        
        if (currentRecipe != null) {
            ItemStack craftResult = currentRecipe.func_77571_b();
            // Stats are shown only when the recipe output is a combined main part, crafting from
            // the selections gives a non-null stack, and that stack is a main part item. In any
            // other case the panel stays empty.
            if (craftResult.func_77973_b() instanceof TDMGCombinedMainPartItem
                    && (craftResult = ((TDMGCombinedMainPartItem)craftResult.func_77973_b()).craftFromSubParts(serializeSelectedItems(tileEntity))) != null
                    && craftResult.func_77973_b() instanceof TDMGMainPartItem) {
                TDMGStatModifications modifications = ((TDMGMainPartItem)craftResult.func_77973_b()).getTDMGStatModifications(craftResult);
                if (modifications != null) {
                    int i = 0;
                    // Rows are added only for stats that have a modification, so i counts the rows
                    // shown, not the index into the stat values.
                    for (TDMGStatsEnum stat : TDMGStatsEnum.values()) {
                        Double modification = modifications.getModification(stat);
                        if (modification != null)
                        {
                            // The value is rounded to two decimals before formatting. For example,
                            // 0.12345 becomes 12.345, which rounds to 12 and divides to 0.12.
                            ITextComponent text = stat.formatDisplayValue((double)Math.round(modification * 100) / 100);
                            // The scale is capped at 0.4 and shrinks so the text fits about 16
                            // units of width. Text 50 units wide gets 16 / 50 = 0.32.
                            float textScale = Math.min(0.4f, 16.0f / Minecraft.func_71410_x().field_71466_p.func_238414_a_((ITextProperties)text));
                            
                            // Rows are spaced 38/6 (about 6.33) apart, starting at y 3, with a
                            // 16/3-square stat icon.
                            statsPanel.addElement(new HoloGuiElement<PartWorkshopMainTileEntity>(holoGui, 3, 3 + i * 38f / 6f, 16 / 3f, 16 / 3f)
                                    .setTooltip(new LinkedList<>(Collections.singletonList(stat.getDisplayName())))
                                    .setRenderBackground(true)
                                    .setTexSize(7, 7)
                                    .setBackgroundPos(stat.getXTex(), stat.getYTex())
                                    .setBackgroundTexture(WOFClientInit.Texture.TDMG_STAT_ICONS)
                                    .setZLayer(1));
                            
                            // Centers the text on the icon row. The offset textScale * 19 lifts
                            // larger text further. With i = 0 and scale 0.4, this gives (33 - 7.6)
                            // / 6, about 4.23.
                            statsPanel.addElement(new HoloGuiText<PartWorkshopMainTileEntity>(holoGui, 10, (33 + i * 38 - textScale * 19) / 6f, text, textScale).setZLayer(1));
                            
                            i++;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Rebuilt by updateStatsPanel and shown or hidden by the toggle button.
     */
    protected HoloGuiPanel<PartWorkshopMainTileEntity> statsPanel;
    protected HoloGuiElement<PartWorkshopMainTileEntity> toggleStatsButton;
    /**
     * Shared by the toggle lambda, which flips it and repositions both this panel and the button.
     */
    protected boolean isStatsPanelVisible = false;
    
    /**
     * The array length sets the maximum number of hand-picked ingredients that open accepts.
     */
    protected ItemSelection[] itemSelections = new ItemSelection[3];
    /**
     * Non-null only between open and close; craft checks it to tell whether a selection is active.
     */
    protected CompoundNBT extraData;
    /**
     * Kept after close, so updateStatsPanel still has the last recipe to work with.
     */
    protected PartWorkshopRecipe currentRecipe;
}
