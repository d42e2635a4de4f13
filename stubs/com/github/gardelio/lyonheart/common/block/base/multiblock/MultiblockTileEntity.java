// Replacement for the lyonheart library's multiblock tile entity, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.multiblock;

import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerTileEntity;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraftforge.fml.RegistryObject;

// The tile entity of a block that belongs to a formed structure: it knows its controller, its
// position in the structure's frame and the controller's orientation (saved under "Multiblock").
public class MultiblockTileEntity extends TileEntity {
    protected final RegistryObject<MultiblockStructure> structure;
    @Nullable
    protected BlockPos controllerPos;
    @Nullable
    protected BlockPos structurePos;
    protected Direction structureOrientation = Direction.NORTH;

    public MultiblockTileEntity(TileEntityType<? extends MultiblockTileEntity> type, RegistryObject<MultiblockStructure> structure) {
        super(type);
        this.structure = structure;
    }

    @Nullable
    public MultiblockTileEntity getControllerTileEntity() {
        if (field_145850_b == null || controllerPos == null) return null;
        TileEntity tileEntity = field_145850_b.func_175625_s(controllerPos);
        return tileEntity instanceof MultiblockControllerTileEntity ? (MultiblockTileEntity) tileEntity : null;
    }

    public boolean isMultiblockActivated() {
        MultiblockTileEntity controller = getControllerTileEntity();
        return controller != null && controller.isMultiblockActivated();
    }

    public void link(BlockPos controllerPos, BlockPos structurePos, Direction orientation) {
        this.controllerPos = controllerPos.func_185334_h();
        this.structurePos = structurePos.func_185334_h();
        this.structureOrientation = orientation;
        linkChanged();
    }

    public void unlink() {
        this.controllerPos = null;
        this.structurePos = null;
        linkChanged();
    }

    // Saved with the tile entity and sent to the client copy.
    private void linkChanged() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(func_174877_v(), func_195044_w(), func_195044_w(), 3);
        }
    }

    // This block's shape from the structure, or null when it is not linked or has none.
    @Nullable
    public VoxelShape getStructureShape() {
        return structurePos != null ? structure.get().getShapeOverride(structurePos, structureOrientation) : null;
    }

    // The original block's item for this position, when forming replaced it.
    public ItemStack getOriginalDrop() {
        return structurePos != null ? structure.get().getOriginalDrop(structurePos) : ItemStack.field_190927_a;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        CompoundNBT multiblock = nbt.func_74775_l("Multiblock");
        if (multiblock.func_74764_b("Controller")) {
            controllerPos = readPos(multiblock.func_74759_k("Controller"));
            structurePos = readPos(multiblock.func_74759_k("StructurePos"));
            structureOrientation = Direction.func_176731_b(multiblock.func_74762_e("Orientation"));
        } else {
            controllerPos = null;
            structurePos = null;
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        CompoundNBT multiblock = new CompoundNBT();
        if (controllerPos != null && structurePos != null) {
            multiblock.func_74783_a("Controller", new int[]{controllerPos.func_177958_n(), controllerPos.func_177956_o(), controllerPos.func_177952_p()});
            multiblock.func_74783_a("StructurePos", new int[]{structurePos.func_177958_n(), structurePos.func_177956_o(), structurePos.func_177952_p()});
            multiblock.func_74768_a("Orientation", structureOrientation.func_176736_b());
        }
        nbt.func_218657_a("Multiblock", multiblock);
        return super.func_189515_b(nbt);
    }

    private static BlockPos readPos(int[] xyz) {
        return xyz.length == 3 ? new BlockPos(xyz[0], xyz[1], xyz[2]) : BlockPos.field_177992_a;
    }
}
