// Replacement for the lyonheart library's message helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3d;

public class MessageHelper {
    public static Vector3d readVec(PacketBuffer buffer) {
        return new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public static void writeVec(PacketBuffer buffer, Vector3d vec) {
        buffer.writeDouble(vec.field_72450_a);
        buffer.writeDouble(vec.field_72448_b);
        buffer.writeDouble(vec.field_72449_c);
    }
}
