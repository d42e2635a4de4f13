/*
 * Defines a single-shot, two-handed musket. It accepts musket balls as ammo, needs one gunpowder
 * from a player's main inventory to load, and only lets loading start once the gun holds no shot.
 * On the server, firing spawns one musket ball just in front of the shooter's eyes. It also sends
 * a white smoke cone to nearby clients, and the same offset math places both the ball and the
 * smoke, so the aim state moves where each one starts. Aiming also weakens view bobbing.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.item.base.IViewBobStrength;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.entity.MusketBallEntity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MusketItem extends BaseGunItem implements IViewBobStrength
{
    /**
     * Stacks hold one item, and the setters give one shot per reload from a capacity of one. The
     * fire sound plays at pitch 1 and volume 1.5.
     */
    public MusketItem(ItemGroup itemGroup)
    {
        super(new Properties().func_200916_a(itemGroup).func_200917_a(1), HoldingStyle.DOUBLE_HANDED);
        this.setAmmoCapacity(1);
        this.setLoadTime(50);
        this.setMaxShotsPerReload(1);
        this.setZoomFactor(0.8f);
        this.setAimingSpeed(25f);
        this.setRecoil(-15f, -8f, 6f);
        this.setFireSound(WOFInit.SoundEvent.MUSKET_SHOOT);
        this.fireSoundPitch = 1f;
        this.fireSoundVolume = 1.5f;
    }
    
    @Override
    public boolean canLoad(ItemStack gun)
    {
        // Loading is allowed only when the gun is empty: the ShotsLeft entry is missing, as on a
        // never-loaded stack, or its count is below 1. With ShotsLeft 1 this returns false. The
        // get-or-create tag call adds an empty tag to a stack that has none.
        CompoundNBT nbt = gun.func_196082_o();
        return !nbt.func_74764_b("ShotsLeft") || nbt.func_74762_e("ShotsLeft") < 1;
    }
    
    @Override
    public boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo)
    {
        // Any MusketBallItem instance counts, so subclasses of the ball item are accepted as ammo
        // too.
        return ammo.func_77973_b() instanceof MusketBallItem;
    }
    
    @Override
    public Item getDefaultAmmo()
    {
        return WOFInit.Item.MUSKET_BALL.get();
    }
    
    @Override
    public List<Entity> getProjectiles(LivingEntity shooter, Hand hand)
    {
        List<Entity> projectiles = new ArrayList<>();
        // Projectiles are only built on the server; on the client the returned list stays empty.
        if(!shooter.field_70170_p.field_72995_K)
        {
            // The start point is the shooter's position at eye height, lowered by 0.1.
            Vector3d spawnPos = new Vector3d(shooter.func_226277_ct_(), shooter.func_226280_cw_() - 0.1, shooter.func_226281_cx_());
            float inaccuracy = 1.5f;
            // A player who isn't aiming with this hand, or whose aim is still in progress, fires
            // from the hip. The start then shifts 0.2 sideways toward the holding hand, turned by
            // head yaw, and the spread rises from 1.5 to 2.5. Non-player shooters skip this and
            // keep a spread of 1.5.
            if(shooter instanceof PlayerEntity && (BaseGunCapabilityHandler.getAimingHand((PlayerEntity) shooter) != hand || BaseGunCapabilityHandler.getAimProgress((PlayerEntity) shooter, 1f) < 1f))
            {
                HandSide handSide = EntityHelper.getHandSide(hand, shooter);
                spawnPos = spawnPos.func_178787_e(new Vector3d((handSide == HandSide.RIGHT ? -0.2 : 0.2), 0, 0).func_178785_b(AdvancedMathHelper.toRadians(-shooter.field_70759_as)));
                inaccuracy = 2.5f;
            }
            // The start is pushed 0.3 forward along the view, rotating by pitch first and then by
            // head yaw, so the ball appears just in front of the face.
            spawnPos = spawnPos.func_178787_e(new Vector3d(0, 0, 0.3).func_178789_a(AdvancedMathHelper.toRadians(-shooter.field_70125_A)).func_178785_b(AdvancedMathHelper.toRadians(-shooter.field_70759_as)));
            MusketBallEntity projectile = new MusketBallEntity(shooter);
            projectile.func_70107_b(spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c);
            // The ball is launched at speed 4.0 with the spread chosen above.
            projectile.shoot(shooter, 4.0, inaccuracy);
            projectiles.add(projectile);
        }
        return projectiles;
    }
    
    @Override
    public void onShoot(LivingEntity living, Hand hand)
    {
        super.onShoot(living, hand);
        // The base handling runs first, and the smoke is only added on the server.
        if(!living.field_70170_p.field_72995_K) {
            // This repeats the spawn offsets of getProjectiles, including the hip-fire side shift,
            // so the smoke lines up with the shot.
            Vector3d spawnPos = new Vector3d(living.func_226277_ct_(), living.func_226280_cw_() - 0.1, living.func_226281_cx_());
            if(living instanceof PlayerEntity && (BaseGunCapabilityHandler.getAimingHand((PlayerEntity) living) != hand || BaseGunCapabilityHandler.getAimProgress((PlayerEntity) living, 1f) < 1f))
            {
                HandSide handSide = EntityHelper.getHandSide(hand, living);
                spawnPos = spawnPos.func_178787_e(new Vector3d((handSide == HandSide.RIGHT ? -0.2 : 0.2), 0, 0).func_178785_b(AdvancedMathHelper.toRadians(-living.field_70759_as)));
            }
            // The smoke starts 1.3 forward instead of 0.3, one block further out than the point
            // where the ball appears.
            spawnPos = spawnPos.func_178787_e(new Vector3d(0, 0, 1.3).func_178789_a(AdvancedMathHelper.toRadians(-living.field_70125_A)).func_178785_b(AdvancedMathHelper.toRadians(-living.field_70759_as)));
            // The cone points along the look vector and is sent to every client tracking the
            // shooter and to the shooter itself.
            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> living), new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.ConePattern(LyonheartInit.ParticleType.WHITE_SMOKE.get(), spawnPos, living.func_70040_Z(), 0.25f, 0.1f, 20)));
        }
    }
    
    @Override
    protected boolean loadAmmo(LivingEntity living, Hand hand, boolean simulate)
    {
        // Only players need gunpowder; other living entities go straight to the base loading.
        if(living instanceof PlayerEntity)
        {
            boolean foundGunPowder = false;
            // The main inventory is scanned in slot order, and the first gunpowder stack found
            // loses one item, unless this is a simulation or the player is in creative mode.
            for(ItemStack stack : ((PlayerEntity) living).field_71071_by.field_70462_a)
            {
                if(stack.func_77973_b() == Items.field_151016_H)
                {
                    if(!simulate && !((PlayerEntity) living).func_184812_l_())
                        stack.func_190918_g(1);
                    foundGunPowder = true;
                    // Stopping after the first match means at most one gunpowder is taken.
                    break;
                }
            }
            if(!foundGunPowder)
                return false;
        }
        return super.loadAmmo(living, hand, simulate);
    }
    
    @Override
    protected void onReloadStarted(LivingEntity living, Hand hand, ReloadAction reloadAction)
    {
        // Only the LOAD reload action plays the loading sound, at eye position. Passing no player
        // makes it audible to everyone nearby, the shooter included.
        if(reloadAction == ReloadAction.LOAD)
            living.field_70170_p.func_184148_a(null, living.func_226277_ct_(), living.func_226280_cw_(), living.func_226281_cx_(), WOFInit.SoundEvent.MUSKET_LOAD.get(), SoundCategory.PLAYERS, 1f, 1f);
    }
    
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        // Only a change of ammo type replays the equip animation, so tag updates such as the shot
        // count don't trigger it.
        return getAmmoType(oldStack) != getAmmoType(newStack);
    }
    
    @Override
    public boolean hasCustomRenderer()
    {
        return true;
    }
    
    @Override
    public double getViewBobStrength(PlayerEntity player, ItemStack stack, float partialTick)
    {
        // An aim progress of 0 gives full bobbing of 1.0, full aim gives 0.2, and half aim gives
        // 0.6.
        return 1-0.8f*BaseGunCapabilityHandler.getAimProgress(player, partialTick);
    }
    
    @Override
    protected IFormattableTextComponent getReloadText(ItemStack stack, @Nullable World worldIn)
    {
        // The reload line reads: reload key name, a dash, the shared reload text, this item's
        // display name, then the musket-specific reload text.
        return TooltipHelper.getKeyBindingTextComponent(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding()).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_reload_1")).func_240702_b_(" " + func_200295_i(stack).getString() + " ").func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "musket_reload"));
    }
}
