// Stand-in for Minecraft's ServerWorld; block changes and new entities are passed on to the client mirror when one is linked.
package net.minecraft.world.server;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;

public class ServerWorld extends World implements ISeedReader {
    @Nullable
    private World clientMirror;

    @Override
    public ServerWorld func_201672_e() {
        return this;
    }

    // Host helper: the client world that mirrors this one.
    public void setClientMirror(@Nullable World client) {
        this.clientMirror = client;
    }

    @Nullable
    public Entity func_217461_a(UUID uuid) {
        for (Entity e : entities.values()) if (uuid.equals(e.func_110124_au())) return e;
        return null;
    }

    @Override
    protected void onBlockSent(BlockPos pos, BlockState state, int flags) {
        if (clientMirror != null) clientMirror.func_180501_a(pos, state, (flags & ~2) | 16);
    }

    // The client copy of the tile entity takes the server's update tag.
    @Override
    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (clientMirror == null) return;
        TileEntity server = func_175625_s(pos);
        TileEntity client = clientMirror.func_175625_s(pos);
        if (server != null && client != null) client.handleUpdateTag(newState, server.func_189517_E_());
    }

    // A new entity (players excepted, they have their own copies) appears in the client world with the same id, made by its type.
    @Override
    public boolean func_217376_c(Entity entity) {
        super.func_217376_c(entity);
        if (clientMirror != null && !(entity instanceof PlayerEntity) && clientMirror.func_73045_a(entity.func_145782_y()) == null) {
            Entity copy = entity.func_200600_R().func_200721_a(clientMirror);
            if (copy != null) {
                copy.func_145769_d(entity.func_145782_y());
                copy.func_184221_a(entity.func_110124_au());
                copy.func_70012_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.field_70177_z, entity.field_70125_A);
                copy.func_213317_d(entity.func_213322_ci());
                clientMirror.func_217376_c(copy);
            }
        }
        // Always true here, unlike Minecraft, which returns false when the entity is not added.
        return true;
    }

    // After the tick, client copies of entities that left the server leave too.
    @Override
    public void tick() {
        super.tick();
        if (clientMirror == null) return;
        for (Entity copy : clientMirror.func_175674_a(null, new net.minecraft.util.math.AxisAlignedBB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7), null)) {
            if (!(copy instanceof PlayerEntity) && func_73045_a(copy.func_145782_y()) == null) copy.func_70106_y();
        }
    }
}
