/*
 * Defines signal flare ammo tied to one flare color. Each item is one shot, and a spent flare
 * becomes the empty flare item.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.item.base.BaseAmmoItem;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;

public class SignalFlareItem extends BaseAmmoItem
{
    /**
     * Fixed at construction; getColor returns it and it tints the ammo type text.
     */
    private final FlareGunItem.FlareColor color;
    
    public SignalFlareItem(ItemGroup group, FlareGunItem.FlareColor color)
    {
        super(group, 1, true);
        this.color = color;
    }
    
    public FlareGunItem.FlareColor getColor()
    {
        return color;
    }
    
    @Override
    public NonNullList<ItemStack> convertFromInt(int shots)
    {
        ItemStack ammo;
        // Zero shots gives a single empty flare item instead of an empty stack. Any other count
        // becomes a stack of this flare of that size, so 3 shots gives 3 flares.
        if(shots == 0)
            ammo = new ItemStack(WOFInit.Item.SIGNAL_FLARE_EMPTY.get());
        else
            ammo = new ItemStack(this, shots);
        return NonNullList.func_193580_a(ItemStack.field_190927_a, ammo);
    }
    
    @Override
    public int shotsPerSingleItem(ItemStack ammo)
    {
        return 1;
    }
    
    /**
     * Colors the ammo type text with the flare's color.
     */
    @Override
    public ITextComponent getAmmoTypeText()
    {
        // Only the plain string of the base text is kept, so any style it carried is replaced by
        // the flare color.
        String text = super.getAmmoTypeText().getString();
        return new StringTextComponent(text).func_230530_a_(Style.field_240709_b_.func_240712_a_(color.getTextColor()));
    }
}
