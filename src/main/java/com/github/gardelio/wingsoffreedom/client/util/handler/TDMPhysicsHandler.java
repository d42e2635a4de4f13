/*
 * Computes one tick of client-side movement for a player wearing the gear: hook wires act as
 * springs with one-sided damping, and boosting, reeling in, extending wires and dashing add to the
 * motion. applyTDMPhysics is the entry point; it builds the launcher-to-hook vectors and counts
 * taut wires, then passes the motion through air resistance, swinging, boost and reel-in in that
 * order before setting it on the player. Boost cooldown, reel-in duration, the per-tick gas
 * counter and dash trail state are static fields shared by every call, so they assume a single
 * local player. Wire lengths, gas use, fall distance and particles are sent to the server as
 * messages.
 */
package com.github.gardelio.wingsoffreedom.client.util.handler;

import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.PlaySoundMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.client.sound.TDMGBoostSound;
import com.github.gardelio.wingsoffreedom.client.sound.TDMGReelInSound;
import com.github.gardelio.wingsoffreedom.client.sound.TDMGSwingingSound;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.message.ConsumeGasMessage;
import com.github.gardelio.wingsoffreedom.common.message.SetFallDistanceMessage;
import com.github.gardelio.wingsoffreedom.common.message.SetWireLengthMessage;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.HandSide;
import net.minecraft.util.MovementInput;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

import org.jetbrains.annotations.NotNull;

/**
 * Client-side movement physics of the TDM gear, based on a spring-dampener system.
 */
public class TDMPhysicsHandler {

    /**
     * Spring and mass constants for applySwinging; DAMPENER_CONST is sqrt(30 * 80) = sqrt(2400),
     * about 48.99.
     */
    private static final double PLAYER_MASS = 80;
    private static final double SPRING_CONST = 30;
    private static final double DAMPENER_CONST = Math.sqrt(SPRING_CONST * PLAYER_MASS) * 1;
    /**
     * Full boost reserve; boosting drains 1 per tick, and a dash needs at least 50 and costs 50,
     * so a full reserve allows four dashes in a row.
     */
    private static final double MAX_BOOST_COOLDOWN = 200D;
    /**
     * Written by applyBoost, applyReelIn (read only), performDash and the regen step in
     * applyTDMPhysics; prevBoostCooldown keeps last tick's value for interpolation in
     * getRelBoostCooldown.
     */
    private static double boostCooldown = MAX_BOOST_COOLDOWN;
    private static double prevBoostCooldown = MAX_BOOST_COOLDOWN;
    /**
     * Consecutive ticks of reeling in; it drives the reel-in speed ramp and makes
     * applyAirResistance use its fixed reel-in factor.
     */
    private static int reelInTicks = 0;
    /**
     * Gas-consuming ticks counted during one applyTDMPhysics call; reset before boost and reel-in
     * run and sent as a ConsumeGasMessage if non-zero.
     */
    private static int boostTicksUsed = 0;
    /**
     * Direction and remaining ticks of the particle trail behind the last dash; performDash sets
     * dashTimer to 15, and applyTDMPhysics counts it down before spawning, so the trail lasts 14
     * ticks.
     */
    private static Vector3d lastDashVec = Vector3d.field_186680_a;
    private static int dashTimer = 0;
    private static TDMGSwingingSound lastSwingingSound;

    /**
     * Must run once per tick; when the gear is missing or the player is not a ClientPlayerEntity
     * the boost reserve is simply refilled to the maximum.
     */
    public static void applyTDMPhysics(PlayerEntity player, ItemStack tdmGear, TDMGMovementCapabilityHandler.TDMGMovementCap cap) {
        prevBoostCooldown = boostCooldown;
        // Snapshot used in the regen step to tell whether anything in this call changed the
        // cooldown.
        double copyBoostCooldown = boostCooldown;
        if (tdmGear != null && tdmGear.func_77973_b() instanceof TDMGearItem && player instanceof ClientPlayerEntity) {
            // A null stats object makes every step below fall back to the stat defaults.
            TDMGStatModifications tdmgStats = tdmGear.getCapability(TDMGCapabilityHandler.TDMG_CAP).map(TDMGCapabilityHandler.TDMGCap::getTDMGStats).orElse(null);
            Vector3d newMotion = player.func_213322_ci();
            // Both arrays are indexed by HandSide ordinal; an entry stays null or 0 when that
            // side's hook is absent, not stuck, returning, or has no positive wire length.
            SmartVector3d[] connectionVecs = new SmartVector3d[2];
            double[] lengths = new double[2];//wire lengths
            int devEnd = 0;
            for (HandSide side : HandSide.values()) {
                TDMGHookEntity hook = cap.getHook(side, player.field_70170_p);
                double wireLength = cap.getWireLength(side);
                if (hook != null && hook.isStuck() && !hook.isReturning() && wireLength > 0) {
                    // Vector from the hook launcher's world position to the hook's wire attachment
                    // point, so it points towards the anchor.
                    Vector3d connectionVec = hook.getAbsoluteWirePos(1).func_178788_d(player.func_213303_ch().func_178787_e(((TDMGearItem) tdmGear.func_77973_b()).getHookLauncherPos(player, side, 1)));
                    connectionVecs[side.ordinal()] = new SmartVector3d(connectionVec);
                    lengths[side.ordinal()] = wireLength;
                    // A wire counts as taut once the distance to its hook reaches the wire length;
                    // devEnd is 0, 1 or 2.
                    if (lengths[side.ordinal()] > 0 && connectionVec.func_72433_c() >= lengths[side.ordinal()]) {
                        devEnd++;//count number of stretched wires
                    }
                }
            }
            // Starts a new swinging sound whenever none exists or the previous one is no longer
            // playing, so the loop restarts itself.
            if(WOFConfigHandler.CLIENT.TDMG_PLAY_FLYING_SOUND.get() && cap.isTDMModeActive() && (lastSwingingSound == null || !Minecraft.func_71410_x().func_147118_V().func_215294_c(lastSwingingSound))){
                lastSwingingSound = new TDMGSwingingSound((ClientPlayerEntity) player);
                Minecraft.func_71410_x().func_147118_V().func_147682_a(lastSwingingSound);
            }
            // Air resistance only applies with at least one attached hook, taut or slack.
            if (connectionVecs[0] != null || connectionVecs[1] != null) {
                newMotion = applyAirResistance(player, tdmgStats, newMotion, devEnd);
            }
            // Kept by reference: if swinging, boost or reel-in return a new vector, the identity
            // check below triggers the fall distance correction.
            Vector3d tempVec = newMotion;
            newMotion = applySwinging(player, newMotion, connectionVecs, lengths, devEnd);
            // Boost and reel-in only run while the gear still has boost left; otherwise the player
            // flag that reel-in turns on is cleared here.
            if (cap.isBoostLeft()) {
                boostTicksUsed = 0;
                newMotion = applyBoost(player, tdmGear, tdmgStats, newMotion, connectionVecs, lengths, devEnd);
                newMotion = applyReelIn(player, tdmgStats, cap, newMotion, connectionVecs);
                if(boostTicksUsed > 0){
                    // Gas sent is boostTicksUsed, modified by the GAS_CONSUMPTION stat when stats
                    // exist, so a tick with boost and reel-in both active counts twice.
                    WOFMessageHandler.MAIN_CHANNEL.sendToServer(new ConsumeGasMessage(tdmgStats != null ? tdmgStats.calcModifiedValue(TDMGStatsEnum.GAS_CONSUMPTION, boostTicksUsed) : boostTicksUsed));
                }
            } else {
                player.func_189654_d(false);
            }
            // Decrements the dash trail timer, never below 0, and spawns the cone locally and
            // through the server while it is still positive.
            if((dashTimer = Math.max(dashTimer - 1, 0)) > 0){
                SpawnParticlePatternMessage.ConePattern particles = new SpawnParticlePatternMessage.ConePattern((IParticleData) WOFInit.ParticleType.BOOST.get(), player.func_213303_ch().func_178787_e(((TDMGearItem) tdmGear.func_77973_b()).getTurbinePos(player, 1)), lastDashVec.func_186678_a(-1), .5F, .2F, 10);
                particles.spawnParticles(player.field_70170_p);
                LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new SpawnParticlePatternMessage(particles));
            }
            // Runs after reel-in with this tick's wire lengths; it only acts when the extend key
            // is held without the reel-in key, so the two never change the same wire in one tick.
            applyExtendWires(player, tdmgStats, cap, lengths);
            if (tempVec != newMotion) {
                adjustFallDistance(player, newMotion);
            }
            // Regenerates the reserve by the BOOST_COOLDOWN_SPEED stat only if this call left it
            // untouched, then clamps to 0..200; a tick spent boosting drains 1 and gains nothing.
            boostCooldown = MathHelper.func_151237_a(boostCooldown + (boostCooldown != copyBoostCooldown ? 0 : (tdmgStats != null ? tdmgStats.calcModifiedValue(TDMGStatsEnum.BOOST_COOLDOWN_SPEED) : TDMGStatsEnum.BOOST_COOLDOWN_SPEED.getDefaultValue())), 0, MAX_BOOST_COOLDOWN);
            player.func_213317_d(newMotion);
        } else {
            boostCooldown = MAX_BOOST_COOLDOWN;
        }
    }

    /**
     * Applies the horizontal air resistance while swinging or reeling in.<br>
     * The air resistance depends on the weight of the gear.
     */
    protected static Vector3d applyAirResistance(PlayerEntity player, @Nullable TDMGStatModifications tdmgStats, Vector3d newMotion, int devEnd) {
        // Only in the air, with the abilities flag field_75100_b off, and while a wire is taut or
        // the player has been reeling in.
        if (!player.func_233570_aj_() && !player.field_71075_bZ.field_75100_b && (devEnd > 0 || reelInTicks > 0)) {
            // The divisor grows with speed and is capped: at speed 0 the factor is 1 / 0.92, about
            // 1.087, and from speed 5 on it is 1 / 0.94, about 1.064.
            double horizontalAirResistance = 1D / Math.min(0.92 + 0.004 * newMotion.func_72433_c(), 0.94D);
            double x = (tdmgStats != null ? tdmgStats.calcModifiedValue(TDMGStatsEnum.WEIGHT) : TDMGStatsEnum.WEIGHT.getDefaultValue()) - TDMGStatsEnum.WEIGHT.getDefaultValue();
            // Weight above the default raises the divisor quadratically: x = 0 gives 1, and x = 10
            // gives about 0.0255 + 0.0002 + 1 = 1.0257.
            double relWeight = 0.0002549088885D * x * x + 0.0000214626333D * x + 1;//quadratic weight factor
            if(reelInTicks > 0){
                horizontalAirResistance = 1D / 0.93D;
            }
            // Only the horizontal components are scaled; with default weight and speed 0 this is
            // about 1.087, and with x = 10 about 1.087 / 1.0257 = 1.06.
            double velFactor = horizontalAirResistance / relWeight;
            newMotion = newMotion.func_216372_d(velFactor, 1, velFactor);
        }
        return newMotion;
    }

    /**
     * Applies the spring-dampener force of all stretched wires to the player.
     */
    protected static Vector3d applySwinging(PlayerEntity player, Vector3d newMotion, SmartVector3d[] connectionVecs, double[] wireLengths, int devEnd) {
        // With no taut wire there is no spring force and the motion comes back unchanged.
        if (devEnd < 1) {
            return newMotion;
        }
        Vector3d force = Vector3d.field_186680_a;
        for (HandSide side : HandSide.values()) {
            SmartVector3d connectionVec = connectionVecs[side.ordinal()];
            // Slack wires add no force; each taut wire pulls along its unit vector towards the
            // hook.
            if (connectionVec != null && connectionVec.func_72433_c() >= wireLengths[side.ordinal()]) {
                Vector3d normConnectionVec = connectionVec.func_72432_b();
                // Spring part is stretch times 30; the damping part is non-zero only when the
                // motion has a negative component along the wire, pointing away from the anchor,
                // so it adds pull against that and never slows motion towards the anchor. Example:
                // stretch 0.5 and a component of -0.2 give 15 + 0.2 * 48.99, about 24.8.
                force = force.func_178787_e(normConnectionVec
                        .func_186678_a((connectionVec.func_72433_c() - wireLengths[side.ordinal()]) * SPRING_CONST//Hooke's law
                        - Math.min(player.func_213322_ci().func_72430_b(normConnectionVec) * DAMPENER_CONST, 0)//dampener
                        ));
            }
        }
        // The summed force is divided by 80 per taut wire: the 24.8 example on one wire adds about
        // 0.31 along the wire.
        return newMotion.func_178787_e(force.func_186678_a(1D / (PLAYER_MASS * devEnd)));//mass shared between the stretched wires
    }

    /**
     * Multi-directional boost, aligned to the best fitting stretched wire.
     */
    protected static Vector3d applyBoost(PlayerEntity player, ItemStack tdmGear, @Nullable TDMGStatModifications tdmgStats, Vector3d newMotion, SmartVector3d[] connectionVecs, double[] wireLengths, int devEnd) {
        MovementInput movementInput = ((ClientPlayerEntity)player).field_71158_b;
        Vector3d boostVec = Vector3d.field_186680_a;
        boolean isBoostActive = WOFClientInputHandler.TDMG_BOOST.getState().isDown();
        // isBoosting needs the boost key plus any movement input, including the vertical flag
        // alone; it decides whether cooldown drains.
        boolean isBoosting = isBoostActive && (movementInput.field_192832_b != 0 || movementInput.field_78902_a != 0 || movementInput.field_78901_c);
        // Horizontal steering runs with horizontal input when a wire is taut, or when the boost
        // key is held with reserve left.
        if ((movementInput.field_192832_b != 0 || movementInput.field_78902_a != 0) && (devEnd > 0 || isBoostActive && boostCooldown > 0)) {
            // Input axes become an x/z vector rotated by the player's yaw into world space.
            Vector3d inputVec = new Vector3d(movementInput.field_78902_a, 0, movementInput.field_192832_b).func_178785_b(AdvancedMathHelper.toRadians(-player.field_70759_as));
            boostVec = inputVec;
            Vector3d boostConnectionVec = null;//abbrev. Boost Connection Vector
            double maxDot = 0;
            // Picks the taut wire whose horizontal part lines up most with the input, ignoring
            // sign; if no taut wire has a positive dot, the raw input direction is kept.
            for (HandSide side : HandSide.values()) {
                Vector3d connectionVec = connectionVecs[side.ordinal()];
                if (connectionVec != null && connectionVec.func_72433_c() >= wireLengths[side.ordinal()]) {
                    //selects the best candidate for boostConnectionVec
                    double dot = Math.abs(connectionVec.field_72450_a * boostVec.field_72450_a + connectionVec.field_72449_c * boostVec.field_72449_c);//horizontal only
                    if (dot > maxDot) {
                        boostConnectionVec = connectionVec;
                        maxDot = dot;
                    }
                }
            }
            if (boostConnectionVec != null && (inputVec.field_72450_a != 0 || inputVec.field_72449_c != 0)) {
                // Horizontal vector perpendicular to the chosen wire; crossing the wire with it
                // gives forwardVec, which is perpendicular to both.
                Vector3d rightVec = new Vector3d(-boostConnectionVec.field_72449_c, 0, boostConnectionVec.field_72450_a);//horizontally perpendicular to the connection
                Vector3d forwardVec = boostConnectionVec.func_72431_c(rightVec);
                // Guards against normalizing near-zero vectors, as when the wire points almost
                // straight up or down; in that case the raw input direction is kept.
                if (forwardVec.func_72433_c() > 1E-3 && rightVec.func_72433_c() > 1E-3) {
                    forwardVec = forwardVec.func_72432_b();
                    rightVec = rightVec.func_72432_b();
                    // Input along the wire becomes motion along forwardVec, input across it motion
                    // along rightVec, so boosting swings around the anchor.
                    boostVec = forwardVec.func_186678_a(inputVec.field_72450_a * boostConnectionVec.field_72450_a + inputVec.field_72449_c * boostConnectionVec.field_72449_c)//horizontal only
                            .func_178787_e(rightVec.func_186678_a(inputVec.func_72430_b(rightVec)))
                            .func_72432_b();
                    if (isBoosting) {
                        boostTicksUsed++;
                    }
                }
            }
            double boostSpeed = tdmgStats != null ? tdmgStats.calcModifiedValue(TDMGStatsEnum.BOOST_SPEED) : TDMGStatsEnum.BOOST_SPEED.getDefaultValue();
            // With the boost key held and reserve left the direction is scaled to the BOOST_SPEED
            // stat; otherwise it adds only 0.01 of steering.
            boostVec = boostVec.func_72432_b().func_186678_a((isBoostActive && boostCooldown > 0 ? boostSpeed : .01));
        }
        // Drains even when the reserve is already 0; the regen step clamps it back to 0.
        boostCooldown -= isBoosting ? 1 : 0;
        if (isBoosting && boostCooldown > 0) {
            // The vertical flag adds 0.06 upward and counts a separate gas tick.
            if (movementInput.field_78901_c) {
                boostVec = boostVec.func_72441_c(0, 0.06, 0);
                boostTicksUsed++;
            }
            TDMGBoostSound.playSound(player);
            TDMGBoostSound.sendToAllTracking(player);
            SpawnParticlePatternMessage.ConePattern particles = new SpawnParticlePatternMessage.ConePattern((IParticleData) WOFInit.ParticleType.BOOST.get(), player.func_213303_ch().func_178787_e(((TDMGearItem) tdmGear.func_77973_b()).getTurbinePos(player, 1)), boostVec.func_186678_a(-1), .4F, .25F, 10);
            particles.spawnParticles(player.field_70170_p);
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new SpawnParticlePatternMessage(particles));
        }
        // Compared by reference: boostVec stays the shared zero vector only when the steering
        // block was skipped and no upward boost was added.
        return boostVec != Vector3d.field_186680_a ? newMotion.func_178787_e(boostVec) : newMotion;
    }

    /**
     * Reels the player in towards the anchor point.
     */
    protected static Vector3d applyReelIn(PlayerEntity player, @Nullable TDMGStatModifications tdmgStats, TDMGMovementCapabilityHandler.TDMGMovementCap cap, Vector3d newMotion, SmartVector3d[] connectionVecs){
        Vector3d reelInVel = Vector3d.field_186680_a;
        Vector3d reelInDir =Vector3d.field_186680_a;
        boolean isReelingIn = false;
        double endPointDist = Double.MAX_VALUE;
        // Reeling in and updating wire lengths need reserve left, but the reel-in state below is
        // still cleared when it runs out.
        if(boostCooldown > 0){
            if(WOFClientInputHandler.TDMG_REEL_IN.getState().isDown() && !WOFClientInputHandler.TDMG_EXTEND_WIRES.getState().isDown()){
                for(HandSide side : HandSide.values()){
                    SmartVector3d connectionVec = connectionVecs[side.ordinal()];
                    if(connectionVec != null){
                        // The first attached wire's vector is taken as is; a second one averages
                        // both, so with two hooks the pull aims at their midpoint.
                        if(reelInVel != Vector3d.field_186680_a){//second anchor point: average both
                            reelInVel = reelInVel.func_178787_e(connectionVec).func_186678_a(.5);
                        } else {
                            reelInVel = connectionVec;
                        }
                        isReelingIn = true;
                    }
                }
            }
            if(reelInVel != Vector3d.field_186680_a){
                double maxReelInDist = tdmgStats != null ? tdmgStats.calcModifiedValue(TDMGStatsEnum.REEL_IN_SPEED) : TDMGStatsEnum.REEL_IN_SPEED.getDefaultValue();
                endPointDist = reelInVel.func_72433_c();
                reelInDir = reelInVel.func_72432_b();
                // Ramps up with reelInTicks: tick 0 gives 0, tick 1 about 0.31, tick 10 about 0.82
                // of the REEL_IN_SPEED stat.
                double reelInDist = maxReelInDist * (1 - 1 / (0.45 * reelInTicks + 1));//function that speeds up to maxSpeed over time
                // Above speed 0.1 the step is scaled by the absolute cosine between motion and
                // reel-in direction, never below 0.5.
                reelInDist *= player.func_213322_ci().func_72433_c() > 0.1 ? Math.max(Math.abs(player.func_213322_ci().func_72432_b().func_72430_b(reelInDir)), 0.5) : 1 ;//scales by how aligned the current motion is with the reel-in direction
                // Slows near the anchor: at distance 1 the step is halved, and from about 1.414 on
                // it is unchanged.
                reelInDist *= Math.min(endPointDist * endPointDist * .5, 1);
                reelInVel = reelInDir.func_186678_a(reelInDist);
                // Sound only plays for steps larger than 0.05.
                if(reelInDist > .05){
                    TDMGReelInSound.playSound(player, reelInDist);
                    TDMGReelInSound.sendToAllTracking(player, reelInDist);
                }
            }
            for(HandSide side : HandSide.values()){
                SmartVector3d connectionVec = connectionVecs[side.ordinal()];
                TDMGHookEntity hook = cap.getHook(side, player.field_70170_p);
                if(connectionVec != null && hook != null && reelInVel != Vector3d.field_186680_a && (WOFClientInputHandler.TDMG_REEL_IN.getState().isDown())) {
                    // Shortens the wire by the reel-in step and by the player's own motion towards
                    // the hook, each counted only when positive, never below func_213311_cf().
                    double newWireLength = Math.max(connectionVec.func_72433_c() - Math.max(reelInVel.func_72430_b(connectionVec.func_72432_b()), 0) - Math.max(player.func_213322_ci().func_72430_b(connectionVec.func_72432_b()), 0) , player.func_213311_cf());
                    cap.setReelInWireLength(side, newWireLength);
                    WOFMessageHandler.MAIN_CHANNEL.sendToServer(new SetWireLengthMessage(side, hook.func_145782_y(), newWireLength));
                } else {
                    // Wires not being reeled in lose any reel-in length set earlier.
                    cap.resetReelInWireLength(side);
                }
            }
        }
        if(isReelingIn) {
            player.func_189654_d(true);
            // When func_213453_ef() is true, motion is projected onto the reel-in direction,
            // dropping any sideways component.
            if (player.func_213453_ef()) {
                newMotion = reelInDir.func_186678_a(newMotion.func_72430_b(reelInDir));//cancel all movement not in reelIn direction
            }
            if(reelInVel.func_72433_c() > 0.01){
                boostTicksUsed++;//consume gas while actually reeling in
            }
            // Counted even on ticks where the step is too small to use gas, so the speed ramp
            // keeps rising.
            reelInTicks++;
        } else {
            player.func_189654_d(false);
            reelInTicks = 0;
        }
        // Within distance 1 of the anchor the combined motion is multiplied by 0.8 to stop
        // overshooting.
        return reelInVel == Vector3d.field_186680_a ? newMotion : endPointDist < 1 ? newMotion.func_178787_e(reelInVel).func_186678_a(0.8) : newMotion.func_178787_e(reelInVel);
    }

    /**
     * Lengthens each stuck, non-returning wire with a positive length by 0.1 per tick up to the
     * WIRE_LENGTH stat; e.g. 9.95 with a maximum of 10 becomes 10, and a wire already longer is
     * cut back to the maximum.
     */
    protected static void applyExtendWires(PlayerEntity player, @Nullable TDMGStatModifications tdmgStats, TDMGMovementCapabilityHandler.TDMGMovementCap cap, double[] wireLengths){
        if(WOFClientInputHandler.TDMG_EXTEND_WIRES.getState().isDown() && !WOFClientInputHandler.TDMG_REEL_IN.getState().isDown()){
            double maxWireLength = tdmgStats != null ? tdmgStats.calcModifiedValue(TDMGStatsEnum.WIRE_LENGTH) : TDMGStatsEnum.WIRE_LENGTH.getDefaultValue();
            for(HandSide side : HandSide.values()){
                TDMGHookEntity hook = cap.getHook(side, player.field_70170_p);
                if(hook != null && hook.isStuck() && !hook.isReturning() && wireLengths[side.ordinal()] > 0) {
                    double newWireLength = Math.min(wireLengths[side.ordinal()] + 0.1, maxWireLength);
                    cap.setReelInWireLength(side, newWireLength);
                    WOFMessageHandler.MAIN_CHANNEL.sendToServer(new SetWireLengthMessage(side, hook.func_145782_y(), newWireLength));
                } else {
                    cap.resetReelInWireLength(side);
                }
            }
        }
    }

    /**
     * Replaces fall distance with a value from the new vertical speed so landing damage follows
     * the final motion; skipped when func_70090_H() or func_180799_ab() is true.
     */
    protected static void adjustFallDistance(PlayerEntity player, Vector3d newMotion){
        if (!player.func_70090_H() && !player.func_180799_ab()) {
            // Only downward motion builds fall distance: a vertical speed of -1 gives 11.861 -
            // 6.2146 + 1.929 = 7.5754, and upward or zero speed resets it to 0.
            player.field_70143_R = newMotion.field_72448_b < 0 ? (float) (11.861 * (newMotion.field_72448_b * newMotion.field_72448_b) + (6.2146 * newMotion.field_72448_b) + 1.929) : 0;//fall damage fix
            WOFMessageHandler.MAIN_CHANNEL.sendToServer(new SetFallDistanceMessage(player.field_70143_R));
        }
    }

    /**
     * Changes boostCooldown outside applyTDMPhysics, so the regen step's before/after check does
     * not see it and regen still applies in that tick.
     */
    public static void performDash(PlayerEntity player, Vector3d direction) {
        TDMGMovementCapabilityHandler.getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> {
            ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
            // Needs gear mode on, boost left, the gear in the wearable slot and at least 50
            // reserve.
            if(tdmgMovementCap.isTDMModeActive() && tdmgMovementCap.isBoostLeft() && tdmGear.func_77973_b() instanceof TDMGearItem && boostCooldown >= 50) {
                tdmGear.getCapability(TDMGCapabilityHandler.TDMG_CAP).ifPresent(tdmgCap -> {
                    Vector3d playerVel = player.func_213322_ci().func_216372_d(1, 0, 1);//We only want to apply the horizontal velocity ( pseudo wall jump state )
                    // The direction is rotated by yaw and normalized before scaling, so its length
                    // does not affect dash strength.
                    Vector3d inputVec = direction.func_178785_b(AdvancedMathHelper.toRadians(-player.field_70759_as)).func_72432_b();
                    double baseDashVel = inputVec.field_72448_b > 0 ? 1 : 1.5;//if dashing upwards, make it slower, else, make it faster
                    // Base 1 upward or 1.5 otherwise, passed through the BOOST_SPEED stat and
                    // multiplied by 1.25.
                    inputVec = inputVec.func_186678_a(1.25 * tdmgCap.getTDMGStats().calcModifiedValue(TDMGStatsEnum.BOOST_SPEED, baseDashVel));
                    playerVel = playerVel.func_178787_e(inputVec);
                    player.func_213317_d(playerVel);
                    boostCooldown = MathHelper.func_151237_a(boostCooldown - 50, 0, MAX_BOOST_COOLDOWN);
                    adjustFallDistance(player, player.func_213322_ci());
                    // A dash is charged as five gas ticks, modified by the GAS_CONSUMPTION stat.
                    WOFMessageHandler.MAIN_CHANNEL.sendToServer(new ConsumeGasMessage(tdmgCap.getTDMGStats().calcModifiedValue(TDMGStatsEnum.GAS_CONSUMPTION, 5D)));
                    PlaySoundMessage.playSound(player, WOFInit.SoundEvent.TDMG_DASH.get(), SoundCategory.PLAYERS, 1, 1);
                    lastDashVec = inputVec;
                    dashTimer = 15;
                });
            }
        });
    }

    /**
     * @return The depleted fraction of the boost, from 0 (full) to 1 (empty).
     */
    public static float getRelBoostCooldown(float partialTick){
        // Interpolates between last and current reserve: prev 200, current 190 and partialTick 0.5
        // give 195, so 1 - 195 / 200 = 0.025.
        return 1 - (float) MathHelper.func_219803_d(partialTick, prevBoostCooldown, boostCooldown) / (float) MAX_BOOST_COOLDOWN;
    }

    /**
     * Vector that caches its length and its normalized form.
     */
    protected static class SmartVector3d extends Vector3d {

        /**
         * Filled on the first call; the components are only set in the constructor, so the cached
         * values stay valid for the object's life.
         */
        private Double cachedLength = null;
        private Vector3d cachedNormVec = null;

        public SmartVector3d(Vector3d vec){
            super(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
        }

        @Override
        public double func_72433_c(){
            // The first call computes and stores the length, later calls return the cached value.
            return cachedLength == null ? (cachedLength = super.func_72433_c()) : cachedLength;
        }

        @Override
        @NotNull
        public Vector3d func_72432_b(){
            // The first call computes and stores the unit vector, later calls return the same
            // cached object.
            return cachedNormVec == null ? (cachedNormVec = super.func_72432_b()) : cachedNormVec;
        }
    }

}
