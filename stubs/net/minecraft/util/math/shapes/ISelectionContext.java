// Stand-in for Minecraft's ISelectionContext.
package net.minecraft.util.math.shapes;

import net.minecraft.entity.Entity;

public interface ISelectionContext {
    static ISelectionContext func_216377_a() {
        return () -> null;
    }

    static ISelectionContext func_216374_a(Entity entity) {
        return () -> entity;
    }

    // Forge's accessor for the entity the shape is asked for (null when none).
    Entity getEntity();
}
