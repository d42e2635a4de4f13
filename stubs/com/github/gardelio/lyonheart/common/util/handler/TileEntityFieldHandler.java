// Replacement for the lyonheart library's TileEntityFieldHandler, written from its callers.
package com.github.gardelio.lyonheart.common.util.handler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.IEnumID;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.IntNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Named tile entity fields, saved as {name: value} and, when flagged, synced to clients: on the
 * server syncIfNeeded sends every synced field whose saved form changed since the last send; the
 * client applies them to the tile entity's handler and calls onFieldChanged for each.
 */
public class TileEntityFieldHandler {
    private final Map<String, ITileEntityField<?>> fields = new LinkedHashMap<>();
    private final Map<String, INBT> lastSent = new HashMap<>();

    public TileEntityFieldHandler addField(ITileEntityField<?> field) {
        fields.put(field.getName(), field);
        return this;
    }

    public void syncIfNeeded(TileEntity tileEntity) {
        World world = tileEntity.func_145831_w();
        if (world == null || world.field_72995_K) {
            return;
        }
        CompoundNBT changed = new CompoundNBT();
        for (ITileEntityField<?> field : fields.values()) {
            if (!field.isSynced()) {
                continue;
            }
            INBT value = field.serialize();
            if (field.isDirty() || !value.equals(lastSent.get(field.getName()))) {
                changed.func_218657_a(field.getName(), value);
                lastSent.put(field.getName(), value.func_74737_b());
                field.setDirty(false);
            }
        }
        if (!changed.func_150296_c().isEmpty()) {
            BlockPos pos = tileEntity.func_174877_v();
            tileEntity.func_70296_d();
            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(pos)), new SyncMessage(pos, changed));
        }
    }

    // withSynced / withUnsynced choose which fields are written.
    public CompoundNBT serializeNBT(boolean withSynced, boolean withUnsynced) {
        CompoundNBT nbt = new CompoundNBT();
        for (ITileEntityField<?> field : fields.values()) {
            if (field.isSynced() ? withSynced : withUnsynced) {
                nbt.func_218657_a(field.getName(), field.serialize());
            }
        }
        return nbt;
    }

    public void deserializeNBT(CompoundNBT nbt) {
        for (ITileEntityField<?> field : fields.values()) {
            if (nbt.func_74764_b(field.getName())) {
                field.deserialize(nbt.func_74781_a(field.getName()));
            }
        }
    }

    // Client side: apply synced values and tell the tile entity.
    private void applySync(CompoundNBT nbt, TileEntity tileEntity) {
        for (ITileEntityField<?> field : fields.values()) {
            if (nbt.func_74764_b(field.getName())) {
                field.deserialize(nbt.func_74781_a(field.getName()));
                ((ISyncTileEntityField) tileEntity).onFieldChanged(field);
            }
        }
    }

    /* Fields */

    public interface ITileEntityField<T> {
        String getName();

        T get();

        boolean isSynced();

        INBT serialize();

        void deserialize(INBT nbt);

        boolean isDirty();

        void setDirty(boolean dirty);
    }

    private abstract static class BaseField<T> implements ITileEntityField<T> {
        private final String name;
        private final boolean synced;
        private boolean dirty = true;

        BaseField(String name, boolean synced) {
            this.name = name;
            this.synced = synced;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isSynced() {
            return synced;
        }

        @Override
        public boolean isDirty() {
            return dirty;
        }

        @Override
        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }
    }

    public static class IntegerField extends BaseField<Integer> {
        private int value;

        public IntegerField(String name, int initial, boolean sync) {
            super(name, sync);
            this.value = initial;
        }

        @Override
        public Integer get() {
            return value;
        }

        public void set(int value) {
            if (this.value != value) {
                this.value = value;
                setDirty(true);
            }
        }

        public void increment(int amount) {
            set(value + amount);
        }

        public void decrement() {
            set(value - 1);
        }

        public void decrement(int amount) {
            set(value - amount);
        }

        @Override
        public INBT serialize() {
            return IntNBT.func_229692_a_(value);
        }

        @Override
        public void deserialize(INBT nbt) {
            if (nbt instanceof IntNBT) {
                value = ((IntNBT) nbt).func_150287_d();
            }
        }
    }

    // Stored as the constant's IEnumID id.
    public static class EnumField<E extends Enum<E> & IEnumID> extends BaseField<E> {
        private final Class<E> enumClass;
        private E value;

        public EnumField(String name, E initial, Class<E> enumClass, boolean sync) {
            super(name, sync);
            this.enumClass = enumClass;
            this.value = initial;
        }

        @Override
        public E get() {
            return value;
        }

        public void set(E value) {
            if (this.value != value) {
                this.value = value;
                setDirty(true);
            }
        }

        @Override
        public INBT serialize() {
            return IntNBT.func_229692_a_(value.getId());
        }

        @Override
        public void deserialize(INBT nbt) {
            if (nbt instanceof IntNBT) {
                int id = ((IntNBT) nbt).func_150287_d();
                for (E constant : enumClass.getEnumConstants()) {
                    if (constant.getId() == id) {
                        value = constant;
                        return;
                    }
                }
            }
        }
    }

    public static class ItemStackHandlerField extends BaseField<ItemStackHandler> {
        private final ItemStackHandler handler;

        public ItemStackHandlerField(String name, int slots, boolean sync) {
            this(name, new SyncItemStackHandler(slots), sync);
        }

        public ItemStackHandlerField(String name, SyncItemStackHandler handler, boolean sync) {
            super(name, sync);
            this.handler = handler;
            handler.setChangeListener(() -> setDirty(true));
        }

        @Override
        public ItemStackHandler get() {
            return handler;
        }

        @Override
        public INBT serialize() {
            return handler.serializeNBT();
        }

        @Override
        public void deserialize(INBT nbt) {
            if (nbt instanceof CompoundNBT) {
                handler.deserializeNBT((CompoundNBT) nbt);
            }
        }
    }

    // Stored as the tank's compound (FluidStack data with "Amount").
    public static class FluidHandlerField<T extends FluidTank> extends BaseField<T> {
        private final T tank;

        public FluidHandlerField(String name, T tank, boolean sync) {
            super(name, sync);
            this.tank = tank;
        }

        @Override
        public T get() {
            return tank;
        }

        @Override
        public INBT serialize() {
            return tank.writeToNBT(new CompoundNBT());
        }

        @Override
        public void deserialize(INBT nbt) {
            if (nbt instanceof CompoundNBT) {
                tank.readFromNBT((CompoundNBT) nbt);
            }
        }
    }

    /* Sync message: server -> client, the changed fields of the tile entity at pos. */

    public static class SyncMessage {
        private final BlockPos pos;
        private final CompoundNBT fields;

        public SyncMessage(BlockPos pos, CompoundNBT fields) {
            this.pos = pos;
            this.fields = fields;
        }

        public static void write(SyncMessage message, PacketBuffer buffer) {
            buffer.func_179255_a(message.pos);
            buffer.func_150786_a(message.fields);
        }

        public static SyncMessage read(PacketBuffer buffer) {
            BlockPos pos = buffer.func_179259_c();
            CompoundNBT fields = buffer.func_150793_b();
            return new SyncMessage(pos, fields == null ? new CompoundNBT() : fields);
        }

        public static void handle(SyncMessage message, Supplier<NetworkEvent.Context> context) {
            if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
                context.get().enqueueWork(() -> {
                    PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
                    if (player == null) {
                        return;
                    }
                    TileEntity tileEntity = player.field_70170_p.func_175625_s(message.pos);
                    if (tileEntity instanceof ISyncTileEntityField) {
                        ((ISyncTileEntityField) tileEntity).getFieldHandler().applySync(message.fields, tileEntity);
                    }
                });
            }
            context.get().setPacketHandled(true);
        }
    }
}
