// Stand-in for Minecraft's Block.
package net.minecraft.block;

import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.ITag;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Blocks with state ids, drops and Forge hooks in reduced form. Here ids follow the order in which
 * blocks are constructed and are found by a linear search. In the game they come from the block
 * registry.
 */
public class Block extends AbstractBlock implements IItemProvider {
    // Every block state ever made, its index being the state id.
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    static {
        // The vanilla blocks come first, air being id 0 (no-op when Blocks is the one initialising).
        try {
            Class.forName("net.minecraft.block.Blocks", true, Block.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected final StateContainer<Block, BlockState> field_176227_L;
    private BlockState defaultState;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>(this);
        this.func_206840_a(builder);
        this.field_176227_L = builder.create(BlockState::new);
        synchronized (STATE_IDS) {
            STATE_IDS.addAll(field_176227_L.func_177619_a());
        }
        this.func_180632_j(field_176227_L.func_177621_b());
    }

    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return VoxelShapes.func_197873_a(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    public static int func_196246_j(@Nullable BlockState state) {
        if (state == null) return 0;
        synchronized (STATE_IDS) {
            int id = STATE_IDS.indexOf(state);
            return id < 0 ? 0 : id;
        }
    }

    public static BlockState func_196257_b(int id) {
        synchronized (STATE_IDS) {
            return id >= 0 && id < STATE_IDS.size() ? STATE_IDS.get(id) : Blocks.field_150350_a.func_176223_P();
        }
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
    }

    public StateContainer<Block, BlockState> func_176194_O() {
        return field_176227_L;
    }

    protected final void func_180632_j(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState func_176223_P() {
        return defaultState;
    }

    public boolean func_203417_a(ITag<Block> tag) {
        return tag.func_230235_a_(this);
    }

    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P();
    }

    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    // The break effect (level event 2001) for everyone.
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // The game passes the breaking player to the level event, so that player is left out of
        // it.
        world.func_217379_c(2001, pos, func_196246_j(state));
    }

    // Called after a player broke the block; the drops are the block's item.
    public void func_180657_a(World world, PlayerEntity player, BlockPos pos, BlockState state, @Nullable TileEntity tileEntity, ItemStack stack) {
        // The game also awards the mined stat and the hunger cost when this runs.
        if (!world.field_72995_K && !player.func_184812_l_()) func_220075_c(state, world, pos, tileEntity);
    }

    // Drops the stack as an item entity at the block's centre.
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (!world.field_72995_K && !stack.func_190926_b()) {
            // Unlike the game, there is no random offset, no pickup delay and no doTileDrops rule
            // check.
            world.func_217376_c(new ItemEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
        }
    }

    // Drops what the block leaves behind when broken: its item, if it has one.
    public static void func_220075_c(BlockState state, World world, BlockPos pos, @Nullable TileEntity tileEntity) {
        // The game rolls the block's loot table here and may drop experience; in this stub only
        // the block's own item drops.
        if (state.func_177230_c().field_235684_aB_.noDrops) return;
        Item item = state.func_177230_c().func_199767_j();
        if (item != Items.field_190931_a) func_180635_a(world, pos, new ItemStack(item));
    }

    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
    }

    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    public String func_149739_a() {
        ResourceLocation name = getRegistryName();
        return name == null ? "block.unregistered" : "block." + name.func_110624_b() + "." + name.func_110623_a().replace('/', '.');
    }

    // The block item registered for this block, or air.
    @Override
    public Item func_199767_j() {
        // This scans the whole item registry on every call, and the first match wins. The game
        // reads a block-to-item map instead.
        for (Item item : ForgeRegistries.ITEMS.getValues())
            if (item instanceof BlockItem && ((BlockItem) item).func_179223_d() == this) return item;
        return Items.field_190931_a;
    }

    public SoundType func_220072_p(BlockState state) {
        return field_149762_H;
    }

    // Whether the block offers enough of the face's middle to hold something up.
    public static boolean func_220055_a(IWorldReader world, BlockPos pos, Direction face) {
        return world.func_180495_p(pos).func_242698_a(world, pos, face, net.minecraft.util.BlockVoxelShape.CENTER);
    }

    // Forge's IForgeBlock

    public boolean isAir(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_196958_f();
    }

    public boolean hasTileEntity(BlockState state) {
        return false;
    }

    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return null;
    }

    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
        return new ItemStack(this.func_199767_j());
    }

    public void catchFire(BlockState state, World world, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
    }

    public void onBlockExploded(BlockState state, World world, BlockPos pos, Explosion explosion) {
        world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
