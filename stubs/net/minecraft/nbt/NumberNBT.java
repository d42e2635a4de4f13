// Stand-in for Minecraft's NumberNBT.
package net.minecraft.nbt;

public abstract class NumberNBT implements INBT {

    protected NumberNBT() {
    }

    // getAsLong
    public abstract long func_150291_c();

    // getAsInt
    public abstract int func_150287_d();

    // getAsShort
    public abstract short func_150289_e();

    // getAsByte
    public abstract byte func_150290_f();

    // getAsDouble
    public abstract double func_150286_g();

    // getAsFloat
    public abstract float func_150288_h();

    // getAsNumber
    public abstract Number func_209908_j();

    @Override
    public String toString() {
        return func_209908_j().toString();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumberNBT) o).func_209908_j().equals(func_209908_j());
    }

    @Override
    public int hashCode() {
        return func_209908_j().hashCode();
    }
}
