// Stand-in for Minecraft's AbstractBlock (block base with its Properties and state base).
package net.minecraft.block;

import com.google.common.collect.ImmutableMap;
import java.util.Random;
import java.util.function.ToIntFunction;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.fluid.Fluids;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.tags.ITag;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.BlockVoxelShape;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;

/**
 * Base for blocks and their states: each state method passes its own state into the matching block
 * method, which subclasses override. It covers only part of the game's class, and Properties keeps
 * only some of the game's settings. Shape, light and occlusion answers are worked out on every
 * call here, where the game caches them per state for blocks without a dynamic shape.
 */
public abstract class AbstractBlock extends net.minecraftforge.registries.ForgeRegistryEntry<Block> {
    protected final AbstractBlock.Properties field_235684_aB_;
    protected final Material field_149764_J;
    protected final boolean field_235688_at_;
    protected final SoundType field_149762_H;

    public AbstractBlock(AbstractBlock.Properties properties) {
        this.field_235684_aB_ = properties;
        this.field_149764_J = properties.material;
        this.field_235688_at_ = properties.hasCollision;
        this.field_149762_H = properties.soundType;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197868_b();
    }

    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return field_235688_at_ ? state.func_215700_a(world, pos, context) : VoxelShapes.func_197880_a();
    }

    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
        return state;
    }

    public void func_220069_a(BlockState state, World world, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
    }

    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        return true;
    }

    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    // Forge: the tile entity goes when the block changes or the new state has none.
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasTileEntity() && (state.func_177230_c() != newState.func_177230_c() || !newState.hasTileEntity())) {
            world.func_175713_t(pos);
        }
    }

    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
    }

    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        this.func_225534_a_(state, world, pos, rand);
    }

    public boolean func_149653_t(BlockState state) {
        return field_235684_aB_.ticksRandomly;
    }

    public PushReaction func_149656_h(BlockState state) {
        return field_149764_J.func_186274_m();
    }

    /**
     * The game judges a solid block by its occlusion (outline) shape, not by the collision shape.
     * It then asks the world for its maximum light level instead of returning a fixed 15.
     */
    public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
        if (state.func_200132_m() && state.func_224756_o(world, pos)) return 15;
        return state.func_200131_a(world, pos) ? 0 : 1;
    }

    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_224756_o(world, pos) ? 0.2F : 1.0F;
    }

    /**
     * The game tests the outline shape from getShape here, not the collision shape. A block with
     * no collision but a full outline therefore lets sky light through in this stub, unlike the
     * game.
     */
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        return !state.func_224756_o(world, pos) && state.func_204520_s().func_206888_e();
    }

    public FluidState func_204507_t(BlockState state) {
        return Fluids.field_204541_a.func_207188_f();
    }

    // Replaceable material, unless the item in hand is this very block.
    public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
        return field_149764_J.func_76222_j() && (context.func_195996_i().func_190926_b() || context.func_195996_i().func_77973_b() != state.func_177230_c().func_199767_j());
    }

    // Redstone signal given to the neighbour on the given side; blocks here give none unless they say so.
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return 0;
    }

    public static class Properties {
        Material material;
        float hardness;
        float resistance;
        boolean hasCollision = true;
        boolean ticksRandomly;
        boolean canOcclude = true;
        boolean variableOpacity;
        boolean requiresTool;
        SoundType soundType = SoundType.field_185851_d;
        ToIntFunction<BlockState> lightLevel = state -> 0;
        AbstractBlock.IPositionPredicate isSuffocating = (state, world, pos) -> state.func_185904_a().func_76230_c() && state.func_224756_o(world, pos);
        AbstractBlock.IPositionPredicate isViewBlocking = isSuffocating;
        ToolType harvestTool;
        int harvestLevel = -1;
        boolean noDrops;

        private Properties(Material material) {
            this.material = material;
        }

        public static AbstractBlock.Properties func_200945_a(Material material) {
            return new AbstractBlock.Properties(material);
        }

        // Copy of another block's properties.
        public static AbstractBlock.Properties func_200950_a(AbstractBlock block) {
            AbstractBlock.Properties o = block.field_235684_aB_;
            AbstractBlock.Properties p = new AbstractBlock.Properties(o.material);
            p.hardness = o.hardness;
            p.resistance = o.resistance;
            p.hasCollision = o.hasCollision;
            p.ticksRandomly = o.ticksRandomly;
            p.canOcclude = o.canOcclude;
            p.variableOpacity = o.variableOpacity;
            p.requiresTool = o.requiresTool;
            p.soundType = o.soundType;
            p.lightLevel = o.lightLevel;
            p.isSuffocating = o.isSuffocating;
            p.isViewBlocking = o.isViewBlocking;
            p.harvestTool = o.harvestTool;
            p.harvestLevel = o.harvestLevel;
            p.noDrops = o.noDrops;
            return p;
        }

        public AbstractBlock.Properties func_200942_a() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public AbstractBlock.Properties func_226896_b_() {
            this.canOcclude = false;
            return this;
        }

        public AbstractBlock.Properties func_200947_a(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public AbstractBlock.Properties func_235838_a_(ToIntFunction<BlockState> lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        public AbstractBlock.Properties func_200948_a(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public AbstractBlock.Properties func_200943_b(float strength) {
            return func_200948_a(strength, strength);
        }

        public AbstractBlock.Properties func_200944_c() {
            this.ticksRandomly = true;
            return this;
        }

        public AbstractBlock.Properties func_208770_d() {
            this.variableOpacity = true;
            return this;
        }

        public AbstractBlock.Properties func_235861_h_() {
            this.requiresTool = true;
            return this;
        }

        public AbstractBlock.Properties func_235842_b_(AbstractBlock.IPositionPredicate predicate) {
            this.isSuffocating = predicate;
            return this;
        }

        public AbstractBlock.Properties func_235847_c_(AbstractBlock.IPositionPredicate predicate) {
            this.isViewBlocking = predicate;
            return this;
        }

        public AbstractBlock.Properties func_222380_e() {
            this.noDrops = true;
            return this;
        }

        public AbstractBlock.Properties harvestTool(ToolType tool) {
            this.harvestTool = tool;
            return this;
        }

        public AbstractBlock.Properties harvestLevel(int level) {
            this.harvestLevel = level;
            return this;
        }
    }

    @FunctionalInterface
    public interface IPositionPredicate {
        boolean test(BlockState state, IBlockReader world, BlockPos pos);
    }

    public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
        protected AbstractBlockState(Block block, ImmutableMap<Property<?>, Comparable<?>> values) {
            super(block, values);
        }

        protected abstract BlockState func_230340_p_();

        // onBlockActivated: the block's use, as the host's right click calls it
        public ActionResultType func_227031_a_(World world, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
            return field_235892_c_.func_225533_a_(func_230340_p_(), world, hit.func_216350_a(), player, hand, hit);
        }

        public Block func_177230_c() {
            return field_235892_c_;
        }

        public Material func_185904_a() {
            return field_235892_c_.field_149764_J;
        }

        public boolean func_196958_f() {
            return field_235892_c_ instanceof AirBlock;
        }

        public boolean func_203425_a(Block block) {
            return field_235892_c_ == block;
        }

        public boolean func_235714_a_(ITag<Block> tag) {
            return tag.func_230235_a_(field_235892_c_);
        }

        public int func_235831_g_() {
            return field_235892_c_.field_235684_aB_.lightLevel.applyAsInt(func_230340_p_());
        }

        public float func_185887_b(IBlockReader world, BlockPos pos) {
            return field_235892_c_.field_235684_aB_.hardness;
        }

        public boolean func_200132_m() {
            return field_235892_c_.field_235684_aB_.canOcclude;
        }

        public FluidState func_204520_s() {
            return field_235892_c_.func_204507_t(func_230340_p_());
        }

        public boolean func_204519_t() {
            return field_235892_c_.func_149653_t(func_230340_p_());
        }

        public VoxelShape func_196954_c(IBlockReader world, BlockPos pos) {
            return func_215700_a(world, pos, ISelectionContext.func_216377_a());
        }

        public VoxelShape func_215700_a(IBlockReader world, BlockPos pos, ISelectionContext context) {
            return field_235892_c_.func_220053_a(func_230340_p_(), world, pos, context);
        }

        public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) {
            return func_215685_b(world, pos, ISelectionContext.func_216377_a());
        }

        public VoxelShape func_215685_b(IBlockReader world, BlockPos pos, ISelectionContext context) {
            return field_235892_c_.func_220071_b(func_230340_p_(), world, pos, context);
        }

        // A full cube collision shape.
        public boolean func_224756_o(IBlockReader world, BlockPos pos) {
            // Here a shape counts only if it is exactly one unit box. The game also counts a full
            // cube built from several boxes.
            VoxelShape s = func_196952_d(world, pos);
            return s.func_197756_d().size() == 1 && s.func_197752_a().equals(new net.minecraft.util.math.AxisAlignedBB(0, 0, 0, 1, 1, 1));
        }

        public boolean func_200131_a(IBlockReader world, BlockPos pos) {
            return field_235892_c_.func_200123_i(func_230340_p_(), world, pos);
        }

        public int func_200016_a(IBlockReader world, BlockPos pos) {
            return field_235892_c_.func_200011_d(func_230340_p_(), world, pos);
        }

        public boolean func_224755_d(IBlockReader world, BlockPos pos, Direction face) {
            return func_242698_a(world, pos, face, BlockVoxelShape.FULL);
        }

        // Whether the shape covers the face: FULL the whole face, CENTER the middle 4x4 pixels, RIGID a 2-pixel ring.
        public boolean func_242698_a(IBlockReader world, BlockPos pos, Direction face, BlockVoxelShape type) {
            return type.func_241854_a(func_230340_p_(), world, pos, face);
        }

        public SoundType func_215695_r() {
            return field_235892_c_.func_220072_p(func_230340_p_());
        }

        public boolean func_196953_a(BlockItemUseContext context) {
            return field_235892_c_.func_196253_a(func_230340_p_(), context);
        }

        public int func_185911_a(IBlockReader world, BlockPos pos, Direction side) {
            return field_235892_c_.func_180656_a(func_230340_p_(), world, pos, side);
        }

        public BlockState func_196956_a(Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
            return field_235892_c_.func_196271_a(func_230340_p_(), facing, facingState, world, pos, facingPos);
        }

        public void func_215697_a(World world, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
            field_235892_c_.func_220069_a(func_230340_p_(), world, pos, fromBlock, fromPos, isMoving);
        }

        public void func_215705_a(World world, BlockPos pos, BlockState oldState, boolean isMoving) {
            field_235892_c_.func_220082_b(func_230340_p_(), world, pos, oldState, isMoving);
        }

        public void func_196947_b(World world, BlockPos pos, BlockState newState, boolean isMoving) {
            field_235892_c_.func_196243_a(func_230340_p_(), world, pos, newState, isMoving);
        }

        public void func_227034_b_(ServerWorld world, BlockPos pos, Random rand) {
            field_235892_c_.func_225534_a_(func_230340_p_(), world, pos, rand);
        }

        public void func_227033_a_(ServerWorld world, BlockPos pos, Random rand) {
            field_235892_c_.func_225542_b_(func_230340_p_(), world, pos, rand);
        }

        // Forge's IForgeBlockState
        public boolean hasTileEntity() {
            return field_235892_c_.hasTileEntity(func_230340_p_());
        }

        public TileEntity createTileEntity(IBlockReader world) {
            return field_235892_c_.createTileEntity(func_230340_p_(), world);
        }
    }
}
