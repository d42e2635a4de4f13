// Stand-in for Minecraft's client world: particles go to the particle engine; the renderer reads its entities and tile entities.
package net.minecraft.client.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class ClientWorld extends World {
    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
        super.func_195594_a(particle, x, y, z, dx, dy, dz);
        Minecraft.func_71410_x().field_71452_i.func_199280_a(particle, x, y, z, dx, dy, dz);
    }

    public Iterable<Entity> func_217416_b() {
        return new ArrayList<>(entities.values());
    }

    // The tile entities a frame draws (vanilla reads them from the loaded chunks).
    public List<TileEntity> getLoadedTileEntities() {
        return new ArrayList<>(tileEntities.values());
    }
}
