// Stand-in for Minecraft's VoxelShapes.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.util.math.AxisAlignedBB;

public final class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(new ArrayList<>());
    private static final VoxelShape FULL = new VoxelShape(Arrays.asList(new AxisAlignedBB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape func_197880_a() {
        return EMPTY;
    }

    public static VoxelShape func_197868_b() {
        return FULL;
    }

    public static VoxelShape func_197873_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return func_197881_a(new AxisAlignedBB(x1, y1, z1, x2, y2, z2));
    }

    public static VoxelShape func_197881_a(AxisAlignedBB box) {
        // Only a zero or negative extent gives the empty shape here, while Minecraft's VoxelShapes
        // also treats any extent below 1.0E-7 as empty.
        if (box.func_216364_b() <= 0 || box.func_216360_c() <= 0 || box.func_216362_d() <= 0) return EMPTY;
        return new VoxelShape(Arrays.asList(box));
    }

    public static VoxelShape func_197872_a(VoxelShape a, VoxelShape b) {
        return func_197878_a(a, b, IBooleanFunction.field_223244_o_);
    }

    public static VoxelShape func_197878_a(VoxelShape a, VoxelShape b, IBooleanFunction function) {
        return func_197882_b(a, b, function);
    }

    // Cuts space into the grid of all box edges, keeps the cells the function accepts, and merges runs of cells.
    public static VoxelShape func_197882_b(VoxelShape a, VoxelShape b, IBooleanFunction function) {
        if (function.apply(false, false)) throw new IllegalArgumentException("Function accepting empty space would make an infinite shape");
        TreeSet<Double> xs = new TreeSet<>(), ys = new TreeSet<>(), zs = new TreeSet<>();
        for (VoxelShape s : new VoxelShape[]{a, b})
            for (AxisAlignedBB box : s.boxes) {
                xs.add(box.field_72340_a); xs.add(box.field_72336_d);
                ys.add(box.field_72338_b); ys.add(box.field_72337_e);
                zs.add(box.field_72339_c); zs.add(box.field_72334_f);
            }
        Double[] x = xs.toArray(new Double[0]), y = ys.toArray(new Double[0]), z = zs.toArray(new Double[0]);
        List<AxisAlignedBB> result = new ArrayList<>();
        for (int i = 0; i + 1 < y.length; i++)
            for (int k = 0; k + 1 < z.length; k++) {
                int runStart = -1;
                for (int j = 0; j + 1 <= x.length; j++) {
                    boolean filled = false;
                    if (j + 1 < x.length) {
                        double cx = (x[j] + x[j + 1]) / 2, cy = (y[i] + y[i + 1]) / 2, cz = (z[k] + z[k + 1]) / 2;
                        filled = function.apply(contains(a, cx, cy, cz), contains(b, cx, cy, cz));
                    }
                    if (filled && runStart < 0) runStart = j;
                    if (!filled && runStart >= 0) {
                        result.add(new AxisAlignedBB(x[runStart], y[i], z[k], x[j], y[i + 1], z[k + 1]));
                        runStart = -1;
                    }
                }
            }
        return new VoxelShape(mergeLayers(result));
    }

    private static boolean contains(VoxelShape s, double x, double y, double z) {
        for (AxisAlignedBB b : s.boxes)
            if (x > b.field_72340_a && x < b.field_72336_d && y > b.field_72338_b && y < b.field_72337_e && z > b.field_72339_c && z < b.field_72334_f)
                return true;
        return false;
    }

    // Joins boxes with the same x and y extent that touch along z, then the same x and z extent touching along y.
    private static List<AxisAlignedBB> mergeLayers(List<AxisAlignedBB> boxes) {
        List<AxisAlignedBB> list = new ArrayList<>(boxes);
        boolean merged = true;
        while (merged) {
            merged = false;
            outer:
            for (int i = 0; i < list.size(); i++)
                for (int j = i + 1; j < list.size(); j++) {
                    AxisAlignedBB p = list.get(i), q = list.get(j);
                    boolean sameX = p.field_72340_a == q.field_72340_a && p.field_72336_d == q.field_72336_d;
                    boolean sameY = p.field_72338_b == q.field_72338_b && p.field_72337_e == q.field_72337_e;
                    boolean sameZ = p.field_72339_c == q.field_72339_c && p.field_72334_f == q.field_72334_f;
                    boolean touchZ = p.field_72334_f == q.field_72339_c || q.field_72334_f == p.field_72339_c;
                    boolean touchY = p.field_72337_e == q.field_72338_b || q.field_72337_e == p.field_72338_b;
                    if ((sameX && sameY && touchZ) || (sameX && sameZ && touchY)) {
                        list.set(i, p.func_111270_a(q));
                        list.remove(j);
                        merged = true;
                        break outer;
                    }
                }
        }
        return list;
    }
}
