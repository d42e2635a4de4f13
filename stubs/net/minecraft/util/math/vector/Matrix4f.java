// Stand-in for Minecraft's Matrix4f (row-major 4x4 float matrix).
package net.minecraft.util.math.vector;

public final class Matrix4f {
    final float[] m = new float[16];

    public Matrix4f() {
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    // Rotation matrix of a unit quaternion.
    public Matrix4f(Quaternion q) {
        float x = q.func_195889_a(), y = q.func_195891_b(), z = q.func_195893_c(), w = q.func_195894_d();
        m[0] = 1 - 2 * (y * y + z * z);
        m[1] = 2 * (x * y - z * w);
        m[2] = 2 * (x * z + y * w);
        m[4] = 2 * (x * y + z * w);
        m[5] = 1 - 2 * (x * x + z * z);
        m[6] = 2 * (y * z - x * w);
        m[8] = 2 * (x * z - y * w);
        m[9] = 2 * (y * z + x * w);
        m[10] = 1 - 2 * (x * x + y * y);
        m[15] = 1;
    }

    public void func_226591_a_() {
        java.util.Arrays.fill(m, 0);
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    // this = this * other
    public void func_226595_a_(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                float s = 0;
                for (int k = 0; k < 4; k++) s += m[i * 4 + k] * other.m[k * 4 + j];
                r[i * 4 + j] = s;
            }
        System.arraycopy(r, 0, m, 0, 16);
    }

    public void func_226596_a_(Quaternion q) {
        func_226595_a_(new Matrix4f(q));
    }

    public static Matrix4f func_226593_a_(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.m[0] = x;
        r.m[5] = y;
        r.m[10] = z;
        r.m[15] = 1;
        return r;
    }

    public static Matrix4f func_226599_b_(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.func_226591_a_();
        r.m[3] = x;
        r.m[7] = y;
        r.m[11] = z;
        return r;
    }

    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix4f && java.util.Arrays.equals(m, ((Matrix4f) o).m);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(m);
    }
}
