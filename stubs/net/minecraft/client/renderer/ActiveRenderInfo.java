// Stand-in for Minecraft's camera: its position, taken from the viewing entity.
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;

public class ActiveRenderInfo {
    private Vector3d pos = new Vector3d(0.0D, 0.0D, 0.0D);

    // First-person camera at the entity's interpolated eye position.
    public void func_216772_a(IBlockReader world, Entity renderViewEntity, boolean thirdPerson, boolean thirdPersonReverse, float partialTicks) {
        this.pos = renderViewEntity.func_242282_l(partialTicks).func_72441_c(0.0D, renderViewEntity.func_70047_e(), 0.0D);
    }

    public Vector3d func_216785_c() {
        return pos;
    }
}
