/*
 * Defines a main-part item that carries one optional, fixed set of TDMG stat modifications and
 * shows them in its tooltip. All constructors funnel into the two-argument one, where a null group
 * or null modifications are allowed. getTDMGStatModifications feeds func_77624_a, which prints
 * each non-null stat rounded to two decimals or, when the Screen check fails, a single hint line.
 */
package com.github.gardelio.wingsoffreedom.common.item.tdmg_parts;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGMainPartItem extends BaseItem {
    
    /**
     * Null means the part changes no stats, and then the tooltip adds nothing.
     */
    protected final TDMGStatModifications statModifications;
    
    public TDMGMainPartItem(@Nullable ItemGroup itemGroup, @Nullable TDMGStatModifications statModifications) {
        super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1));
        this.statModifications = statModifications;
    }
    
    public TDMGMainPartItem(@Nullable TDMGStatModifications statModifications) {
        this(null, statModifications);
    }
    
    public TDMGMainPartItem(ItemGroup itemGroup) {
        this(itemGroup, null);
    }
    
    @Nullable
    public TDMGStatModifications getTDMGStatModifications(ItemStack mainPart) {
        return this.statModifications;
    }
    
    @SuppressWarnings("ConstantConditions")
    @Override
    public void func_77624_a(ItemStack stack, @org.jetbrains.annotations.Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        TDMGStatModifications modifications = this.getTDMGStatModifications(stack);
        if(modifications != null) {
            if(Screen.func_231172_r_()) {
                tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_part_stats").func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                for(TDMGStatsEnum stat : TDMGStatsEnum.values()) {
                    Double modification = modifications.getModification(stat);
                    if(modification != null) {
                        // Math.round returns a long, so the cast back to double before dividing
                        // keeps the decimals: 1.23456 becomes round(123.456) = 123, then 1.23.
                        modification = (double)Math.round(modification*100)/100;
                        tooltip.add(new StringTextComponent(" ").func_230529_a_(stat.getDisplayName().func_230532_e_().func_240702_b_(": ").func_230529_a_(stat.formatDisplayValue(modification))).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                    }
                }
            } else {
                tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
            }
        }
    }
}
