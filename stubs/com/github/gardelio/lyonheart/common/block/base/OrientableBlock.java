// Replacement for the lyonheart library's horizontally orientable block, written from its callers.
package com.github.gardelio.lyonheart.common.block.base;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

// A block with a horizontal ORIENTATION, the side its front faces; NORTH is the authored one.
public class OrientableBlock extends BaseBlock {
    public static final DirectionProperty ORIENTATION = DirectionProperty.func_196962_a("orientation", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    public OrientableBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(func_176194_O().func_177621_b().func_206870_a(ORIENTATION, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(ORIENTATION);
    }

    // Like a furnace, the front faces the placing player.
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return func_176223_P().func_206870_a(ORIENTATION, context.func_195992_f().func_176734_d());
    }

    // How far the state is turned from NORTH: EAST is CLOCKWISE_90, SOUTH CLOCKWISE_180, WEST COUNTERCLOCKWISE_90.
    public static Rotation getRotationFromState(BlockState state) {
        return state.func_235901_b_(ORIENTATION) ? getRotationFromOrientation(state.func_177229_b(ORIENTATION)) : Rotation.NONE;
    }

    public static Rotation getRotationFromOrientation(Direction orientation) {
        switch (orientation) {
            case EAST:
                return Rotation.CLOCKWISE_90;
            case SOUTH:
                return Rotation.CLOCKWISE_180;
            case WEST:
                return Rotation.COUNTERCLOCKWISE_90;
            default:
                return Rotation.NONE;
        }
    }

    // The Y rotation that turns a model whose front faces NORTH (-z) to face the orientation.
    public static Quaternion getQuaternionFromOrientation(Direction orientation) {
        float degrees;
        switch (orientation) {
            case EAST:
                degrees = -90F;
                break;
            case SOUTH:
                degrees = 180F;
                break;
            case WEST:
                degrees = 90F;
                break;
            default:
                degrees = 0F;
        }
        return Vector3f.field_229181_d_.func_229187_a_(degrees);
    }
}
