// Stand-in for Minecraft's BlockStateProperties (the shared properties the mod uses).
package net.minecraft.state.properties;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.util.Direction;

/**
 * Only these ten properties are defined here; Minecraft's class has many more.
 */
public class BlockStateProperties {
    public static final BooleanProperty field_208190_q = BooleanProperty.func_177716_a("lit");
    public static final BooleanProperty field_208194_u = BooleanProperty.func_177716_a("powered");
    public static final BooleanProperty field_208198_y = BooleanProperty.func_177716_a("waterlogged");
    public static final BooleanProperty field_208149_B = BooleanProperty.func_177716_a("up");
    public static final BooleanProperty field_208150_C = BooleanProperty.func_177716_a("down");
    public static final BooleanProperty field_208151_D = BooleanProperty.func_177716_a("north");
    public static final BooleanProperty field_208152_E = BooleanProperty.func_177716_a("east");
    public static final BooleanProperty field_208153_F = BooleanProperty.func_177716_a("south");
    public static final BooleanProperty field_208154_G = BooleanProperty.func_177716_a("west");
    public static final DirectionProperty field_208155_H = DirectionProperty.func_196962_a("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
}
