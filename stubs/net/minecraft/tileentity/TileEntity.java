// Stand-in for Minecraft's TileEntity (with Forge's additions).
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity extends net.minecraftforge.common.capabilities.CapabilityProvider<TileEntity> {
    private final TileEntityType<?> type;
    @Nullable
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    @Nullable
    private BlockState cachedState;
    private CompoundNBT customTileData;

    public TileEntity(TileEntityType<?> type) {
        super(TileEntity.class);
        this.type = type;
        this.gatherCapabilities();
    }

    @Nullable
    public World func_145831_w() {
        return field_145850_b;
    }

    public boolean func_145830_o() {
        return field_145850_b != null;
    }

    public void func_226984_a_(World world, BlockPos pos) {
        this.field_145850_b = world;
        this.field_174879_c = pos.func_185334_h();
    }

    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    public TileEntityType<?> func_200662_C() {
        return type;
    }

    // The state of the block holding this tile entity, read from the world once and kept until updateContainingBlockInfo.
    public BlockState func_195044_w() {
        if (cachedState == null) {
            // With no world set, this stub gives air's default state, unlike Minecraft, which
            // reads the world without that check.
            cachedState = field_145850_b == null ? net.minecraft.block.Blocks.field_150350_a.func_176223_P() : field_145850_b.func_180495_p(field_174879_c);
        }
        return cachedState;
    }

    public void func_145836_u() {
        cachedState = null;
    }

    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
        if (nbt.func_74764_b("ForgeData")) this.customTileData = nbt.func_74775_l("ForgeData");
        if (nbt.func_74764_b("ForgeCaps")) deserializeCaps(nbt.func_74775_l("ForgeCaps"));
    }

    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        ResourceLocation id = type.getRegistryName();
        // Here a type without a registry name is written without an id, while Minecraft throws for
        // it.
        if (id != null) nbt.func_74778_a("id", id.toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        if (customTileData != null) nbt.func_218657_a("ForgeData", customTileData);
        nbt.func_218657_a("ForgeCaps", serializeCaps());
        return nbt;
    }

    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        func_230337_a_(state, tag);
    }

    // Forge: mark the chunk as changed; here that just refreshes the cached state.
    public void func_70296_d() {
        if (field_145850_b != null) cachedState = field_145850_b.func_180495_p(field_174879_c);
    }

    public boolean func_145837_r() {
        return field_145846_f;
    }

    public void func_145843_s() {
        this.field_145846_f = true;
        this.invalidateCaps();
    }

    public void func_145829_t() {
        this.field_145846_f = false;
        this.reviveCaps();
    }

    public void onLoad() {
    }

    public void onChunkUnloaded() {
    }

    /**
     * This is always the unit box at the position here. Forge's default depends on the block and
     * can be infinite.
     */
    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(field_174879_c, field_174879_c.func_177982_a(1, 1, 1));
    }

}
