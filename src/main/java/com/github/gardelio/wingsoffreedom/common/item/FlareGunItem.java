/*
 * Defines a single-shot flare pistol that fires one coloured signal flare per load, together with
 * the set of flare colours. The gun reads the ammo item recorded on its stack and maps it to a
 * FlareColor through getFlareColor. getProjectiles passes that colour to the one flare it builds.
 * On the server, onShoot also sends a white-smoke cone to the clients tracking the shooter, and a
 * finished load or unload each plays its own sound. canLoad and shouldUnload decide when the
 * single round may be chambered and when a spent flare must come out.
 */
package com.github.gardelio.wingsoffreedom.common.item;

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
import com.github.gardelio.wingsoffreedom.common.entity.SignalFlareEntity;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Supplier;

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
import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Holds one flare at a time. The chambered flare's item decides both the projectile colour and
 * whether a re-equip animation plays when the stack changes.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class FlareGunItem extends BaseGunItem implements IViewBobStrength
{
    /**
     * Sets up a one-round gun with stacks capped at one item, a load time of 15, no delay between
     * shots and one shot per reload, so each shot leaves the gun needing an unload and a fresh
     * load.
     */
    public FlareGunItem(ItemGroup itemGroup)
    {
        super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1), HoldingStyle.SINGLE_HANDED);
        this.setAmmoCapacity(1);
        this.setLoadTime(15);
        this.setDelayBetweenShots(0);
        this.setMaxShotsPerReload(1);
        this.setZoomFactor(0.9F);
        this.setAimingSpeed(25F);
        this.setRecoil(-15F, -8F, 6F);
        this.setFireSound(WOFInit.SoundEvent.FLARE_GUN_SHOOT);
    }
    
    @Override
    public boolean canLoad(ItemStack gun)
    {
        // Creates the stack's tag if it is absent. A gun that has never stored a ShotsLeft count
        // can load, as can one with zero or fewer shots left, so a chambered live flare blocks
        // reloading.
        CompoundNBT nbt = gun.func_196082_o();
        return !nbt.func_74764_b("ShotsLeft") || nbt.func_74762_e("ShotsLeft") < 1;
    }
    
    @Override
    public boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo)
    {
        // Accepts any signal flare item as ammo whatever its colour, because the colour travels
        // with the loaded item type.
        return ammo.func_77973_b() instanceof SignalFlareItem;
    }
    
    @Override
    protected boolean shouldUnload(ItemStack gun)
    {
        // A spent flare stays recorded as its item with zero shots, so unloading is wanted exactly
        // when some ammo item other than air is recorded and no shots remain. An empty chamber
        // (air) needs no unload.
        Item ammoType = getAmmoType(gun);
        int shotsLeft = getShotsLeft(gun);
        return ammoType != Items.field_190931_a && shotsLeft == 0;
    }
    
    @Override
    public Item getDefaultAmmo()
    {
        // Black is the default ammo, matching the BLACK fallback in getFlareColor.
        return WOFInit.Item.SIGNAL_FLARE_BLACK.get();
    }
    
    @Override
    public List<Entity> getProjectiles(LivingEntity shooter, Hand hand)
    {
        ItemStack gun = shooter.func_184586_b(hand);
        // Starts just below the shooter's eye height, at the entity's X and Z.
        Vector3d spawnPos = new Vector3d(shooter.func_226277_ct_(), shooter.func_226280_cw_() - 0.1D, shooter.func_226281_cx_());
        SignalFlareEntity projectile = new SignalFlareEntity(shooter, FlareGunItem.getFlareColor(gun));
        float inaccuracy = 2F;
        // When the player is not aiming with this hand, or the aim has not fully finished, the
        // muzzle is shifted 0.2 sideways, mirrored by hand side, and the spread widens from 2 to
        // 3. Non-players skip this shift and keep the tighter spread.
        if(shooter instanceof PlayerEntity && (BaseGunCapabilityHandler.getAimingHand((PlayerEntity) shooter) != hand || BaseGunCapabilityHandler.getAimProgress((PlayerEntity) shooter, 1F) < 1F))
        {
            HandSide handSide = EntityHelper.getHandSide(hand, shooter);
            spawnPos = spawnPos.func_178787_e(new Vector3d(handSide == HandSide.RIGHT ? -0.2D : 0.2D, 0D, 0D).func_178785_b(AdvancedMathHelper.toRadians(-shooter.field_70759_as)));
            inaccuracy = 3F;
        }
        // Then moves 0.3 forward along the look direction. The forward vector is tilted by pitch
        // first and turned by head yaw second, so the offset follows where the shooter looks up or
        // down.
        spawnPos = spawnPos.func_178787_e(new Vector3d(0D, 0D, 0.3D).func_178789_a(AdvancedMathHelper.toRadians(-shooter.field_70125_A)).func_178785_b(AdvancedMathHelper.toRadians(-shooter.field_70759_as)));
        projectile.func_70107_b(spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c);
        // Lifetime is 150 plus a random 0 to 19, because the cast truncates Math.random() * 20,
        // which stays below 20.
        projectile.setMaxLifetime(150 + (int) (Math.random() * 20));
        // Fires at speed 1.25 with the spread chosen above. The returned list holds exactly one
        // entity.
        projectile.shoot(shooter, 1.25D, inaccuracy);
        return Lists.newArrayList(projectile);
    }
    
    @Override
    public void onShoot(LivingEntity living, Hand hand)
    {
        super.onShoot(living, hand);
        // Only the server builds and sends the smoke effect; clients receive it through the
        // packet.
        if(!living.field_70170_p.field_72995_K)
        {
            // Repeats the muzzle placement from getProjectiles but goes 0.45 forward instead of
            // 0.3, so the smoke appears slightly ahead of where the flare spawns.
            Vector3d spawnPos = new Vector3d(living.func_226277_ct_(), living.func_226280_cw_() - 0.1D, living.func_226281_cx_());
            if(living instanceof PlayerEntity && (BaseGunCapabilityHandler.getAimingHand((PlayerEntity) living) != hand || BaseGunCapabilityHandler.getAimProgress((PlayerEntity) living, 1F) < 1F))
            {
                HandSide handSide = EntityHelper.getHandSide(hand, living);
                spawnPos = spawnPos.func_178787_e(new Vector3d(handSide == HandSide.RIGHT ? -0.2D : 0.2D, 0D, 0D).func_178785_b(AdvancedMathHelper.toRadians(-living.field_70759_as)));
            }
            spawnPos = spawnPos.func_178787_e(new Vector3d(0D, 0D, 0.45D).func_178789_a(AdvancedMathHelper.toRadians(-living.field_70125_A)).func_178785_b(AdvancedMathHelper.toRadians(-living.field_70759_as)));
            // Sends a white-smoke cone along the shooter's look vector to every player tracking
            // the shooter and to the shooter itself.
            LyonheartMessageHandler.EXTERN_CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> living),
                    new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.ConePattern(
                            LyonheartInit.ParticleType.WHITE_SMOKE.get(),
                            spawnPos,
                            living.func_70040_Z(),
                            0.2F, 
                            0.075F, 
                            20)));
        }
    }
    
    @Override
    protected void onReloadFinished(LivingEntity living, Hand hand, ReloadAction reloadAction)
    {
        // Plays the load or unload sound at eye height. Passing null as the player excludes nobody
        // from hearing it. Other reload actions stay silent.
        if(reloadAction == ReloadAction.LOAD)
            living.field_70170_p.func_184148_a(null, living.func_226277_ct_(), living.func_226280_cw_(), living.func_226281_cx_(), WOFInit.SoundEvent.FLARE_GUN_LOAD.get(), SoundCategory.PLAYERS, 1.5F, 0.9F);
        else if(reloadAction == ReloadAction.UNLOAD)
            living.field_70170_p.func_184148_a(null, living.func_226277_ct_(), living.func_226280_cw_(), living.func_226281_cx_(), WOFInit.SoundEvent.FLARE_GUN_UNLOAD.get(), SoundCategory.PLAYERS, 1.5F, 0.9F);
    }
    
    /**
     * Maps the gun's recorded ammo item to its colour. Any other item, including air for an empty
     * chamber, falls back to BLACK.
     */
    public static FlareColor getFlareColor(ItemStack stack)
    {
        Item ammoType = getAmmoType(stack);
        return ammoType instanceof SignalFlareItem ? ((SignalFlareItem) ammoType).getColor() : FlareColor.BLACK;
    }
    
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        // Re-equips only when the flare colour changes, so changes to the shot count or the tag
        // don't replay the raise animation. An empty gun and a black-loaded gun both read as BLACK
        // and so count as equal.
        return getFlareColor(oldStack) != getFlareColor(newStack);
    }
    
    @Override
    public boolean hasCustomRenderer()
    {
        return true;
    }
    
    @Override
    public double getViewBobStrength(PlayerEntity player, ItemStack stack, float partialTick)
    {
        // Scales head bob from 1.0 with no aim down to 0.2 at full aim. Halfway aim gives 1 - 0.5
        // * 0.8 = 0.6.
        return 1F - BaseGunCapabilityHandler.getAimProgress(player, partialTick) * 0.80F;
    }
    
    /**
     * Flare colours, each tying together a lookup name, a numeric id, a tooltip text colour and a
     * smoke particle type.
     */
    public enum FlareColor
    {
        BLACK(
                "black",
                0F,
                TextFormatting.DARK_GRAY,
                WOFInit.ParticleType.FLARE_SMOKE_BLACK),
        BLUE(
                "blue",
                0.1F,
                TextFormatting.BLUE,
                WOFInit.ParticleType.FLARE_SMOKE_BLUE),
        GREEN(
                "green",
                0.2F,
                TextFormatting.GREEN,
                WOFInit.ParticleType.FLARE_SMOKE_GREEN),
        PURPLE(
                "purple",
                0.3F,
                TextFormatting.LIGHT_PURPLE,
                WOFInit.ParticleType.FLARE_SMOKE_PURPLE),
        RED(
                "red",
                0.4F,
                TextFormatting.DARK_RED,
                WOFInit.ParticleType.FLARE_SMOKE_RED),
        YELLOW(
                "yellow",
                0.5F,
                TextFormatting.GOLD,
                WOFInit.ParticleType.FLARE_SMOKE_YELLOW),
            ;
        
        private final String name;
        /**
         * Ids run from 0.0 to 0.5 in steps of 0.1, one per constant, so each colour has a distinct
         * value.
         */
        private final float propertyId;
        private final TextFormatting textColor;
        /**
         * Kept as a supplier so the particle type is fetched only when getParticleData is called,
         * not when the enum loads.
         */
        private final Supplier<BasicParticleType> particleData;
        
        FlareColor(String name, float propertyId, TextFormatting textColor, Supplier<BasicParticleType> particleData)
        {
            this.name = name;
            this.propertyId = propertyId;
            this.particleData = particleData;
            this.textColor = textColor;
        }
        
        public float getPropertyId()
        {
            return this.propertyId;
        }
        
        public String getName()
        {
            return this.name;
        }
        
        public TextFormatting getTextColor()
        {
            return this.textColor;
        }
        
        public IParticleData getParticleData()
        {
            return this.particleData.get();
        }
        
        @Nullable
        public static FlareColor getByName(String name)
        {
            // Scans all constants in order, comparing the exact, case-sensitive name, and returns
            // null when nothing matches. For example, "red" finds RED while "Red" finds nothing.
            for(FlareColor state : values())
                if(state.getName().equals(name))
                    return state;
            return null;
        }
    }
}
