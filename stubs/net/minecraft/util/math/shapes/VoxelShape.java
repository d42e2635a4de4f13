// Stand-in for Minecraft's VoxelShape (here a list of boxes in block coordinates 0..1).
package net.minecraft.util.math.shapes;

import com.google.common.collect.ImmutableList;
import java.util.List;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

public class VoxelShape {
    final List<AxisAlignedBB> boxes;

    VoxelShape(List<AxisAlignedBB> boxes) {
        this.boxes = ImmutableList.copyOf(boxes);
    }

    public List<AxisAlignedBB> func_197756_d() {
        return boxes;
    }

    public AxisAlignedBB func_197752_a() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AxisAlignedBB r = boxes.get(0);
        for (AxisAlignedBB b : boxes) r = r.func_111270_a(b);
        return r;
    }

    public VoxelShape func_197751_a(double x, double y, double z) {
        ImmutableList.Builder<AxisAlignedBB> list = ImmutableList.builder();
        for (AxisAlignedBB b : boxes) list.add(b.func_72317_d(x, y, z));
        return new VoxelShape(list.build());
    }

    // Ray trace against the boxes placed at pos; null when the segment misses all of them.
    public BlockRayTraceResult func_212434_a(Vector3d start, Vector3d end, BlockPos pos) {
        BlockRayTraceResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (AxisAlignedBB b : boxes) {
            AxisAlignedBB placed = b.func_186670_a(pos);
            // Minecraft tests a point just past start and returns null for a near-zero segment;
            // this stub tests start itself.
            if (placed.func_72318_a(start)) {
                return new BlockRayTraceResult(start, Direction.func_210769_a(start.field_72450_a - end.field_72450_a,
                        start.field_72448_b - end.field_72448_b, start.field_72449_c - end.field_72449_c), pos, true);
            }
            java.util.Optional<Vector3d> hit = placed.func_216365_b(start, end);
            if (hit.isPresent() && hit.get().func_72436_e(start) < bestDist) {
                bestDist = hit.get().func_72436_e(start);
                best = new BlockRayTraceResult(hit.get(), faceOf(placed, hit.get()), pos, false);
            }
        }
        return best;
    }

    private static Direction faceOf(AxisAlignedBB b, Vector3d p) {
        double[] dist = {p.field_72448_b - b.field_72338_b, b.field_72337_e - p.field_72448_b, p.field_72449_c - b.field_72339_c,
                b.field_72334_f - p.field_72449_c, p.field_72450_a - b.field_72340_a, b.field_72336_d - p.field_72450_a};
        int best = 0;
        for (int i = 1; i < 6; i++) if (Math.abs(dist[i]) < Math.abs(dist[best])) best = i;
        return Direction.values()[best];
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
