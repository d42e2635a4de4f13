/*
 * Implements a gas cartridge that holds up to 200 units of gas in its StoredGas tag and is filled
 * from, or emptied into, a gas tank by holding use on it. The static helpers clamp every stored
 * amount into 0..200 and report how much actually moved; drainGas reuses fillGas by negating.
 * Using the item starts a block-use session through the capability handler. Each tick,
 * onBlockUseTick then moves at most 2 units between cartridge and tank on the server, while the
 * client draws gas particles and an occasional steaming sound at the tank. Sneaking selects
 * emptying, otherwise filling, and the durability bar shows how much gas is left.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockBlock;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOnBlockUsable;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainBlock;
import com.github.gardelio.wingsoffreedom.common.block.gas_tank.GasTankMainTileEntity;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasCartridgeItem extends BaseItem implements IOnBlockUsable
{
    /**
     * Maximum units the cartridge holds; the tooltip shows amounts in mB against this value.
     */
    public static final int GAS_CARTRIDGE_CAPACITY = 200;
    
    public GasCartridgeItem(ItemGroup itemGroup)
    {
        super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1), WingsOfFreedom.WOF_PROXY::applyItemPropertyModifications);
    }
    
    /**
     * Reads without creating a tag. A stack of another item, or one with no tag, reads as 0, and a
     * stored value outside 0..200 is clamped, so 250 reads as 200.
     */
    public static int getStoredGas(ItemStack gasCartridge)
    {
        CompoundNBT nbt = gasCartridge.func_77978_p();
        return gasCartridge.func_77973_b() instanceof GasCartridgeItem && nbt != null ? MathHelper.func_76125_a(nbt.func_74762_e("StoredGas"), 0, GAS_CARTRIDGE_CAPACITY) : 0;
    }
    
    /**
     * Clamps the request into 0..200 and returns the amount that is, or would be, stored. With
     * simulate set nothing is written, although the tag is still created if it is missing.
     */
    public static int setStoredGas(ItemStack gasCartridge, int toStore, boolean simulate)
    {
        CompoundNBT nbt = gasCartridge.func_196082_o();
        int newStored = MathHelper.func_76125_a(toStore, 0, GAS_CARTRIDGE_CAPACITY);
        if(!simulate)
            nbt.func_74768_a("StoredGas", newStored);
        return newStored;
    }
    
    /**
     * Returns the change actually applied, which may be less than asked. With 150 stored, filling
     * 80 clamps 230 to 200 and returns 50. Negative amounts drain.
     */
    public static int fillGas(ItemStack gasCartridge, int toFill, boolean simulate)
    {
        int curStored = getStoredGas(gasCartridge);
        int newStored = setStoredGas(gasCartridge, curStored + toFill, simulate);
        return newStored - curStored;
    }
    
    /**
     * A drain is a negative fill, negated back. With 30 stored, draining 50 asks fillGas for -50,
     * which clamps -20 to 0 and returns -30, so this returns 30.
     */
    public static int drainGas(ItemStack gasCartridge, int toDrain, boolean simulate)
    {
        return -fillGas(gasCartridge, -toDrain, simulate);
    }
    
    public static boolean isFull(ItemStack gasCartridge)
    {
        return getStoredGas(gasCartridge) >= GAS_CARTRIDGE_CAPACITY;
    }
    
    public static boolean isEmpty(ItemStack gasCartridge)
    {
        return getStoredGas(gasCartridge) == 0;
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn)
    {
        // Claims the use only when the capability handler starts a use session for this hand;
        // otherwise the result passes.
        ItemStack heldItem = playerIn.func_184586_b(handIn);
        return OnBlockUsableCapabilityHandler.tryToStartUsing(playerIn, handIn) ? ActionResult.func_226249_b_(heldItem) : ActionResult.func_226250_c_(heldItem);
    }
    
    @Override
    public boolean onBlockUseTick(PlayerEntity player, ItemStack heldItem)
    {
        // Without the use capability nothing transfers, and the result falls through to the
        // fullness check at the end.
        Optional<OnBlockUsableCapabilityHandler.OnBlockUsableCap> optional = player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).resolve();
        if(optional.isPresent())
        {
            OnBlockUsableCapabilityHandler.OnBlockUsableCap cap = optional.get();
            if(!player.field_70170_p.field_72995_K)
            {
                if(cap.isUsingItem())
                {
                    // The session may point at either tank half. If the block looked at is not the
                    // main tank, the tile entity is looked up one block down, where a
                    // GasTankMainTileEntity is expected.
                    TileEntity tileEntity = player.field_70170_p.func_175625_s(cap.getBlockLookingAt(player.field_70170_p).func_203425_a(WOFInit.Block.GAS_TANK_MAIN.get()) ? cap.getPosLookingAt() : cap.getPosLookingAt().func_177972_a(Direction.DOWN));
                    if(tileEntity instanceof GasTankMainTileEntity)
                    {
                        GasTankMainTileEntity tankTileEntity = (GasTankMainTileEntity) tileEntity;
                        // Not sneaking fills the cartridge from the tank, and sneaking empties it
                        // into the tank. This matches the two key hints in the tooltip.
                        if(!player.func_213453_ef())
                        {
                            // Asks for at most 2 units per tick and never more than the free
                            // space, so 199 stored asks for 1. Whatever the tank actually gives is
                            // added, and the session continues only while something moved.
                            int maxFill = GAS_CARTRIDGE_CAPACITY - getStoredGas(heldItem);
                            int drainedGas = tankTileEntity.drainGas(Math.min(2, maxFill));
                            fillGas(heldItem, drainedGas, false);
                            return drainedGas != 0;
                        }
                        else
                        {
                            // Offers at most 2 units, or whatever is left if less, and removes
                            // from the cartridge only what the tank accepted. A tank that accepts
                            // nothing ends the session.
                            int maxDrain = getStoredGas(heldItem);
                            int filledGas = tankTileEntity.fillGas(Math.min(2, maxDrain));
                            drainGas(heldItem, filledGas, false);
                            return filledGas != 0;
                        }
                    }
                }
            }
            else
            {
                // Client only. The effect is placed one block higher when the block looked at is
                // the main tank, pushed 0.3 toward the direction a quarter turn from the tank's
                // orientation, and then raised 0.75.
                BlockPos tankPos = cap.getPosLookingAt();
                BlockState tankState = player.field_70170_p.func_180495_p(tankPos);
                tankPos = tankPos.func_241872_a(Direction.Axis.Y, tankState.func_177230_c() instanceof GasTankMainBlock ? 1 : 0);
                Direction valveDirection = tankState.func_177229_b(DoubleBlockBlock.ORIENTATION).func_176735_f();
                Vector3d renderPos = Vector3d.func_237492_c_(tankPos).func_178787_e(Vector3d.func_237491_b_(valveDirection.func_176730_m()).func_186678_a(0.3D));
                renderPos = renderPos.func_72441_c(0D, 0.75D, 0D);
                player.field_70170_p.func_195594_a(WOFInit.ParticleType.GAS.get(), renderPos.field_72450_a, renderPos.field_72448_b, renderPos.field_72449_c, 0, 0, 0);
                // Plays the steaming sound on about one tick in five, with the pitch varied
                // between 0.95 and 1.05.
                if(Math.random() > 0.8D)
                    player.field_70170_p.func_184134_a(renderPos.field_72450_a, renderPos.field_72448_b, renderPos.field_72449_c, WOFInit.SoundEvent.ICEBURST_STONE_STEAMING.get(), SoundCategory.BLOCKS, 1F, 0.95F + (float) Math.random() * 0.1F, false);
            }
        }
        // Otherwise the session lasts while there is still something to move: gas left to empty
        // when sneaking, or room left to fill when not.
        return player.func_213453_ef() ? !isEmpty(heldItem) : !isFull(heldItem);
    }
    
    @Override
    public boolean canUseOnBlock(PlayerEntity player, ItemStack heldItem, BlockPos pos, BlockState state)
    {
        // The ternary binds last, so the test reads: if the block is not a tank half, or the
        // player is not sneaking, the cartridge must have room. Only when sneaking at a tank half
        // must it hold gas. The tank then decides whether it can give gas (not sneaking) or take
        // it (sneaking).
        return (state.func_177230_c() != WOFInit.Block.GAS_TANK_MAIN.get() && state.func_177230_c() != WOFInit.Block.GAS_TANK_SLAVE.get() || !player.func_213453_ef() ? !isFull(heldItem) : !isEmpty(heldItem)) &&
                GasTankMainBlock.canDrainOrFillGas(player.field_70170_p, pos, state, !player.func_213453_ef());
    }
    
    @Override
    public int getOnBlockUseDuration(PlayerEntity player, ItemStack heldItem, BlockPos pos)
    {
        BlockState state = player.field_70170_p.func_180495_p(pos);
        return state.func_177230_c() != WOFInit.Block.GAS_TANK_MAIN.get() && state.func_177230_c() != WOFInit.Block.GAS_TANK_SLAVE.get() ? 0 : -1;
    }
    
    @Override
    public boolean canSwitchToPos(PlayerEntity player, BlockPos oldPos, BlockPos newPos)
    {
        // Lets the use session move only between the two halves of one double block, so turning
        // from one tank half to the other keeps the session going. If no partner half is found,
        // the result is false.
        BlockPos otherBlockPos = DoubleBlockBlock.getOtherBlockPos(player.field_70170_p, oldPos);
        return otherBlockPos != null && otherBlockPos.equals(newPos);
    }

    @Override
    public void func_150895_a(ItemGroup itemGroup, NonNullList<ItemStack> list)
    {
        // Lists two variants, empty and full, each with an explicit StoredGas tag. fillGas by 0
        // writes 0, so the empty variant carries a tag too.
        if(this.func_194125_a(itemGroup))
        {
            ItemStack emptyCartridge = new ItemStack(this);
            ItemStack fullCartridge = new ItemStack(this);
            fillGas(emptyCartridge, 0, false);
            fillGas(fullCartridge, GAS_CARTRIDGE_CAPACITY, false);
            
            list.add(emptyCartridge);
            list.add(fullCartridge);
        }
    }
    
    @Override
    public double getDurabilityForDisplay(ItemStack stack)
    {
        // The bar value is the missing share: 50 stored gives 1 - 50/200 = 0.75, so the bar
        // shortens as gas drains.
        return 1D - getStoredGas(stack) / (double) GAS_CARTRIDGE_CAPACITY;
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack)
    {
        // Hue stays at 0 and brightness at 0.7. Saturation stays 0 (grey) until the missing share
        // passes 0.66, then climbs to its 0.6 cap by 0.72. So 68 or more stored shows grey, and 56
        // or less shows the strongest red.
        return MathHelper.func_181758_c(0F, MathHelper.func_76131_a(((float) getDurabilityForDisplay(stack) - 0.66F) * 10F, 0F, 0.6F), 0.7F);
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack)
    {
        return true;
    }
    
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        // Ignores tag changes, so per-tick gas updates during a fill don't replay the equip
        // animation. Only a different item or a slot change does.
        return oldStack.func_77973_b() != newStack.func_77973_b() || slotChanged;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn)
    {
        // While one modifier key is held, shows how to fill (use key) and how to empty (sneak plus
        // use key); otherwise shows a single hint line.
        if(Screen.func_231173_s_())
        {
            tooltip.add(
                    TooltipHelper.getTranslationTextComponent("lyonheart", "hold").func_230529_a_(
                    TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)).func_230529_a_(
                    TooltipHelper.getTranslationTextComponent("wingsoffreedom", "gas_cartridge_fill")).func_230530_a_(
                    TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(
                    TooltipHelper.getTranslationTextComponent("lyonheart", "hold").func_230529_a_(
                    TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_228046_af_)).func_230529_a_(
                    new StringTextComponent(" + ")).func_230529_a_(
                    TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)).func_230529_a_(
                    TooltipHelper.getTranslationTextComponent("wingsoffreedom", "gas_cartridge_empty")).func_230530_a_(
                    TooltipHelper.EXTEND_INTERACTION_STYLE));
        }
        else
            tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
        
        // A second modifier key reveals the stored amount, for example ": 120mB/200mB"; otherwise
        // another hint line is shown.
        if(Screen.func_231172_r_())
            tooltip.add(
                    TooltipHelper.getTranslationTextComponent("wingsoffreedom", "stored_gas").func_230529_a_(
                    new StringTextComponent(": " + getStoredGas(stack) + "mB/" + GAS_CARTRIDGE_CAPACITY + "mB")).func_230530_a_(
                    TooltipHelper.EXTEND_INFO_STYLE));
        else
            tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
    }
}
