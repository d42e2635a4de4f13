// Stand-in for Minecraft's NumberNBT.
package net.minecraft.nbt;

public abstract class NumberNBT implements INBT {

    protected NumberNBT() {
    }

    // getAsInt
    public int func_150287_d() {
        // Number.intValue truncates toward zero, so a double or float tag of -1.5 gives -1 here,
        // while Minecraft's floating tags floor it and give -2.
        return func_209908_j().intValue();
    }

    // getAsShort
    public short func_150289_e() {
        return func_209908_j().shortValue();
    }

    // getAsByte
    public byte func_150290_f() {
        return func_209908_j().byteValue();
    }

    // getAsDouble
    public double func_150286_g() {
        return func_209908_j().doubleValue();
    }

    // getAsFloat
    public float func_150288_h() {
        return func_209908_j().floatValue();
    }

    // getAsNumber
    public abstract Number func_209908_j();

    @Override
    public String toString() {
        // Prints only the number, while Minecraft's numeric tags other than int add a type suffix,
        // such as d for a double or L for a long.
        return func_209908_j().toString();
    }

    @Override
    public boolean equals(Object o) {
        // Compares with Number.equals, so two NaN doubles are equal here and 0.0 differs from
        // -0.0, while Minecraft's DoubleNBT compares with ==.
        return o != null && o.getClass() == getClass() && ((NumberNBT) o).func_209908_j().equals(func_209908_j());
    }

    @Override
    public int hashCode() {
        return func_209908_j().hashCode();
    }
}
