// Replacement for the lyonheart library's oriented voxel shape builder, written from its callers.
package com.github.gardelio.lyonheart.common.block;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;

// Keeps one shape per horizontal orientation, indexed [NORTH, SOUTH, WEST, EAST]
// (Direction.get3DDataValue() - 2). Boxes are given in block units for NORTH; the other
// orientations are the same boxes turned clockwise about the block centre (north to east).
public class OrientedVoxelShapeBuilder {
    private static final int NORTH = 0, SOUTH = 1, WEST = 2, EAST = 3;

    private final VoxelShape[] shapes = new VoxelShape[4];

    public OrientedVoxelShapeBuilder(double x1, double y1, double z1, double x2, double y2, double z2) {
        AxisAlignedBB[] boxes = orientedBoxes(x1, y1, z1, x2, y2, z2);
        for (int i = 0; i < 4; i++) {
            shapes[i] = VoxelShapes.func_197881_a(boxes[i]);
        }
    }

    // Joins the box, in NORTH coordinates, into every orientation's shape with the given operation.
    public OrientedVoxelShapeBuilder join(double x1, double y1, double z1, double x2, double y2, double z2, IBooleanFunction function) {
        AxisAlignedBB[] boxes = orientedBoxes(x1, y1, z1, x2, y2, z2);
        for (int i = 0; i < 4; i++) {
            shapes[i] = VoxelShapes.func_197878_a(shapes[i], VoxelShapes.func_197881_a(boxes[i]), function);
        }
        return this;
    }

    // Turns every stored shape a quarter clockwise seen from above; returns this builder.
    public OrientedVoxelShapeBuilder rotateAllShapesClockwise() {
        for (int i = 0; i < 4; i++) {
            shapes[i] = rotateClockwise(shapes[i]);
        }
        return this;
    }

    public VoxelShape[] getSortedShapes() {
        return shapes.clone();
    }

    private static AxisAlignedBB[] orientedBoxes(double x1, double y1, double z1, double x2, double y2, double z2) {
        AxisAlignedBB[] boxes = new AxisAlignedBB[4];
        // The AxisAlignedBB constructor puts min and max in order.
        boxes[NORTH] = new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
        boxes[EAST] = rotateClockwise(boxes[NORTH]);
        boxes[SOUTH] = rotateClockwise(boxes[EAST]);
        boxes[WEST] = rotateClockwise(boxes[SOUTH]);
        return boxes;
    }

    // (x, z) -> (1 - z, x)
    private static AxisAlignedBB rotateClockwise(AxisAlignedBB box) {
        return new AxisAlignedBB(1 - box.field_72334_f, box.field_72338_b, box.field_72340_a, 1 - box.field_72339_c, box.field_72337_e, box.field_72336_d);
    }

    private static VoxelShape rotateClockwise(VoxelShape shape) {
        VoxelShape rotated = VoxelShapes.func_197880_a();
        for (AxisAlignedBB box : shape.func_197756_d()) {
            rotated = VoxelShapes.func_197872_a(rotated, VoxelShapes.func_197881_a(rotateClockwise(box)));
        }
        return rotated;
    }
}
