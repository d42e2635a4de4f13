// Stand-in for Minecraft's World: block states, tile entities and entities held in maps; ticks happen when the host calls tick().
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.server.ServerWorld;

public abstract class World implements IWorld {
    private static RecipeManager recipeManager;
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<LightType, Map<BlockPos, Integer>> lightLevels = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final ScheduledTicks scheduledTicks = new ScheduledTicks();
    private final List<String> playedSounds = new ArrayList<>();
    private final List<String> spawnedParticles = new ArrayList<>();
    private final List<String> levelEvents = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;

    protected World() {
        this.field_72995_K = !(this instanceof ServerWorld);
    }

    // ---- blocks

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Any unset position reads as plain air here, even outside the height range, where
        // Minecraft gives void air.
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return func_180501_a(pos, state, 3);
    }

    // Flags: 1 neighbours get neighborChanged, 2 the client mirror follows, 16 neighbours' shapes are not updated, 32 no drops from those updates, 64 moved.
    @Override
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        pos = pos.func_185334_h();
        if (!func_195588_v(pos)) return false;
        BlockState old = func_180495_p(pos);
        if (old == state) return false;
        boolean moving = (flags & 64) != 0;
        if (state.func_177230_c() == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!field_72995_K) old.func_196947_b(this, pos, state, moving);
        else if (old.func_177230_c() != state.func_177230_c() && old.hasTileEntity()) func_175713_t(pos);
        if (state.hasTileEntity()) {
            TileEntity te = tileEntities.get(pos);
            if (te == null || te.func_145837_r()) {
                te = state.createTileEntity(this);
                if (te != null) func_175690_a(pos, te);
            } else {
                te.func_145836_u();
            }
        }
        if (!field_72995_K && old.func_177230_c() != state.func_177230_c()) state.func_215705_a(this, pos, old, moving);
        if ((flags & 2) != 0) onBlockSent(pos, state, flags);
        if ((flags & 1) != 0) func_230547_a_(pos, old.func_177230_c());
        if ((flags & 16) == 0) {
            for (Direction d : Direction.values()) {
                BlockPos np = pos.func_177972_a(d);
                BlockState ns = func_180495_p(np);
                BlockState updated = ns.func_196956_a(d.func_176734_d(), state, this, np, pos);
                if (updated != ns) {
                    if (updated.func_196958_f()) {
                        if (!field_72995_K && !ns.func_196958_f()) func_225521_a_(np, (flags & 32) == 0, null, 512);
                    } else {
                        func_180501_a(np, updated, flags & ~(1 | 32));
                    }
                }
            }
        }
        return true;
    }

    // Hook for the server world to pass block changes on to its client mirror.
    protected void onBlockSent(BlockPos pos, BlockState state, int flags) {
    }

    public void func_230547_a_(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) {
            BlockPos np = pos.func_177972_a(d);
            func_180495_p(np).func_215697_a(this, np, block, pos, false);
        }
    }

    public boolean func_217377_a(BlockPos pos, boolean isMoving) {
        return func_180501_a(pos, func_204610_c(pos).func_206883_i(), 3 | (isMoving ? 64 : 0));
    }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        return func_225521_a_(pos, dropBlock, null, 512);
    }

    /**
     * breaker and recursionLeft are not used here, while Minecraft passes the breaker on to the
     * drops, counts the depth down through neighbour updates and plays no break event for fire.
     */
    public boolean func_225521_a_(BlockPos pos, boolean dropBlock, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) return false;
        func_217379_c(2001, pos, Block.func_196246_j(state));
        if (dropBlock && !field_72995_K) Block.func_220075_c(state, this, pos, func_175625_s(pos));
        return func_180501_a(pos, func_204610_c(pos).func_206883_i(), 3);
    }

    // Host helper: a player breaks the block, as the server's interaction manager does it (tool checks left out).
    public boolean breakBlockByPlayer(PlayerEntity player, BlockPos pos) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) return false;
        TileEntity te = func_175625_s(pos);
        Block block = state.func_177230_c();
        block.func_176208_a(this, pos, state, player);
        boolean removed = func_180501_a(pos, func_204610_c(pos).func_206883_i(), field_72995_K ? 11 : 3);
        if (removed && !field_72995_K && !player.func_184812_l_())
            block.func_180657_a(this, player, pos, state, te, player.func_184614_ca().func_77946_l());
        return removed;
    }

    public boolean func_175640_z(BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockPos np = pos.func_177972_a(d);
            if (func_180495_p(np).func_185911_a(this, np, d) > 0) return true;
        }
        return false;
    }

    public Chunk func_175726_f(BlockPos pos) {
        // Each call builds a new Chunk object here, where Minecraft hands back the loaded chunk,
        // so two calls never give the same object.
        return new Chunk(this, new ChunkPos(pos));
    }

    @Override
    public boolean func_201670_d() {
        return field_72995_K;
    }

    @Override
    public Random func_201674_k() {
        return field_73012_v;
    }

    @Override
    public ITickList<Block> func_205220_G_() {
        return scheduledTicks;
    }

    // ---- tile entities

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        TileEntity te = tileEntities.get(pos);
        return te == null || te.func_145837_r() ? null : te;
    }

    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) {
        pos = pos.func_185334_h();
        if (te == null) return;
        TileEntity old = tileEntities.get(pos);
        if (old != null && old != te) old.func_145843_s();
        te.func_226984_a_(this, pos);
        te.func_145829_t();
        tileEntities.put(pos, te);
        te.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(pos);
        if (te != null) te.func_145843_s();
    }

    // Forge: a tile entity's data changed and should reach the client.
    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // ---- entities

    public boolean func_217376_c(Entity entity) {
        // Always succeeds here and replaces any entity under the same id, while Minecraft's server
        // world refuses an entity that is removed or already present.
        entity.field_70170_p = this;
        entities.put(entity.func_145782_y(), entity);
        return true;
    }

    @Nullable
    public Entity func_73045_a(int id) {
        return entities.get(id);
    }

    public List<? extends PlayerEntity> func_217369_A() {
        List<PlayerEntity> players = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof PlayerEntity) players.add((PlayerEntity) e);
        return players;
    }

    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values()))
            if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(e))) list.add(e);
        return list;
    }

    public <T extends Entity> List<T> func_217357_a(Class<? extends T> clazz, AxisAlignedBB box) {
        return func_175647_a(clazz, box, null);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!clazz.isInstance(e) || e.field_70128_L || !e.func_174813_aQ().func_72326_a(box)) continue;
            T t = clazz.cast(e);
            if (filter == null || filter.test(t)) list.add(t);
        }
        return list;
    }

    // No block collision shape and no other blocking entity inside the box (the mod spells it with two underscores).
    public boolean func_226665_a__(@Nullable Entity entity, AxisAlignedBB box) {
        ISelectionContext ctx = entity == null ? ISelectionContext.func_216377_a() : ISelectionContext.func_216374_a(entity);
        for (int x = (int) Math.floor(box.field_72340_a); x < Math.ceil(box.field_72336_d); x++)
            for (int y = (int) Math.floor(box.field_72338_b); y < Math.ceil(box.field_72337_e); y++)
                for (int z = (int) Math.floor(box.field_72339_c); z < Math.ceil(box.field_72334_f); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = func_180495_p(pos).func_215685_b(this, pos, ctx);
                    for (AxisAlignedBB b : shape.func_197756_d()) if (b.func_186670_a(pos).func_72326_a(box)) return false;
                }
        for (Entity other : func_175674_a(entity, box, null))
            if (other.func_241845_aY()) return false;
        return true;
    }

    // ---- explosions

    public Explosion func_217385_a(@Nullable Entity exploder, double x, double y, double z, float size, Explosion.Mode mode) {
        return func_230546_a_(exploder, null, null, x, y, z, size, false, mode);
    }

    public Explosion func_230546_a_(@Nullable Entity exploder, @Nullable DamageSource source, @Nullable ExplosionContext context, double x, double y, double z, float size, boolean causesFire, Explosion.Mode mode) {
        // Both sides run the full explosion with particles here, while Minecraft's server world
        // runs it without particles, clears the block list for NONE and sends the explosion to
        // nearby players.
        Explosion explosion = new Explosion(this, exploder, source, context, x, y, z, size, causesFire, mode);
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }

    // ---- light, time, rules, recipes

    @Override
    public int func_226658_a_(LightType type, BlockPos pos) {
        Integer set = lightLevels.getOrDefault(type, Collections.emptyMap()).get(pos);
        return set != null ? set : IWorld.super.func_226658_a_(type, pos);
    }

    // Host helper: fixes the light of one position (null clears it back to the computed value).
    public void setLightLevel(LightType type, BlockPos pos, @Nullable Integer level) {
        Map<BlockPos, Integer> map = lightLevels.computeIfAbsent(type, t -> new HashMap<>());
        if (level == null) map.remove(pos.func_185334_h());
        else map.put(pos.func_185334_h(), level);
    }

    public long func_82737_E() {
        return gameTime;
    }

    public long func_72820_D() {
        return dayTime;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public RecipeManager func_199532_z() {
        synchronized (World.class) {
            // One recipe manager is shared by every world here and made on first use, while in
            // Minecraft each world takes the server's.
            if (recipeManager == null) recipeManager = new RecipeManager();
            return recipeManager;
        }
    }

    // ---- sounds, particles, level events: recorded only

    public void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        recordSound(player, x, y, z, String.valueOf(sound), String.valueOf(category), volume, pitch);
    }

    public void func_217384_a(@Nullable PlayerEntity player, Entity entity, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), sound, category, volume, pitch);
    }

    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
        func_184148_a(null, x, y, z, sound, category, volume, pitch);
    }

    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
        recordParticle(particle.func_197555_a(), x, y, z, dx, dy, dz);
    }

    public void func_217379_c(int type, BlockPos pos, int data) {
        levelEvents.add(type + " " + pos + " " + data);
    }

    // Host helpers: what was played, spawned or signalled, in order.
    public void recordSound(@Nullable PlayerEntity player, double x, double y, double z, String sound, String category, float volume, float pitch) {
        playedSounds.add(sound + " " + category + " at " + x + "," + y + "," + z + " volume " + volume + " pitch " + pitch + (player == null ? "" : " except " + player.func_145782_y()));
    }

    public void recordParticle(String particle, double x, double y, double z, double dx, double dy, double dz) {
        spawnedParticles.add(particle + " at " + x + "," + y + "," + z + " speed " + dx + "," + dy + "," + dz);
    }

    public List<String> getPlayedSounds() {
        return playedSounds;
    }

    public List<String> getSpawnedParticles() {
        return spawnedParticles;
    }

    // ---- ticking, driven by the host

    // One game tick: time, due scheduled block ticks (server), tickable tile entities, then entities; dead entities leave.
    public void tick() {
        gameTime++;
        // Day time advances every tick here whatever the doDaylightCycle rule says, while
        // Minecraft's server world stops it when the rule is off.
        dayTime++;
        if (this instanceof ServerWorld) {
            scheduledTicks.runDue((ServerWorld) this, gameTime);
            randomTicks();
        }
        for (TileEntity te : new ArrayList<>(tileEntities.values())) {
            if (!te.func_145837_r() && te.func_145830_o() && te instanceof ITickableTileEntity) ((ITickableTileEntity) te).func_73660_a();
        }
        tileEntities.values().removeIf(TileEntity::func_145837_r);
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.field_70128_L || e.func_184218_aH()) continue;
            tickEntity(e);
        }
        entities.values().removeIf(e -> e.field_70128_L);
    }

    private void tickEntity(Entity e) {
        e.field_70142_S = e.func_226277_ct_();
        e.field_70137_T = e.func_226278_cu_();
        e.field_70136_U = e.func_226281_cx_();
        e.field_70173_aa++;
        e.func_70071_h_();
        // Only direct passengers tick here, while Minecraft's server world also ticks passengers
        // of passengers.
        for (Entity passenger : new ArrayList<>(e.func_184188_bt())) {
            if (passenger.field_70128_L || passenger.func_184187_bx() != e) continue;
            passenger.field_70142_S = passenger.func_226277_ct_();
            passenger.field_70137_T = passenger.func_226278_cu_();
            passenger.field_70136_U = passenger.func_226281_cx_();
            passenger.field_70173_aa++;
            passenger.func_70098_U();
        }
    }

    // Random ticks, as the server's chunk tick gives them: randomTickSpeed random positions in each 16-block section
    // that holds blocks, and a randomly ticking block there gets its random tick.
    private void randomTicks() {
        int speed = gameRules.func_223585_a(GameRules.field_223610_m).func_223592_c();
        Set<BlockPos> sections = new LinkedHashSet<>();
        for (BlockPos pos : blocks.keySet()) sections.add(new BlockPos(pos.func_177958_n() >> 4 << 4, pos.func_177956_o() >> 4 << 4, pos.func_177952_p() >> 4 << 4));
        for (BlockPos section : sections) {
            for (int i = 0; i < speed; i++) {
                BlockPos pos = section.func_177982_a(field_73012_v.nextInt(16), field_73012_v.nextInt(16), field_73012_v.nextInt(16));
                BlockState state = func_180495_p(pos);
                // Fluids get no random tick here, while Minecraft's server world also random-ticks
                // the fluid at the chosen position.
                if (state.func_204519_t()) state.func_227033_a_((ServerWorld) this, pos, field_73012_v);
            }
        }
    }

    // Blocks scheduled through func_205220_G_(), run when due.
    private static final class ScheduledTicks implements ITickList<Block> {
        private final List<Object[]> pending = new ArrayList<>();
        private long now;

        @Override
        public boolean func_205359_a(BlockPos pos, Block block) {
            for (Object[] t : pending) if (t[0].equals(pos) && t[1] == block) return true;
            return false;
        }

        @Override
        public void func_205360_a(BlockPos pos, Block block, int delay) {
            if (!func_205359_a(pos, block)) pending.add(new Object[]{pos.func_185334_h(), block, now + Math.max(1, delay)});
        }

        void runDue(ServerWorld world, long time) {
            now = time;
            List<Object[]> due = new ArrayList<>();
            for (Iterator<Object[]> it = pending.iterator(); it.hasNext(); ) {
                Object[] t = it.next();
                if ((Long) t[2] <= time) {
                    due.add(t);
                    it.remove();
                }
            }
            // Due entries run in the order they were added, while Minecraft orders due ticks by
            // time and priority.
            for (Object[] t : due) {
                BlockPos pos = (BlockPos) t[0];
                BlockState state = world.func_180495_p(pos);
                if (state.func_177230_c() == t[1]) state.func_227034_b_(world, pos, world.field_73012_v);
            }
        }
    }
}
