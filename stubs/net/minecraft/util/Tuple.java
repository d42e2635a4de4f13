// Stand-in for Minecraft's Tuple.
package net.minecraft.util;

public class Tuple<A, B> {
    private A a;
    private B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    // getA
    public A func_76341_a() {
        return a;
    }

    // getB
    public B func_76340_b() {
        return b;
    }
}
