// Stand-in for Minecraft's block item.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

import javax.annotation.Nullable;
import java.util.List;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block func_179223_d() {
        return block;
    }

    @Override
    public String func_77658_a() {
        return block.func_149739_a();
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        return func_195942_a(new BlockItemUseContext(context));
    }

    // tryPlace: asks the block for its placement state, sets it, copies BlockEntityTag into the new tile entity
    public ActionResultType func_195942_a(BlockItemUseContext context) {
        if (!context.func_196011_b()) return ActionResultType.FAIL;
        BlockState state = block.func_196258_a(context);
        if (state == null) return ActionResultType.FAIL;
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        // Unlike Minecraft, no valid-position or entity-collision check comes before the block is
        // set. After placing, no BlockStateTag is applied, no place sound is played and no
        // placement trigger is fired.
        if (!world.func_180501_a(pos, state, 11)) return ActionResultType.FAIL;
        ItemStack stack = context.func_195996_i();
        PlayerEntity player = context.func_195999_j();
        BlockState placed = world.func_180495_p(pos);
        if (placed.func_177230_c() == block) {
            func_179224_a(world, player, pos, stack);
            block.func_180633_a(world, pos, placed, player, stack);
        }
        if (player == null || !player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return world.field_72995_K ? ActionResultType.SUCCESS : ActionResultType.CONSUME;
    }

    // setTileEntityNBT: the stack's BlockEntityTag is merged into the placed tile entity
    public static boolean func_179224_a(World world, @Nullable PlayerEntity player, BlockPos pos, ItemStack stack) {
        CompoundNBT data = stack.func_179543_a("BlockEntityTag");
        if (data == null) return false;
        TileEntity te = world.func_175625_s(pos);
        if (te == null) return false;
        // On the server, Minecraft also refuses tile entities that only operators may set when the
        // player may not use command blocks; this stub skips that check.
        CompoundNBT merged = te.func_189515_b(new CompoundNBT());
        CompoundNBT before = merged.func_74737_b();
        merged.func_197643_a(data);
        merged.func_74768_a("x", pos.func_177958_n());
        merged.func_74768_a("y", pos.func_177956_o());
        merged.func_74768_a("z", pos.func_177952_p());
        if (merged.equals(before)) return false;
        te.func_230337_a_(world.func_180495_p(pos), merged);
        te.func_70296_d();
        return true;
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        super.func_77624_a(stack, world, tooltip, flag);
        block.func_190948_a(stack, world, tooltip, flag);
    }
}
