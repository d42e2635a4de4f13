// Replacement for the lyonheart library's holo GUI event message, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.network.NetworkEvent;

// Client -> server: a holo GUI event (HoloGui.sendEvent) for the tile entity at pos; the server
// hands it to that tile entity's onHoloGuiEvent.
public class HoloGuiEventMessage {
    private final BlockPos pos;
    private final int eventId;
    @Nullable
    private final CompoundNBT extraData;

    public HoloGuiEventMessage(BlockPos pos, int eventId, @Nullable CompoundNBT extraData) {
        this.pos = pos;
        this.eventId = eventId;
        this.extraData = extraData;
    }

    public static void write(HoloGuiEventMessage message, PacketBuffer buffer) {
        buffer.writeInt(message.pos.func_177958_n());
        buffer.writeInt(message.pos.func_177956_o());
        buffer.writeInt(message.pos.func_177952_p());
        buffer.writeInt(message.eventId);
        buffer.writeBoolean(message.extraData != null);
        if (message.extraData != null) buffer.func_150786_a(message.extraData);
    }

    public static HoloGuiEventMessage read(PacketBuffer buffer) {
        BlockPos pos = new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt());
        int eventId = buffer.readInt();
        CompoundNBT extraData = buffer.readBoolean() ? buffer.func_150793_b() : null;
        return new HoloGuiEventMessage(pos, eventId, extraData);
    }

    public static void handle(HoloGuiEventMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            PlayerEntity player = context.get().getSender();
            if (player == null) return;
            TileEntity tileEntity = player.field_70170_p.func_175625_s(message.pos);
            if (tileEntity instanceof ITileEntityWithHoloGui) {
                ((ITileEntityWithHoloGui) tileEntity).onHoloGuiEvent(player, message.eventId, message.extraData);
            }
        });
        context.get().setPacketHandled(true);
    }
}
