// Stand-in for Mojang's matrix stack: a real stack of pose (4x4) and normal (3x3) matrices.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        Matrix4f pose = new Matrix4f();
        pose.func_226591_a_();
        Matrix3f normal = new Matrix3f();
        normal.func_226119_c_();
        stack.add(new Entry(pose, normal));
    }

    public void func_227861_a_(double x, double y, double z) {
        stack.getLast().matrix.func_226595_a_(Matrix4f.func_226599_b_((float) x, (float) y, (float) z));
    }

    public void func_227862_a_(float x, float y, float z) {
        Entry last = stack.getLast();
        last.matrix.func_226595_a_(Matrix4f.func_226593_a_(x, y, z));
        if (x == y && y == z) {
            if (x < 0.0F)
                last.normal.func_226118_b_(Matrix3f.func_226117_b_(-1.0F, -1.0F, -1.0F));
        } else {
            float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
            // Uses an exact Math.cbrt, where Minecraft uses a fast approximate inverse cube root,
            // so the normal matrix can differ slightly from the game's.
            float cbrt = 1.0F / (float) Math.cbrt(ix * iy * iz);
            last.normal.func_226118_b_(Matrix3f.func_226117_b_(cbrt * ix, cbrt * iy, cbrt * iz));
        }
    }

    public void func_227863_a_(Quaternion rotation) {
        Entry last = stack.getLast();
        last.matrix.func_226596_a_(rotation);
        last.normal.func_226115_a_(rotation);
    }

    public void func_227860_a_() {
        Entry last = stack.getLast();
        stack.addLast(new Entry(new Matrix4f(last.matrix), new Matrix3f(last.normal)));
    }

    public void func_227865_b_() {
        // Popping the base entry throws here, while Minecraft's own MatrixStack pop has no such
        // check and simply removes it.
        if (stack.size() == 1)
            throw new IllegalStateException("Pop on a matrix stack with only its base entry");
        stack.removeLast();
    }

    public Entry func_227866_c_() {
        return stack.getLast();
    }

    public static final class Entry {
        private final Matrix4f matrix;
        private final Matrix3f normal;

        private Entry(Matrix4f matrix, Matrix3f normal) {
            this.matrix = matrix;
            this.normal = normal;
        }

        public Matrix4f func_227870_a_() {
            return matrix;
        }

        public Matrix3f func_227872_b_() {
            return normal;
        }
    }
}
