/*
 * Defines a sub-part item whose stat modifications depend on the main part it sits in. A map holds
 * a general entry under Items.field_190931_a plus one entry per main-part item.
 * getTDMGStatModifications merges the general entry with the matching main-part one, and
 * func_77624_a lists general stats first, then a headed block per main part.
 */
package com.github.gardelio.wingsoffreedom.common.item.tdmg_parts;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

import org.jetbrains.annotations.Nullable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGSubPartItem extends BaseItem {
    
    /**
     * The Items.field_190931_a key stands for any main part; every other key is a specific
     * main-part item.
     */
    protected final Map<Item, TDMGStatModifications> statModifications = new HashMap<>();
    
    public TDMGSubPartItem(ItemGroup itemGroup, TDMGStatModifications generalStatModifications) {
        super(itemGroup);
        this.statModifications.put(Items.field_190931_a, generalStatModifications);
    }
    
    public TDMGSubPartItem(ItemGroup itemGroup) {
        super(itemGroup);
    }
    
    /**
     * Replaces any entry already stored for that item, and returns this so several contexts can be
     * chained after the constructor.
     */
    public TDMGSubPartItem addContextSpecificModification(Item mainPart, TDMGStatModifications modifications) {
        this.statModifications.put(mainPart, modifications);
        return this;
    }
    
    public TDMGStatModifications getTDMGStatModifications(ItemStack mainPart, List<Item> subParts) {
        // The general entry is merged first, then the one for the main part's item; an empty
        // main-part stack skips the second lookup, and with neither entry present the freshly
        // created object is returned as is.
        TDMGStatModifications modifications = TDMGStatModifications.create();
        if(this.statModifications.containsKey(Items.field_190931_a)) {
            modifications.combine(this.statModifications.get(Items.field_190931_a));
        }
        if(!mainPart.func_190926_b() && this.statModifications.containsKey(mainPart.func_77973_b())) {
            modifications.combine(this.statModifications.get(mainPart.func_77973_b()));
        }
        return modifications;
    }
    
    @SuppressWarnings("ConstantConditions")
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // With no general entry and no contexts added, the tooltip gets no lines at all.
        if(!this.statModifications.isEmpty()) {
            if(Screen.func_231172_r_()) {
                List<ITextComponent> toAppend = new LinkedList<>();
                boolean firstIteration = true;
                tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_part_stats").func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                for(Item contextItem : this.statModifications.keySet()){
                    TDMGStatModifications contextModification = this.statModifications.get(contextItem);
                    boolean indent = false;
                    // Index 0 puts general stats at the head of toAppend, because HashMap
                    // iteration order is unspecified and the general block must come first.
                    int insertIndex = 0;
                    if(contextItem != Items.field_190931_a) {
                        if(!firstIteration) {
                            toAppend.add(StringTextComponent.field_240750_d_);
                        }
                        toAppend.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "sub_part_condition").func_230529_a_(new ItemStack(contextItem).func_200301_q()).func_240702_b_(":")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                        indent = true;
                        // For a main-part context, stats go right after its header, which sits at
                        // the current end of the list.
                        insertIndex = toAppend.size();
                    }
                    for(TDMGStatsEnum stat : TDMGStatsEnum.values()) {
                        Double modification = contextModification.getModification(stat);
                        if(modification != null) {
                            modification = (double)Math.round(modification*100)/100;
                            toAppend.add(insertIndex,new StringTextComponent(indent ? "  " : " ").func_230529_a_(stat.getDisplayName().func_230532_e_().func_240702_b_(": ").func_230529_a_(stat.formatDisplayValue(modification))).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                            insertIndex++;
                        }
                    }
                    if(!firstIteration) {
                        if (contextItem == Items.field_190931_a) {
                            // Separates the general stats from main-part blocks collected earlier.
                            // Example: context X with stats A and B comes first, giving [header X,
                            // A, B]; general stat C then goes to index 0, giving [C, header X, A,
                            // B], and this blank at index 1 yields [C, blank, header X, A, B]. If
                            // the general entry came first, the blank added before header X gives
                            // the same result.
                            toAppend.add(insertIndex, StringTextComponent.field_240750_d_);
                        }
                    }
                    firstIteration = false;
                }
                tooltip.addAll(toAppend);
            } else {
                tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
            }
        }
    }
}
