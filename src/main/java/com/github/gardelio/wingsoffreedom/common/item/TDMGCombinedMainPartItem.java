/*
 * Provides a main part item whose stats come from sub part items recorded on the stack rather than
 * from fixed values. An enum implementing ISubPartEnum lists the slots. Each constant gives the
 * NBT key that stores a sub part's registry name and the item tag a valid sub part must belong to.
 * setSubPart writes these entries, getSubPart reads and rechecks them, and craftFromSubParts fills
 * every slot from serialized stacks. The stat and tooltip code walk the slots in enum order.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGMainPartItem;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGSubPartItem;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tags.ITag;
import net.minecraft.tags.TagCollectionManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGCombinedMainPartItem<T extends TDMGCombinedMainPartItem.ISubPartEnum> extends TDMGMainPartItem
{
    /**
     * This must be an enum class; its constants are iterated as the list of sub part slots.
     */
    protected final Class<T> subPartTypeEnum;
    
    public TDMGCombinedMainPartItem(Class<T> subPartTypeEnum)
    {
        // No fixed stat modifications are passed, since stats are computed per stack from its sub
        // parts.
        super((TDMGStatModifications) null);
        this.subPartTypeEnum = subPartTypeEnum;
        // The constructor checks this so that later calls to getEnumConstants can rely on a
        // non-null array.
        if(!this.subPartTypeEnum.isEnum())
            throw new RuntimeException("The sub part type of the Item class " + this.getClass() + " must be an Enum!");
    }
    
    public boolean setSubPart(ItemStack mainPart, T subPartType, Item subPart)
    {
        // The write is rejected, leaving the stack untouched, in four cases: the stack isn't this
        // item, the sub part isn't a sub part item, it has no registry name, or it lies outside
        // the slot's tag.
        if(mainPart.func_77973_b() != this || !(subPart instanceof TDMGSubPartItem) || subPart.getRegistryName() == null || !subPart.func_206844_a(subPartType.getItemTag()))
            return false;
        CompoundNBT nbt = mainPart.func_196082_o();
        // The registry name is stored as a string under the slot's key, replacing any earlier sub
        // part in that slot.
        nbt.func_74778_a(subPartType.getSubPartName(), subPart.getRegistryName().toString());
        return true;
    }
    
    @Nullable
    public Item getSubPart(ItemStack mainPart, T subPartType)
    {
        if(mainPart.func_77973_b() != this)
            return null;
        CompoundNBT nbt = mainPart.func_196082_o();
        // The stored name is looked up in the item registry. A name that doesn't lead to a sub
        // part item within the slot's tag yields null below.
        Item subPart = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i(subPartType.getSubPartName())));
        if(!(subPart instanceof TDMGSubPartItem) || !subPart.func_206844_a(subPartType.getItemTag()))
            return null;
        return subPart;
    }
    
    @Nullable
    public ItemStack craftFromSubParts(CompoundNBT serializedSubParts)
    {
        // Every slot must be filled, or the whole craft returns null. This happens when a slot's
        // tag has no id in the current item tag collection, when the input has no entry for it, or
        // when its stored stack fails setSubPart. Inputs are keyed by the tag id string, not by
        // the slot's sub part name.
        ItemStack craftResult = new ItemStack(this);
        for(T subPartType : subPartTypeEnum.getEnumConstants())
        {
            ResourceLocation tagName = TagCollectionManager.func_242178_a().func_241836_b().func_232973_a_(subPartType.getItemTag());
            if(tagName == null || !serializedSubParts.func_74764_b(tagName.toString()))
                return null;
            // Only the item of the deserialized stack is kept; its count and tag are not carried
            // over.
            ItemStack subPart = ItemStack.func_199557_a(serializedSubParts.func_74775_l(tagName.toString()));
            if(!setSubPart(craftResult, subPartType, subPart.func_77973_b()))
                return null;
        }
        return craftResult;
    }
    
    @Override
    public TDMGStatModifications getTDMGStatModifications(ItemStack mainPart)
    {
        TDMGStatModifications tdmgStatModifications = TDMGStatModifications.create();
        // Sub parts are gathered into a list before any stats are combined, and the results merge
        // into one set in slot order.
        List<Item> subPartList = new LinkedList<>();
        for(T subPartType : subPartTypeEnum.getEnumConstants())
        {
            Item subPart = getSubPart(mainPart, subPartType);
            if(subPart instanceof TDMGSubPartItem)
                subPartList.add(subPart);
        }
        // Each sub part receives the complete list, so its contribution can depend on which other
        // parts are installed.
        subPartList.forEach(subPart -> tdmgStatModifications.combine(((TDMGSubPartItem) subPart).getTDMGStatModifications(mainPart, subPartList)));
        return tdmgStatModifications;
    }
    
    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flagIn)
    {
        TDMGStatModifications modifications = getTDMGStatModifications(stack);
        if(modifications != null)
        {
            // With shift held, the tooltip lists the installed sub parts and each stat that has a
            // modification. Otherwise it shows only the hint text.
            if(Screen.func_231172_r_())
            {
                tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "main_part_contains").func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                for(T subPartType : subPartTypeEnum.getEnumConstants())
                {
                    Item subPart = getSubPart(stack, subPartType);
                    // Empty or invalid slots are skipped.
                    if(subPart != null)
                        tooltip.add(new StringTextComponent(" ").func_230529_a_((new ItemStack(subPart)).func_200301_q()).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                }
                tooltip.add(StringTextComponent.field_240750_d_);
                tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_part_stats").func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                for(TDMGStatsEnum stat : TDMGStatsEnum.values())
                {
                    Double modification = modifications.getModification(stat);
                    // Stats without a modification are left out of the listing.
                    if(modification != null)
                        tooltip.add(new StringTextComponent(" ").func_230529_a_(stat.getDisplayName().func_230532_e_().func_240702_b_(": ").func_230529_a_(stat.formatDisplayValue(modification))).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                }
            }
            else
            {
                tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
            }
        }
    }
    
    /**
     * Implemented by the slot enum. getItemTag gives the tag a sub part must be in, and
     * getSubPartName gives the NBT key used to store it.
     */
    public interface ISubPartEnum {
        ITag<Item> getItemTag();
        String getSubPartName();
    }
}
