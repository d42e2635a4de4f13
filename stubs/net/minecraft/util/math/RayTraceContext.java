// Stand-in for Minecraft's RayTraceContext.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class RayTraceContext {
    private final Vector3d start;
    private final Vector3d end;
    private final RayTraceContext.BlockMode blockMode;
    private final RayTraceContext.FluidMode fluidMode;
    private final Entity entity;

    public RayTraceContext(Vector3d start, Vector3d end, RayTraceContext.BlockMode blockMode, RayTraceContext.FluidMode fluidMode, Entity entity) {
        this.start = start;
        this.end = end;
        this.blockMode = blockMode;
        this.fluidMode = fluidMode;
        this.entity = entity;
    }

    public Vector3d func_222253_b() {
        return start;
    }

    public Vector3d func_222250_a() {
        return end;
    }

    public RayTraceContext.BlockMode getBlockMode() {
        return blockMode;
    }

    public RayTraceContext.FluidMode getFluidMode() {
        return fluidMode;
    }

    /**
     * The game's class has no getter for the entity or modes; it turns them into shape lookups
     * instead.
     */
    public Entity getEntity() {
        return entity;
    }

    public enum BlockMode {
        COLLIDER, OUTLINE, VISUAL
    }

    public enum FluidMode {
        NONE, SOURCE_ONLY, ANY
    }
}
