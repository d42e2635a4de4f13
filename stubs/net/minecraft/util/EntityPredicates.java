// Stand-in for Minecraft's entity predicates.
package net.minecraft.util;

import net.minecraft.entity.Entity;

import java.util.function.Predicate;

public final class EntityPredicates {
    public static final Predicate<Entity> field_180132_d = entity -> !entity.func_175149_v();
}
