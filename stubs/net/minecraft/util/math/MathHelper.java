// Stand-in for Minecraft's MathHelper.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * Uses Math.sin, and the cosine below uses Math.cos, while the game reads a lookup table, so
     * values can differ slightly.
     */
    public static float func_76126_a(float f) {
        return (float) Math.sin(f);
    }

    public static float func_76134_b(float f) {
        return (float) Math.cos(f);
    }

    public static int func_76128_c(double d) {
        return (int) Math.floor(d);
    }

    public static int func_76123_f(float f) {
        return (int) Math.ceil(f);
    }

    public static int func_76125_a(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float func_76131_a(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double func_151237_a(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float func_219799_g(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double func_219803_d(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    // Interpolates angles in degrees along the shortest way.
    public static float func_219805_h(float delta, float start, float end) {
        return start + delta * func_76142_g(end - start);
    }

    public static float func_76142_g(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /**
     * Exact Math.atan2, where the game uses a table-based approximation.
     */
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int func_181758_c(float hue, float saturation, float value) {
        int i = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) Math.floor(hue * 6.0F);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r, g, b;
        // The game throws for a sector outside 0 to 5, as from a negative hue; this stub wraps it.
        switch (i < 0 ? i + 6 : i) {
            case 0: r = value; g = t; b = p; break;
            case 1: r = q; g = value; b = p; break;
            case 2: r = p; g = value; b = t; break;
            case 3: r = p; g = q; b = value; break;
            case 4: r = t; g = p; b = value; break;
            default: r = value; g = p; b = q; break;
        }
        return func_76125_a((int) (r * 255.0F), 0, 255) << 16 | func_76125_a((int) (g * 255.0F), 0, 255) << 8 | func_76125_a((int) (b * 255.0F), 0, 255);
    }
}
