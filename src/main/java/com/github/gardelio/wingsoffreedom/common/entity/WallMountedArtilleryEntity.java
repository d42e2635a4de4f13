/*
 * Runs an artillery piece that slides along artillery rail blocks. Each tick it works out which
 * rail block it stands in and which two connection sides bound its track, runs the base artillery
 * update and clamps pitch. It then snaps its position and velocity onto that straight track or
 * corner arc. The rail position, the chosen side pair and the direction vector carry over between
 * ticks, and attachToRail reads what updateCurrentRail and updateStartEndDirs set. On the client
 * it keeps a reload countdown and two lever animations, and changes in loading ticks or firing
 * play sounds and send smoke particles.
 */
package com.github.gardelio.wingsoffreedom.common.entity;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.EntityVelocityMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.enums.HorizontalBlockPos;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.ArtilleryRailBlock;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class WallMountedArtilleryEntity extends BaseArtilleryEntity
{
	/**
	 * Fraction of velocity kept each time updateDeltaMovement runs, so with no push a speed of 1.0
	 * drops to 0.7, then 0.49.
	 */
	private static final double VELOCITY_PRESERVATION = 0.7;
	/**
	 * Size of the rider's push once normalized, before it is scaled by how closely the input lines
	 * up with the track direction.
	 */
	private static final double PUSH_VELOCITY = 0.030000000000000006;
	/**
	 * Upper bound for both lever counters; the progress getters divide by it to give a value from
	 * 0 to 1.
	 */
	private static final int MAX_LEVER_PROGRESS = 10;

	/**
	 * Rail block the entity currently stands in, or null when that block is not an artillery rail.
	 */
	private BlockPos currentRailPos;
	/**
	 * Pair of connection sides the entity travels between; CENTER as the second element marks a
	 * switch stub, which forces the pair to be worked out again on every update.
	 */
	private Tuple<HorizontalBlockPos, HorizontalBlockPos> startEndDirs;
	/**
	 * Unit direction of travel along a straight segment, or the tangent on a corner, as last set
	 * by attachToRail.
	 */
	private Vector3d dirVec;

	/**
	 * Each lever keeps a previous and a current value so the getters can interpolate by partial
	 * tick.
	 */
	private int prevDriveLeverProgress;
	private int driveLeverProgress;

	private int prevXRotLeverProgress;
	private int xRotLeverProgress;

	/**
	 * Client-side countdown that follows the remaining loading ticks, with a previous value for
	 * interpolation.
	 */
	public int clientReloadProgress, prevClientReloadProgress;

	public WallMountedArtilleryEntity(EntityType<? extends BaseArtilleryEntity> entityType, World world)
    {
        super((EntityType<? extends BaseArtilleryEntity>) entityType, world);
        this.aimZoomFactor = 0.8f;
        //step height
        this.field_70138_W = 0;
        this.projectileVelocity = 5;
        this.projectileInaccuracy = 5.0f;
        this.totalReloadTime = 100;
    }

    public WallMountedArtilleryEntity(World world, Vector3d pos, float yRot)
    {
        this(WOFInit.EntityType.WALL_MOUNTED_ARTILLERY.get(), world);
        // Sets both rotation fields to yRot, so both start out equal.
        this.field_70126_B = this.field_70177_z = yRot;
        this.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
    }

    /**
     * The rail is resolved from the position before the base update, and attachToRail runs
     * afterwards so the position and velocity the base update produced are projected back onto the
     * track; both rail steps run only when func_184207_aI() is false or on the client.
     */
    @Override
    public void func_70071_h_()
    {
    	clientTick();

    	if(!this.func_184207_aI() || this.field_70170_p.field_72995_K)
    	{
    		updateCurrentRail();
    	}

    	super.func_70071_h_();

    	this.field_70125_A = MathHelper.func_76131_a(this.field_70125_A, -20, 90);

    	if(!this.func_184207_aI() || this.field_70170_p.field_72995_K)
    	{
    		attachToRail();
    	}

    	updateLeverProgress();
    }

    protected void clientTick()
    {
    	if(field_70170_p.field_72995_K)
    	{
    		// Previous values are saved before anything changes, so interpolation always spans
    		// exactly one tick.
    		prevDriveLeverProgress = driveLeverProgress;
    		prevXRotLeverProgress = xRotLeverProgress;
    		prevClientReloadProgress = clientReloadProgress;

    		// When the client first sees a reload, the countdown copies the remaining ticks and
    		// sets the previous value to match, so there is no interpolated jump up from zero.
    		if(clientReloadProgress == 0 && getRemainingLoadingTicks() > 0)
    		{
    			clientReloadProgress = getRemainingLoadingTicks();
    			prevClientReloadProgress = clientReloadProgress;
    		}

    		else if(clientReloadProgress > 0 && getRemainingLoadingTicks() == 0)
    		{
    			// Ends the countdown as soon as the remaining loading ticks reach zero.
    			clientReloadProgress = 0;
    		}

    		// The countdown only runs while the loaded ammo is not the shared empty stack, which
    		// is checked by reference.
    		if(getLoadedAmmo() != ItemStack.field_190927_a && clientReloadProgress > 0)
    		{
    			--clientReloadProgress;
    		}
    	}
    }

    protected void updateCurrentRail()
    {
    	BlockPos railPos = func_233580_cy_();
    	BlockState railState = field_70170_p.func_180495_p(railPos);

    	// Standing in any other block clears both the rail and the side pair.
    	if(railState.func_177230_c() != WOFInit.Block.ARTILLERY_RAIL.get())
    	{
    		railPos = null;
        	startEndDirs = null;
    	}

    	// The pair is worked out again when the rail is gone, has changed, or is a switch stub
    	// ending in CENTER, since the choice at a switch depends on where inside the block the
    	// entity stands.
    	if(railPos == null || !railPos.equals(currentRailPos) || (startEndDirs != null && startEndDirs.func_76340_b() == HorizontalBlockPos.CENTER))
    	{
    		currentRailPos = railPos;

    		if(currentRailPos != null)
    		{
    			updateStartEndDirs(railState);
    		}
    	}
    }

    protected void updateStartEndDirs(BlockState railState)
    {
    	ArtilleryRailBlock.ArtilleryRailType railType = railState.func_177229_b(ArtilleryRailBlock.RAIL_TYPE);
    	int switchState = railState.func_177229_b(ArtilleryRailBlock.SWITCH_STATE);
    	// Position relative to the rail block's minimum corner, used to measure distances to each
    	// connection side.
    	Vector3d relPos = this.func_213303_ch().func_178788_d(Vector3d.func_237491_b_(currentRailPos));
    	HorizontalBlockPos[] connections = railType.getConnectionPositions();

    	if(connections.length == 2)
    	{
    		startEndDirs = new Tuple<>(connections[0], connections[1]);
    	}

    	else if(connections.length == 3 && switchState >= 0 && switchState <= 2)
    	{
    		// Switch with three connections: in state 0 the entity runs from connection 0 to
    		// CENTER if it is nearer to 0 than to both others, otherwise between 1 and 2. In state
    		// 1 or 2 it stays on the 1–2 run while within 0.25 of the branch that is not selected;
    		// otherwise it runs from 0 to the selected branch. For example, in state 1 a distance
    		// of 0.2 to connection 2 gives (1, 2), and 0.6 gives (0, 1).
    		double[] distanceToSides = new double[3];

    		for(int i = 0; i < 3; ++i)
    		{
    			distanceToSides[i] = AdvancedMathHelper.getHorizontalDistance(relPos, connections[i].getRelPos());
    		}

    		if(switchState == 0 || distanceToSides[switchState == 1 ? 2 : 1] < 0.25)
    		{
    			if(switchState == 0 && AdvancedMathHelper.getHorizontalDistance(relPos, connections[0].getRelPos()) < Math.min(distanceToSides[1], distanceToSides[2]))
    			{
    				startEndDirs = new Tuple<>(connections[0], HorizontalBlockPos.CENTER);
    			}

    			else
    			{
    				startEndDirs = new Tuple<>(connections[1], connections[2]);
    			}
    		}

    		else
    		{
    			startEndDirs = new Tuple<>(connections[0], connections[switchState]);
    		}
    	}

    	else if(connections.length == 4)
    	{
    		// Four connections: the nearest connection is paired with the one two places after it,
    		// wrapping around, so index 3 pairs with index 1.
    		int index = 0;
    		double smallestDistance = Double.MAX_VALUE;

    		for(int i = 0; i < connections.length; ++i)
    		{
    			double curDistance = AdvancedMathHelper.getHorizontalDistance(relPos, connections[i].getRelPos());

    			if(curDistance < smallestDistance)
    			{
    				index = i;
    				smallestDistance = curDistance;
    			}
    		}

    		startEndDirs = new Tuple<>(connections[index], connections[(index + 2) % 4]);
    	}

    	else
    	{
    		// Any other connection count leaves no pair, and attachToRail then just places the
    		// entity at the block's corner.
    		startEndDirs = null;
    	}
    }

    protected void attachToRail()
    {
    	// Runs only while func_70089_S() holds and a rail is known.
    	if(this.func_70089_S() && currentRailPos != null)
    	{
    		BlockState state = field_70170_p.func_180495_p(currentRailPos);
    		Vector3d relPos = this.func_213303_ch().func_178788_d(Vector3d.func_237491_b_(currentRailPos));
    		// Height is dropped so all projection happens in the horizontal plane; the corrected
    		// height comes from the block position.
    		relPos = new Vector3d(relPos.field_72450_a, 0, relPos.field_72449_c);

    		Vector3d correctedPos = Vector3d.func_237491_b_(currentRailPos);

    		if(state.func_177230_c() == WOFInit.Block.ARTILLERY_RAIL.get())
    		{
    			if(startEndDirs != null)
    			{
    				// A straight run is one with opposite sides or one CENTER end. The position is
    				// projected onto the line from start to end: if the start sits at (0.5,0,0)
    				// and the end at (0.5,0,1), dirVec is (0,0,1) and an entity at (0.8,0,0.3)
    				// snaps to (0.5,0,0.3).
    				if(startEndDirs.func_76341_a().isOpposite(startEndDirs.func_76340_b()) || startEndDirs.func_76341_a().isCenter() || startEndDirs.func_76340_b().isCenter())
        			{
    					dirVec = startEndDirs.func_76340_b().getRelPos().func_178788_d(startEndDirs.func_76341_a().getRelPos()).func_72432_b();
    					Vector3d diffVec = relPos.func_178788_d(startEndDirs.func_76341_a().getRelPos());
    					correctedPos = correctedPos.func_178787_e(startEndDirs.func_76341_a().getRelPos()).func_178787_e(dirVec.func_186678_a(dirVec.func_72430_b(diffVec)));

    					// Velocity keeps its full speed but is turned onto the track, forward or
    					// backward by the sign of its dot product with dirVec; velocity exactly at
    					// a right angle becomes zero.
    					this.func_213317_d(dirVec.func_186678_a(Math.signum(this.func_213322_ci().func_72430_b(dirVec)) * this.func_213322_ci().func_72433_c()));
        			}

        			else
        			{
        				//Corner
        				Vector3d corner = startEndDirs.func_76341_a().getCornerBetween(startEndDirs.func_76340_b());

    					if(corner != null)
    					{
    						// On a corner the entity is kept on a quarter circle of radius 0.5
    						// around the corner point.
    						Vector3d radialVector = relPos.func_178788_d(corner).func_72432_b().func_186678_a(0.5);

    						// The tangent comes from turning the radial vector by a right angle in
    						// the horizontal plane, (x, z) to (z, -x).
    						dirVec = new Vector3d(radialVector.field_72449_c, 0, -radialVector.field_72450_a).func_72432_b();
    						correctedPos = correctedPos.func_178787_e(corner).func_178787_e(radialVector);

    						this.func_213317_d(dirVec.func_186678_a(Math.signum(this.func_213322_ci().func_72430_b(dirVec)) * this.func_213322_ci().func_72433_c()));
    					}
        			}
    			}
    		}

    		// Raises the entity 0.125 above the rail block.
    		this.func_70107_b(correctedPos.field_72450_a, correctedPos.field_72448_b + 0.125, correctedPos.field_72449_c);
    	}
    }

    protected void updateDeltaMovement(@Nullable Entity controller)
    {
    	// Damping comes first, so rider push is added on top of the reduced velocity.
    	this.func_213317_d(this.func_213322_ci().func_186678_a(VELOCITY_PRESERVATION));

    	// Push from rider input is applied only on the client.
    	if(field_70170_p.field_72995_K)
    	{
    		if(controller instanceof LivingEntity && startEndDirs != null)
        	{
        		LivingEntity living = (LivingEntity) controller;

        		// Acts only when the rider's forward or sideways input is not zero; the input is
        		// turned into a world vector using the rider's yaw from field_70759_as.
        		if(living.field_191988_bg != 0 || living.field_70702_br != 0)
            	{
        			float yRotInRad = AdvancedMathHelper.toRadians(living.field_70759_as);
        	    	double sin = MathHelper.func_76126_a(yRotInRad), cos = MathHelper.func_76134_b(yRotInRad);
        	    	Vector3d forwardsMoveVec = new Vector3d(-sin, 0, cos), sidewardsMoveVec = new Vector3d(cos, 0, sin);
        			// The push is normalized to PUSH_VELOCITY and then scaled by the absolute
        			// cosine between the push and the track direction. Pushing along the track
        			// adds 0.03, pushing at 60 degrees adds 0.015, and with no dirVec nothing is
        			// added.
        			Vector3d deltaMovement = this.func_213322_ci(), pushVector = forwardsMoveVec.func_186678_a(living.field_191988_bg).func_178787_e(sidewardsMoveVec.func_186678_a(living.field_70702_br)).func_72432_b().func_186678_a(PUSH_VELOCITY);
        			deltaMovement = deltaMovement.func_178787_e(pushVector.func_186678_a(dirVec != null ? Math.abs(pushVector.func_72432_b().func_72430_b(dirVec.func_72432_b())) : 0));

        			this.func_213317_d(deltaMovement);
            	}
        	}
    	}

    	// On the ground vertical speed is set to zero; otherwise 0.1 more downward speed is added
    	// on each call.
    	if(this.field_70122_E)
    	{
    		this.func_213317_d(new Vector3d(this.func_213322_ci().field_72450_a, 0, this.func_213322_ci().field_72449_c));
    	}

    	else
    	{
    		this.func_213317_d(this.func_213322_ci().func_72441_c(0, -0.1, 0));
    	}
    }

    /**
     * Client only. With a living rider, the drive lever rises while x or z has moved more than
     * 0.01 since the previous tick, and the pitch lever rises while pitch has changed. Otherwise
     * both fall by 1, kept within 0..10, so a full swing takes ten ticks.
     */
    protected void updateLeverProgress()
    {
    	if(field_70170_p.field_72995_K)
    	{
    		Entity rider = this.func_184179_bs();

        	int driveLeverInc = -1, xRotLeverInc = -1;

        	if(rider instanceof LivingEntity)
        	{
        		driveLeverInc = !(Math.abs(this.func_226277_ct_() - this.field_70169_q) > 0.01f) && !(Math.abs(this.func_226281_cx_() - this.field_70166_s) > 0.01f) ? -1 : 1;
        		xRotLeverInc = Math.abs(this.field_70125_A - this.field_70127_C) > 0.0f ? 1 : -1;
        	}

        	driveLeverProgress = MathHelper.func_76125_a(driveLeverProgress + driveLeverInc, 0, MAX_LEVER_PROGRESS);
        	xRotLeverProgress = MathHelper.func_76125_a(xRotLeverProgress + xRotLeverInc, 0, MAX_LEVER_PROGRESS);
    	}
    }

    /**
     * Empty override, so this base hook does nothing for this entity.
     */
    @Override
    protected void func_180429_a(BlockPos pos, BlockState state) {}

    @Override
    protected void onShoot()
    {
    	// Sound pitch is random between 0.7 and 0.9; the smoke cone starts at the spawn position
    	// at scale 3.5, points along the look vector and goes to clients tracking this entity.
    	field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_() + 0.75, this.func_226281_cx_(), SoundEvents.field_187539_bB, SoundCategory.AMBIENT, 0.75f, 0.7f + (float) Math.random() * 0.2f);
		LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> this), new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.ConePattern(LyonheartInit.ParticleType.WHITE_SMOKE.get(), this.getProjectileSpawnPos(3.5), this.func_70040_Z(), 1.0f, 0.6f, 150)));
    }

    @Override
    protected boolean canUseAmmo(ItemStack ammo)
    {
    	// Only these two shell items are accepted.
    	return ammo.func_77973_b() == WOFInit.Item.HIGH_EXPLOSIVE_SHELL.get() || ammo.func_77973_b() == WOFInit.Item.GRAPESHOT.get();
    }

    @Override
    public void setRemainingLoadingTicks(int remainingLoadingTicks)
    {
    	// The old value is read before the base setter runs, so sounds play only when the value
    	// actually changes and repeated sets stay silent.
    	int prevRemainingLoadingTicks = this.getRemainingLoadingTicks();
    	super.setRemainingLoadingTicks(remainingLoadingTicks);

    	if(prevRemainingLoadingTicks != remainingLoadingTicks)
    	{
    		switch(remainingLoadingTicks)
    		{
    		case 0:
    			field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_() + 0.75, this.func_226281_cx_(), SoundEvents.field_187837_fU, SoundCategory.AMBIENT, 1.0f, 0.8f);
    			break;

    		case 20:
    			field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_() + 0.75, this.func_226281_cx_(), SoundEvents.field_187608_cH, SoundCategory.AMBIENT, 1.0f, 0.1f + (float) Math.random() * 0.2f);
    			break;

    		case 55:
    			field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_() + 0.75, this.func_226281_cx_(), WOFInit.SoundEvent.ARTILLERY_LOAD.get(), SoundCategory.AMBIENT, 0.75f, 0.15f);
    			break;

    		case 99:
    			field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_() + 0.75, this.func_226281_cx_(), SoundEvents.field_187611_cI, SoundCategory.AMBIENT, 0.75f, 0.1f + (float) Math.random() * 0.2f);
    			break;
    		}
    	}
    }

    @Override
    public Vector3d getProjectileSpawnPos(double scale)
    {
    	// Starts 0.625 above the entity, then adds an offset 1.125 up and 0.75 × scale forward,
    	// turned by pitch and then yaw; at zero angles and scale 3.5 that gives (0, 1.75, 2.625).
    	Vector3d spawnPos = this.func_213303_ch().func_178787_e(AdvancedMathHelper.Y_UNIT_VECTOR.func_186678_a(0.625));
    	spawnPos = spawnPos.func_178787_e(new Vector3d(0, 1.125, 0.75 * scale).func_178789_a(-AdvancedMathHelper.toRadians(this.field_70125_A)).func_178785_b(-AdvancedMathHelper.toRadians(this.field_70177_z)));
    	return spawnPos;
    }

    @Override
    public void func_184232_k(Entity entity)
    {
    	Vector3d riderPosition = this.func_213303_ch().func_178787_e(getRelativeRiderPosition());
    	entity.func_70107_b(riderPosition.field_72450_a, riderPosition.field_72448_b, riderPosition.field_72449_c);
    	// The passenger's rotation is set 80 degrees less than this entity's yaw, and two fields
    	// on players are set to zero.
    	entity.func_181013_g(this.field_70177_z - 80);

    	if(entity instanceof PlayerEntity)
    	{
    		((PlayerEntity) entity).field_70721_aZ = 0;
    		((PlayerEntity) entity).field_184619_aG = 0;
    	}
    }

    /**
     * The offset is 0.45 back along the facing direction, 1.37 along the negative sideways axis
     * and 0.25 up; at yaw 0 that is (-1.37, 0.25, -0.45).
     */
    protected Vector3d getRelativeRiderPosition()
    {
    	float yRotInRad = AdvancedMathHelper.toRadians(this.field_70177_z);
    	double sin = MathHelper.func_76126_a(yRotInRad), cos = MathHelper.func_76134_b(yRotInRad);
    	Vector3d zVec = new Vector3d(-sin, 0, cos).func_72432_b(), xVec = new Vector3d(cos, 0, sin).func_72432_b();
    	return zVec.func_186678_a(-0.45).func_178787_e(xVec.func_186678_a(-1.37)).func_72441_c(0, 0.25, 0);
    }

    @Override
    protected void func_184225_p(Entity entity)
    {
    	super.func_184225_p(entity);

    	// Rider push is computed only on the client, so once the last living passenger leaves, the
    	// client sends this entity's velocity to the server.
    	if(!this.func_184207_aI() && entity instanceof LivingEntity && field_70170_p.field_72995_K)
    	{
    		LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new EntityVelocityMessage(this));
    	}
    }

    @Override
    public Vector3d func_230268_c_(LivingEntity passenger)
    {
    	// The dismount point is the rider offset scaled by 1.6; at yaw 0 that is (-2.192, 0.4,
    	// -0.72).
    	return this.func_213303_ch().func_178787_e(getRelativeRiderPosition().func_186678_a(1.6));
    }

    @Override
    public boolean shouldRiderSit()
    {
    	return false;
    }

    @Override
    public boolean func_241845_aY()
    {
        return true;
    }

    @Override
    public boolean func_241849_j(Entity entity)
    {
        // Collides with entities that report either of these two checks as true, except its own
        // passengers.
        return (entity.func_241845_aY() || entity.func_70104_M()) && !this.func_184223_x(entity);
    }

    @Override
    protected ItemStack getDrop()
    {
    	// The drop and the picked item are the same item.
    	return new ItemStack(WOFInit.Item.WALL_MOUNTED_ARTILLERY::get);
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target)
    {
    	return new ItemStack(WOFInit.Item.WALL_MOUNTED_ARTILLERY::get);
    }

    public float getDriveLeverProgress(float partialTick)
    {
    	// Linear blend of the previous and current counter divided by 10; with previous 4, current
    	// 5 and partial tick 0.5, the result is 0.45.
    	return MathHelper.func_219799_g(partialTick, prevDriveLeverProgress, driveLeverProgress) / MAX_LEVER_PROGRESS;
    }

    public float getXRotLeverProgress(float partialTick)
    {
    	return MathHelper.func_219799_g(partialTick, prevXRotLeverProgress, xRotLeverProgress) / MAX_LEVER_PROGRESS;
    }
}
