// Stand-in for Minecraft's block placement context.
package net.minecraft.item;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;

public class BlockItemUseContext extends ItemUseContext {
    private final BlockPos offsetPos;
    protected boolean field_196013_a = true;

    public BlockItemUseContext(ItemUseContext context) {
        super(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.func_242401_i());
        BlockRayTraceResult hit = context.func_242401_i();
        this.offsetPos = hit.func_216350_a().func_177972_a(hit.func_216354_b());
        this.field_196013_a = context.func_195991_k().func_180495_p(hit.func_216350_a()).func_196953_a(this);
    }

    // the clicked block when it can be replaced, else the block next to the clicked face
    @Override
    public BlockPos func_195995_a() {
        return field_196013_a ? super.func_195995_a() : offsetPos;
    }

    public boolean func_196011_b() {
        return field_196013_a || func_195991_k().func_180495_p(func_195995_a()).func_196953_a(this);
    }

}
