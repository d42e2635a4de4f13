// Stand-in for Minecraft's Vector3d.
package net.minecraft.util.math.vector;

import net.minecraft.util.math.MathHelper;

public class Vector3d {
    public static final Vector3d field_186680_a = new Vector3d(0, 0, 0);
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vector3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    public Vector3d(Vector3f v) {
        this(v.func_195899_a(), v.func_195900_b(), v.func_195902_c());
    }

    public static Vector3d func_237489_a_(Vector3i v) {
        return new Vector3d(v.func_177958_n() + 0.5, v.func_177956_o() + 0.5, v.func_177952_p() + 0.5);
    }

    public static Vector3d func_237491_b_(Vector3i v) {
        return new Vector3d(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    public static Vector3d func_237492_c_(Vector3i v) {
        return new Vector3d(v.func_177958_n() + 0.5, v.func_177956_o(), v.func_177952_p() + 0.5);
    }

    public Vector3d func_178787_e(Vector3d v) {
        return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public Vector3d func_72441_c(double x, double y, double z) {
        return new Vector3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    public Vector3d func_178788_d(Vector3d v) {
        return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c);
    }

    public Vector3d func_178786_a(double x, double y, double z) {
        return func_72441_c(-x, -y, -z);
    }

    public Vector3d func_186678_a(double f) {
        return new Vector3d(field_72450_a * f, field_72448_b * f, field_72449_c * f);
    }

    public Vector3d func_216372_d(double x, double y, double z) {
        return new Vector3d(field_72450_a * x, field_72448_b * y, field_72449_c * z);
    }

    public Vector3d func_72432_b() {
        double len = func_72433_c();
        return len < 1.0E-4 ? field_186680_a : new Vector3d(field_72450_a / len, field_72448_b / len, field_72449_c / len);
    }

    public double func_72433_c() {
        return Math.sqrt(func_189985_c());
    }

    public double func_189985_c() {
        return field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c;
    }

    public double func_72430_b(Vector3d v) {
        return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c;
    }

    public Vector3d func_72431_c(Vector3d v) {
        return new Vector3d(field_72448_b * v.field_72449_c - field_72449_c * v.field_72448_b,
                field_72449_c * v.field_72450_a - field_72450_a * v.field_72449_c,
                field_72450_a * v.field_72448_b - field_72448_b * v.field_72450_a);
    }

    public double func_72438_d(Vector3d v) {
        return Math.sqrt(func_72436_e(v));
    }

    public double func_72436_e(Vector3d v) {
        double dx = v.field_72450_a - field_72450_a, dy = v.field_72448_b - field_72448_b, dz = v.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    // Rotation about the X axis by an angle in radians.
    public Vector3d func_178789_a(float angle) {
        float c = MathHelper.func_76134_b(angle), s = MathHelper.func_76126_a(angle);
        return new Vector3d(field_72450_a, field_72448_b * c + field_72449_c * s, field_72449_c * c - field_72448_b * s);
    }

    // Rotation about the Y axis by an angle in radians.
    public Vector3d func_178785_b(float angle) {
        float c = MathHelper.func_76134_b(angle), s = MathHelper.func_76126_a(angle);
        return new Vector3d(field_72450_a * c + field_72449_c * s, field_72448_b, field_72449_c * c - field_72450_a * s);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector3d)) return false;
        Vector3d v = (Vector3d) o;
        return Double.compare(v.field_72450_a, field_72450_a) == 0 && Double.compare(v.field_72448_b, field_72448_b) == 0 && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        // Objects.hash adds a constant 29791 to the hash Minecraft's Vector3d gives the same
        // coordinates, so hash values differ though equality agrees.
        return java.util.Objects.hash(field_72450_a, field_72448_b, field_72449_c);
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
