// Stand-in for Minecraft's Quaternion.
package net.minecraft.util.math.vector;

/**
 * No equals or hashCode here, so equal components still compare by identity, unlike Minecraft's
 * Quaternion, which compares them.
 */
public final class Quaternion {
    private float x;
    private float y;
    private float z;
    private float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) Math.PI / 180F;
        float s = (float) Math.sin(angle / 2.0F);
        this.x = axis.func_195899_a() * s;
        this.y = axis.func_195900_b() * s;
        this.z = axis.func_195902_c() * s;
        this.w = (float) Math.cos(angle / 2.0F);
    }

    // Euler angles applied in X, Y, Z order.
    public Quaternion(float xAngle, float yAngle, float zAngle, boolean degrees) {
        if (degrees) {
            xAngle *= (float) Math.PI / 180F;
            yAngle *= (float) Math.PI / 180F;
            zAngle *= (float) Math.PI / 180F;
        }
        float sx = (float) Math.sin(0.5F * xAngle), cx = (float) Math.cos(0.5F * xAngle);
        float sy = (float) Math.sin(0.5F * yAngle), cy = (float) Math.cos(0.5F * yAngle);
        float sz = (float) Math.sin(0.5F * zAngle), cz = (float) Math.cos(0.5F * zAngle);
        this.x = sx * cy * cz + cx * sy * sz;
        this.y = cx * sy * cz - sx * cy * sz;
        this.z = sx * sy * cz + cx * cy * sz;
        this.w = cx * cy * cz - sx * sy * sz;
    }

    public Quaternion(Quaternion q) {
        this(q.x, q.y, q.z, q.w);
    }

    public float func_195889_a() {
        return x;
    }

    public float func_195891_b() {
        return y;
    }

    public float func_195893_c() {
        return z;
    }

    public float func_195894_d() {
        return w;
    }

    @Override
    public String toString() {
        return "Quaternion[" + w + " + " + x + "i + " + y + "j + " + z + "k]";
    }
}
