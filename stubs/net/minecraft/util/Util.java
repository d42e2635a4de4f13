// Stand-in for Minecraft's Util.
package net.minecraft.util;

import java.util.UUID;

public class Util {
    // NIL_UUID
    public static final UUID field_240973_b_ = new UUID(0L, 0L);

    // makeDescriptionId: "type.namespace.path"
    public static String func_200697_a(String type, ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + '.' + id.func_110624_b() + '.' + id.func_110623_a().replace('/', '.');
    }
}
