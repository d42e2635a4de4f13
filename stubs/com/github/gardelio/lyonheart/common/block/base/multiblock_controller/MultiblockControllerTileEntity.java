// Replacement for the lyonheart library's multiblock controller tile entity, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.multiblock_controller;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.RegistryObject;

// The controller's tile entity: it forms and reverts the structure, is its own controller, and
// keeps its fields in fieldHandler (saved under "FieldHandler").
public class MultiblockControllerTileEntity extends MultiblockTileEntity implements ISyncTileEntityField {
    protected final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();
    // Set while the controller itself is being broken, so the structure counts as gone.
    private boolean breaking = false;

    public MultiblockControllerTileEntity(TileEntityType<? extends MultiblockControllerTileEntity> type, RegistryObject<MultiblockStructure> structure) {
        super(type, structure);
    }

    @Override
    public TileEntityFieldHandler getFieldHandler() {
        return fieldHandler;
    }

    @Override
    public MultiblockTileEntity getControllerTileEntity() {
        return this;
    }

    // Read from the world's state, which is what forming and reverting change.
    @Override
    public boolean isMultiblockActivated() {
        if (breaking || field_145850_b == null) return false;
        BlockState state = field_145850_b.func_180495_p(func_174877_v());
        return state.func_235901_b_(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED) && state.func_177229_b(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED);
    }

    boolean formStructure() {
        return field_145850_b != null && !field_145850_b.field_72995_K && !isMultiblockActivated() && structure.get().form(field_145850_b, func_174877_v());
    }

    // Puts the original blocks back and clears MUTLIBLOCK_STRUCTURE_ACTIVATED; server only.
    public boolean tryToPlaceOriginalStructure() {
        if (field_145850_b == null || field_145850_b.field_72995_K || !isMultiblockActivated()) return false;
        BlockState state = field_145850_b.func_180495_p(func_174877_v());
        field_145850_b.func_180501_a(func_174877_v(), state.func_206870_a(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED, false), 3);
        structure.get().placeOriginal(field_145850_b, func_174877_v(), state.func_177229_b(OrientableBlock.ORIENTATION));
        unlink();
        return true;
    }

    void breakStructure(Direction orientation) {
        breaking = true;
        structure.get().placeOriginal(field_145850_b, func_174877_v(), orientation);
    }

    // A port's use; the base controller takes nothing in.
    public boolean input(int portId, BlockPos portPos, PlayerEntity player, boolean simulate) {
        return false;
    }

    // A port's use; the base controller gives nothing out.
    public boolean output(int portId, BlockPos portPos, PlayerEntity player, boolean simulate) {
        return false;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        fieldHandler.deserializeNBT(nbt.func_74775_l("FieldHandler"));
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        nbt.func_218657_a("FieldHandler", fieldHandler.serializeNBT(true, true));
        return super.func_189515_b(nbt);
    }
}
