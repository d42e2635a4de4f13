// Replacement for the lyonheart library's 2D float vector, written from its callers.
package com.github.gardelio.lyonheart.common.util.math;

public class Vec2f {
    public float x;
    public float y;

    public Vec2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2f add(float x, float y) {
        return new Vec2f(this.x + x, this.y + y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
