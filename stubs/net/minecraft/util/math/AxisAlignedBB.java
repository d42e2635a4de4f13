// Stand-in for Minecraft's AxisAlignedBB.
package net.minecraft.util.math;

import java.util.Optional;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public AxisAlignedBB(BlockPos a, BlockPos b) {
        this(a.func_177958_n(), a.func_177956_o(), a.func_177952_p(), b.func_177958_n(), b.func_177956_o(), b.func_177952_p());
    }

    public AxisAlignedBB(Vector3d a, Vector3d b) {
        this(a.field_72450_a, a.field_72448_b, a.field_72449_c, b.field_72450_a, b.field_72448_b, b.field_72449_c);
    }

    public double func_216364_b() {
        return field_72336_d - field_72340_a;
    }

    public double func_216360_c() {
        return field_72337_e - field_72338_b;
    }

    public double func_216362_d() {
        return field_72334_f - field_72339_c;
    }

    // Stretches the box towards the vector (expandTowards).
    public AxisAlignedBB func_216361_a(Vector3d v) {
        return func_72321_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        double x1 = field_72340_a, y1 = field_72338_b, z1 = field_72339_c, x2 = field_72336_d, y2 = field_72337_e, z2 = field_72334_f;
        if (x < 0) x1 += x; else x2 += x;
        if (y < 0) y1 += y; else y2 += y;
        if (z < 0) z1 += z; else z2 += z;
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double d) {
        return func_72314_b(d, d, d);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186670_a(BlockPos pos) {
        return func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    public AxisAlignedBB func_111270_a(AxisAlignedBB o) {
        return new AxisAlignedBB(Math.min(field_72340_a, o.field_72340_a), Math.min(field_72338_b, o.field_72338_b), Math.min(field_72339_c, o.field_72339_c),
                Math.max(field_72336_d, o.field_72336_d), Math.max(field_72337_e, o.field_72337_e), Math.max(field_72334_f, o.field_72334_f));
    }

    public boolean func_72326_a(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e
                && field_72337_e > o.field_72338_b && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    /**
     * Strict on every face, so a point on a min face counts as outside; the game's version counts
     * it as inside.
     */
    public boolean func_72318_a(Vector3d v) {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b
                && v.field_72448_b < field_72337_e && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    // First point where the segment from->to enters the box.
    public Optional<Vector3d> func_216365_b(Vector3d from, Vector3d to) {
        // Where the segment starts inside the box, this stub gives the start point, while the
        // game's rayTrace finds no face entered after the start and returns empty.
        return Optional.ofNullable(clip(from, to)).map(r -> r.hit);
    }

    static final class Clip {
        final Vector3d hit;
        final Direction face;
        final double t;

        Clip(Vector3d hit, Direction face, double t) {
            this.hit = hit;
            this.face = face;
            this.t = t;
        }
    }

    // Slab method; the face is the side the segment enters through (the start's own side when it starts inside).
    Clip clip(Vector3d from, Vector3d to) {
        double[] o = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] d = {to.field_72450_a - o[0], to.field_72448_b - o[1], to.field_72449_c - o[2]};
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        double tMin = 0, tMax = 1;
        int axis = -1;
        boolean negSide = false;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (o[i] < min[i] || o[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
            boolean enterMin = t1 < t2;
            double tn = Math.min(t1, t2), tf = Math.max(t1, t2);
            if (tn > tMin) {
                tMin = tn;
                axis = i;
                negSide = enterMin;
            }
            tMax = Math.min(tMax, tf);
            if (tMin > tMax) return null;
        }
        Direction face;
        if (axis < 0) {
            face = Direction.func_210769_a(-d[0], -d[1], -d[2]);
        } else if (axis == 0) {
            face = negSide ? Direction.WEST : Direction.EAST;
        } else if (axis == 1) {
            face = negSide ? Direction.DOWN : Direction.UP;
        } else {
            face = negSide ? Direction.NORTH : Direction.SOUTH;
        }
        return new Clip(new Vector3d(o[0] + d[0] * tMin, o[1] + d[1] * tMin, o[2] + d[2] * tMin), face, tMin);
    }

    /**
     * Compares with ==, unlike the game's Double.compare, so here 0.0 and -0.0 count as equal and
     * a NaN bound never matches.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AxisAlignedBB)) return false;
        AxisAlignedBB b = (AxisAlignedBB) o;
        return b.field_72340_a == field_72340_a && b.field_72338_b == field_72338_b && b.field_72339_c == field_72339_c
                && b.field_72336_d == field_72336_d && b.field_72337_e == field_72337_e && b.field_72334_f == field_72334_f;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f);
    }

    /**
     * The game's text starts with "AABB[" and brackets each corner, so output differs from logs of
     * the real class.
     */
    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
