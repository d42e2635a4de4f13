// Stand-in for Minecraft's entity base class.
package net.minecraft.entity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.DoubleNBT;
import net.minecraft.nbt.FloatNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.RayTraceResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity extends CapabilityProvider<Entity> implements INBTSerializable<CompoundNBT> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected static final DataParameter<Byte> FLAGS = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187191_a);
    private static final DataParameter<Boolean> NO_GRAVITY = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    protected static final DataParameter<Pose> POSE = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_213314_s);

    private final EntityType<?> type;
    public World field_70170_p;
    private int entityId = ENTITY_COUNTER.incrementAndGet();
    protected UUID entityUniqueID = UUID.randomUUID();
    private double posX, posY, posZ;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    private Vector3d motion = Vector3d.field_186680_a;
    private AxisAlignedBB boundingBox;
    private EntitySize size;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public float field_70143_R;
    public int field_70172_ad;
    public int field_70173_aa;
    protected final EntityDataManager field_70180_af;
    public float field_70138_W;
    public boolean field_70158_ak;
    public float field_70140_Q, field_70141_P;
    public boolean field_98038_p;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity ridingEntity;

    public Entity(EntityType<?> type, World world) {
        super(Entity.class);
        this.type = type;
        this.field_70170_p = world;
        this.size = type.func_220334_j();
        this.field_70180_af = new EntityDataManager(this);
        this.field_70180_af.func_187214_a(FLAGS, (byte) 0);
        this.field_70180_af.func_187214_a(NO_GRAVITY, false);
        this.field_70180_af.func_187214_a(POSE, Pose.STANDING);
        this.func_70088_a();
        this.func_70107_b(0, 0, 0);
        this.gatherCapabilities();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(CompoundNBT nbt);

    protected abstract void func_213281_b(CompoundNBT nbt);

    public EntityType<?> func_200600_R() {
        return type;
    }

    public int func_145782_y() {
        return entityId;
    }

    public void func_145769_d(int id) {
        this.entityId = id;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    public void func_184221_a(UUID uuid) {
        this.entityUniqueID = uuid;
    }

    public EntityDataManager func_184212_Q() {
        return field_70180_af;
    }

    // notifyDataManagerChange: a new pose brings its size and box
    public void func_184206_a(DataParameter<?> key) {
        if (POSE.equals(key)) {
            this.size = func_213305_a(func_213283_Z());
            func_70107_b(posX, posY, posZ);
        }
    }

    // position, size and box

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public double func_226280_cw_() {
        return posY + func_70047_e();
    }

    public double func_226283_e_(double heightScale) {
        return posY + func_213302_cg() * heightScale;
    }

    public float func_70047_e() {
        return size.field_220316_b * 0.85F;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(posX, posY, posZ);
    }

    public Vector3d func_242282_l(float partialTicks) {
        double x = MathHelper.func_219803_d(partialTicks, field_70169_q, posX);
        double y = MathHelper.func_219803_d(partialTicks, field_70167_r, posY);
        double z = MathHelper.func_219803_d(partialTicks, field_70166_s, posZ);
        return new Vector3d(x, y, z);
    }

    public Vector3d func_174824_e(float partialTicks) {
        Vector3d pos = func_242282_l(partialTicks);
        return new Vector3d(pos.field_72450_a, pos.field_72448_b + func_70047_e(), pos.field_72449_c);
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(MathHelper.func_76128_c(posX), MathHelper.func_76128_c(posY), MathHelper.func_76128_c(posZ));
    }

    public void func_70107_b(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.boundingBox = size.func_242285_a(x, y, z);
    }

    public void func_226286_f_(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70169_q = this.field_70142_S = x;
        this.field_70167_r = this.field_70137_T = y;
        this.field_70166_s = this.field_70136_U = z;
        func_70101_b(yaw, pitch);
        this.field_70126_B = yaw;
        this.field_70127_C = pitch;
    }

    public void func_70101_b(float yaw, float pitch) {
        this.field_70177_z = yaw % 360.0F;
        this.field_70125_A = pitch % 360.0F;
    }

    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    public EntitySize func_213305_a(Pose pose) {
        return type.func_220334_j();
    }

    public float func_213311_cf() {
        return size.field_220315_a;
    }

    public float func_213302_cg() {
        return size.field_220316_b;
    }

    public Pose func_213283_Z() {
        return field_70180_af.func_187225_a(POSE);
    }

    public void func_213301_b(Pose pose) {
        field_70180_af.func_187227_b(POSE, pose);
    }

    public double func_70068_e(Entity other) {
        double dx = posX - other.posX, dy = posY - other.posY, dz = posZ - other.posZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70111_Y() {
        return 0.0F;
    }

    // motion

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213317_d(Vector3d motion) {
        this.motion = motion;
    }

    public void func_213293_j(double x, double y, double z) {
        this.motion = new Vector3d(x, y, z);
    }

    public boolean func_189652_ae() {
        return field_70180_af.func_187225_a(NO_GRAVITY);
    }

    public void func_189654_d(boolean noGravity) {
        field_70180_af.func_187227_b(NO_GRAVITY, noGravity);
    }

    public boolean field_70123_F, field_70124_G;

    // move: the offset is clipped against the collision boxes of the blocks around (Y first, then X and Z);
    // a blocked horizontal move may step up by the step height; landing ends the fall
    public void func_213315_a(MoverType type, Vector3d offset) {
        // Unlike vanilla move, only block shapes are collided with: the world border, entity
        // collision boxes, the mover type, sneak edge-holding, stuck-in-block slowdown and block
        // landing or walking callbacks are left out; X is also always clipped before Z, where
        // vanilla clips the larger horizontal component first.
        AxisAlignedBB box = func_174813_aQ();
        Vector3d allowed = collide(box, offset);
        if (field_70138_W > 0.0F && (field_70122_E || (offset.field_72448_b < 0 && allowed.field_72448_b != offset.field_72448_b))
                && (allowed.field_72450_a != offset.field_72450_a || allowed.field_72449_c != offset.field_72449_c)) {
            Vector3d up = collide(box, new Vector3d(offset.field_72450_a, field_70138_W, offset.field_72449_c));
            Vector3d down = collide(box.func_72317_d(up.field_72450_a, up.field_72448_b, up.field_72449_c), new Vector3d(0, -up.field_72448_b + offset.field_72448_b, 0));
            Vector3d stepped = up.func_178787_e(down);
            if (stepped.field_72450_a * stepped.field_72450_a + stepped.field_72449_c * stepped.field_72449_c > allowed.field_72450_a * allowed.field_72450_a + allowed.field_72449_c * allowed.field_72449_c) allowed = stepped;
        }
        setBoxAndPosition(box.func_72317_d(allowed.field_72450_a, allowed.field_72448_b, allowed.field_72449_c));
        this.field_70123_F = allowed.field_72450_a != offset.field_72450_a || allowed.field_72449_c != offset.field_72449_c;
        this.field_70124_G = allowed.field_72448_b != offset.field_72448_b;
        this.field_70122_E = field_70124_G && offset.field_72448_b < 0.0D;
        if (field_70122_E) field_70143_R = 0.0F;
        else if (allowed.field_72448_b < 0.0D) field_70143_R -= (float) allowed.field_72448_b;
        Vector3d m = motion;
        this.motion = new Vector3d(allowed.field_72450_a != offset.field_72450_a ? 0 : m.field_72450_a, field_70124_G ? 0 : m.field_72448_b, allowed.field_72449_c != offset.field_72449_c ? 0 : m.field_72449_c);
        float walkedBefore = field_70140_Q;
        this.field_70140_Q += (float) Math.sqrt(allowed.field_72450_a * allowed.field_72450_a + allowed.field_72449_c * allowed.field_72449_c) * 0.6F;
        if (field_70122_E && (int) field_70140_Q > (int) walkedBefore) {
            BlockPos below = new BlockPos(MathHelper.func_76128_c(posX), MathHelper.func_76128_c(posY - 0.2D), MathHelper.func_76128_c(posZ));
            func_180429_a(below, field_70170_p.func_180495_p(below));
        }
    }

    // the feet position follows the box
    private void setBoxAndPosition(AxisAlignedBB box) {
        this.boundingBox = box;
        this.posX = (box.field_72340_a + box.field_72336_d) / 2.0D;
        this.posY = box.field_72338_b;
        this.posZ = (box.field_72339_c + box.field_72334_f) / 2.0D;
    }

    private Vector3d collide(AxisAlignedBB box, Vector3d offset) {
        if (field_70170_p == null) return offset;
        java.util.List<AxisAlignedBB> blocks = new ArrayList<>();
        AxisAlignedBB area = box.func_216361_a(offset).func_186662_g(1.0E-7D);
        for (int x = MathHelper.func_76128_c(area.field_72340_a); x <= MathHelper.func_76128_c(area.field_72336_d); x++)
            for (int y = MathHelper.func_76128_c(area.field_72338_b) - 1; y <= MathHelper.func_76128_c(area.field_72337_e); y++)
                for (int z = MathHelper.func_76128_c(area.field_72339_c); z <= MathHelper.func_76128_c(area.field_72334_f); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AxisAlignedBB b : field_70170_p.func_180495_p(pos).func_196952_d(field_70170_p, pos).func_197756_d()) blocks.add(b.func_186670_a(pos));
                }
        double dy = offset.field_72448_b;
        for (AxisAlignedBB b : blocks) dy = clip(b, box, dy, 1);
        box = box.func_72317_d(0, dy, 0);
        double dx = offset.field_72450_a;
        for (AxisAlignedBB b : blocks) dx = clip(b, box, dx, 0);
        box = box.func_72317_d(dx, 0, 0);
        double dz = offset.field_72449_c;
        for (AxisAlignedBB b : blocks) dz = clip(b, box, dz, 2);
        return new Vector3d(dx, dy, dz);
    }

    // how far the box may move along one axis before it touches the block box b
    private static double clip(AxisAlignedBB b, AxisAlignedBB box, double d, int axis) {
        double[] bMin = {b.field_72340_a, b.field_72338_b, b.field_72339_c}, bMax = {b.field_72336_d, b.field_72337_e, b.field_72334_f};
        double[] min = {box.field_72340_a, box.field_72338_b, box.field_72339_c}, max = {box.field_72336_d, box.field_72337_e, box.field_72334_f};
        for (int i = 0; i < 3; i++) if (i != axis && (max[i] <= bMin[i] + 1.0E-7D || min[i] >= bMax[i] - 1.0E-7D)) return d;
        if (d > 0.0D && max[axis] <= bMin[axis] + 1.0E-7D) return Math.min(d, bMin[axis] - max[axis]);
        if (d < 0.0D && min[axis] >= bMax[axis] - 1.0E-7D) return Math.max(d, bMax[axis] - min[axis]);
        return d;
    }

    // playStepSound: the step sound of the block walked on
    protected void func_180429_a(BlockPos pos, BlockState state) {
        func_184185_a(state.func_215695_r().func_185844_d(), 0.15F, 1.0F);
    }

    public void func_181013_g(float offset) {
    }

    public boolean func_233570_aj_() {
        return field_70122_E;
    }

    public void func_230245_c_(boolean onGround) {
        this.field_70122_E = onGround;
    }

    // rotation and look

    public Vector3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    public Vector3d func_70676_i(float partialTicks) {
        float pitch = partialTicks == 1.0F ? field_70125_A : MathHelper.func_219799_g(partialTicks, field_70127_C, field_70125_A);
        float yaw = partialTicks == 1.0F ? field_70177_z : MathHelper.func_219799_g(partialTicks, field_70126_B, field_70177_z);
        return func_174806_f(pitch, yaw);
    }

    protected final Vector3d func_174806_f(float pitch, float yaw) {
        float p = pitch * ((float) Math.PI / 180F);
        float y = -yaw * ((float) Math.PI / 180F);
        float cy = MathHelper.func_76134_b(y), sy = MathHelper.func_76126_a(y);
        float cp = MathHelper.func_76134_b(p), sp = MathHelper.func_76126_a(p);
        return new Vector3d(sy * cp, -sp, cy * cp);
    }

    // ticking

    public void func_70071_h_() {
        func_70030_z();
    }

    // baseTick: remembers last position and rotation (the world counts the tick and sets the last-tick position)
    public void func_70030_z() {
        // Vanilla baseTick also handles fire, water and lava contact, portals and falling below
        // the world; here only the previous position, rotation and walk distance are kept and
        // field_70172_ad counts down.
        this.field_70169_q = posX;
        this.field_70167_r = posY;
        this.field_70166_s = posZ;
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
        this.field_70141_P = field_70140_Q;
        if (field_70172_ad > 0) field_70172_ad--;
    }

    // state flags

    protected boolean func_70083_f(int flag) {
        return (field_70180_af.func_187225_a(FLAGS) & 1 << flag) != 0;
    }

    protected void func_70052_a(int flag, boolean set) {
        byte b = field_70180_af.func_187225_a(FLAGS);
        field_70180_af.func_187227_b(FLAGS, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }

    public boolean func_225510_bt_() {
        return func_70083_f(6);
    }

    public boolean func_225608_bj_() {
        return func_70083_f(1);
    }

    public void func_226284_e_(boolean sneaking) {
        func_70052_a(1, sneaking);
    }

    public boolean func_213453_ef() {
        return func_225608_bj_();
    }

    public boolean func_213314_bj() {
        return func_213283_Z() == Pose.SWIMMING;
    }

    public boolean func_175149_v() {
        return false;
    }

    // isInWater: the fluid at the feet is water
    public boolean func_70090_H() {
        if (field_70170_p == null) return false;
        // Vanilla reads a flag set each tick from the fluids touching the whole box; here only the
        // fluid in the block at the feet counts, and no tick is needed to update it.
        net.minecraft.fluid.Fluid fluid = field_70170_p.func_204610_c(func_233580_cy_()).func_206886_c();
        return fluid == net.minecraft.fluid.Fluids.field_204546_a || fluid == net.minecraft.fluid.Fluids.field_207212_b;
    }

    // isInLava: the stand-in world has no lava fluid
    public boolean func_180799_ab() {
        return false;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public void func_70106_y() {
        // Vanilla remove only sets the flag and drops capabilities; here passengers and the
        // vehicle are also released at once.
        this.field_70128_L = true;
        func_184226_ay();
        func_184210_p();
        invalidateCaps();
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_241845_aY() {
        return false;
    }

    public boolean func_241849_j(Entity other) {
        // Vanilla also refuses when both entities ride the same root entity; that check is absent
        // here.
        return other.func_241845_aY() || other.func_70104_M();
    }

    public boolean func_70104_M() {
        return false;
    }

    public boolean func_184191_r(Entity other) {
        return false;
    }

    public SoundCategory func_184176_by() {
        return SoundCategory.NEUTRAL;
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        // Vanilla skips the sound for a silent entity; this stub has no silent flag and plays
        // whenever a world is set.
        if (field_70170_p != null) field_70170_p.func_184148_a(null, posX, posY, posZ, sound, func_184176_by(), volume, pitch);
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    // processInitialInteract: a right click on this entity
    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    // entityDropItem: spawns the stack as an item entity at this entity
    public ItemEntity func_199701_a_(ItemStack stack) {
        if (stack.func_190926_b() || field_70170_p.field_72995_K) return null;
        ItemEntity item = new ItemEntity(field_70170_p, posX, posY, posZ, stack.func_77946_l());
        item.func_174867_a(10);
        field_70170_p.func_217376_c(item);
        return item;
    }

    public ITextComponent func_145748_c_() {
        return new StringTextComponent(type.toString());
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
    }

    // riding

    public boolean func_184220_m(Entity vehicle) {
        return func_184205_a(vehicle, false);
    }

    public boolean func_184205_a(Entity vehicle, boolean force) {
        // Unlike vanilla, mounting the current vehicle again is not refused (the entity dismounts
        // and remounts), the pose is not reset to standing, and there is no ride cooldown.
        for (Entity e = vehicle; e != null; e = e.ridingEntity) {
            if (e == this) return false;
        }
        if (!force && !vehicle.func_184219_q(this)) return false;
        if (func_184218_aH()) func_184210_p();
        this.ridingEntity = vehicle;
        vehicle.func_184200_o(this);
        return true;
    }

    public void func_184210_p() {
        if (ridingEntity != null) {
            Entity vehicle = ridingEntity;
            this.ridingEntity = null;
            vehicle.func_184225_p(this);
        }
    }

    public void func_184226_ay() {
        for (int i = passengers.size() - 1; i >= 0; i--) passengers.get(i).func_184210_p();
    }

    // canAddPassenger
    protected boolean func_184219_q(Entity passenger) {
        return passengers.isEmpty();
    }

    protected void func_184200_o(Entity passenger) {
        if (passenger.ridingEntity != this) throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        passengers.add(passenger);
    }

    protected void func_184225_p(Entity passenger) {
        passengers.remove(passenger);
    }

    public List<Entity> func_184188_bt() {
        return Collections.unmodifiableList(passengers);
    }

    public Entity func_184179_bs() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean func_184196_w(Entity entity) {
        return passengers.contains(entity);
    }

    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    public Entity func_184208_bv() {
        Entity e = this;
        while (e.ridingEntity != null) e = e.ridingEntity;
        return e;
    }

    public boolean func_184223_x(Entity other) {
        return func_184208_bv() == other.func_184208_bv();
    }

    public double func_70042_X() {
        return size.field_220316_b * 0.75D;
    }

    public double func_70033_W() {
        return 0.0D;
    }

    public void func_184232_k(Entity passenger) {
        if (func_184196_w(passenger)) {
            double y = posY + func_70042_X() + passenger.func_70033_W();
            passenger.func_70107_b(posX, y, posZ);
        }
    }

    public void func_70098_U() {
        this.func_213317_d(Vector3d.field_186680_a);
        this.func_70071_h_();
        if (ridingEntity != null) ridingEntity.func_184232_k(this);
    }

    public Vector3d func_230268_c_(LivingEntity passenger) {
        return new Vector3d(posX, func_174813_aQ().field_72337_e, posZ);
    }

    // saving

    public CompoundNBT func_189511_e(CompoundNBT nbt) {
        // Vanilla also writes Air, Fire, Invulnerable, PortalCooldown, CustomName, Silent, Glowing
        // and Tags; none of these keys are written or read here.
        nbt.func_218657_a("Pos", doubleList(posX, posY, posZ));
        nbt.func_218657_a("Motion", doubleList(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c));
        ListNBT rotation = new ListNBT();
        rotation.add(FloatNBT.func_229689_a_(field_70177_z));
        rotation.add(FloatNBT.func_229689_a_(field_70125_A));
        nbt.func_218657_a("Rotation", rotation);
        nbt.func_74776_a("FallDistance", field_70143_R);
        nbt.func_74757_a("OnGround", field_70122_E);
        nbt.func_186854_a("UUID", entityUniqueID);
        if (func_189652_ae()) nbt.func_74757_a("NoGravity", true);
        CompoundNBT caps = serializeCaps();
        if (caps != null) nbt.func_218657_a("ForgeCaps", caps);
        func_213281_b(nbt);
        return nbt;
    }

    public void func_70020_e(CompoundNBT nbt) {
        ListNBT pos = nbt.func_150295_c("Pos", 6);
        ListNBT mot = nbt.func_150295_c("Motion", 6);
        ListNBT rot = nbt.func_150295_c("Rotation", 5);
        // Vanilla zeroes any motion component larger than 10 in size and throws on a non-finite
        // position; this stub keeps stored values as they are and skips Pos or Motion unless the
        // list holds exactly three entries.
        if (pos.size() == 3) func_70012_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2), rot.size() == 2 ? rot.func_150308_e(0) : 0, rot.size() == 2 ? rot.func_150308_e(1) : 0);
        if (mot.size() == 3) func_213293_j(mot.func_150309_d(0), mot.func_150309_d(1), mot.func_150309_d(2));
        this.field_70143_R = nbt.func_74760_g("FallDistance");
        this.field_70122_E = nbt.func_74767_n("OnGround");
        if (nbt.func_186855_b("UUID")) this.entityUniqueID = nbt.func_186857_a("UUID");
        func_189654_d(nbt.func_74767_n("NoGravity"));
        if (nbt.func_150297_b("ForgeCaps", 10)) deserializeCaps(nbt.func_74775_l("ForgeCaps"));
        func_70037_a(nbt);
    }

    @Override
    public CompoundNBT serializeNBT() {
        CompoundNBT nbt = new CompoundNBT();
        if (type.getRegistryName() != null) nbt.func_74778_a("id", type.getRegistryName().toString());
        return func_189511_e(nbt);
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        func_70020_e(nbt);
    }

    // Forge's hooks

    public ItemStack getPickedResult(RayTraceResult target) {
        // Forge's version returns a matching item such as the spawn egg for the type; this stub
        // always returns the empty stack.
        return ItemStack.field_190927_a;
    }

    public boolean shouldRiderSit() {
        return true;
    }

    private static ListNBT doubleList(double... values) {
        ListNBT list = new ListNBT();
        for (double v : values) list.add(DoubleNBT.func_229684_a_(v));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + entityId + " @ " + posX + ", " + posY + ", " + posZ + "]";
    }
}
