// Stand-in for Minecraft's CompoundNBT: named tags in a map.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class CompoundNBT implements INBT {
    private final Map<String, INBT> tags;

    public CompoundNBT() {
        // Entries keep their insertion order here, so writing and toString follow that order,
        // unlike Minecraft's unordered hash map.
        this(new LinkedHashMap<>());
    }

    protected CompoundNBT(Map<String, INBT> tags) {
        this.tags = tags;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            output.writeByte(e.getValue().func_74732_a());
            if (e.getValue().func_74732_a() != 0) {
                output.writeUTF(e.getKey());
                e.getValue().func_74734_a(output);
            }
        }
        output.writeByte(0);
    }

    // getAllKeys
    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    // put
    @Nullable
    public INBT func_218657_a(String key, INBT value) {
        if (value == null)
            throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, ByteNBT.func_229671_a_(value));
    }

    public void func_74777_a(String key, short value) {
        tags.put(key, ShortNBT.func_229701_a_(value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, IntNBT.func_229692_a_(value));
    }

    // putUUID: stored as an int array of four
    public void func_186854_a(String key, UUID value) {
        tags.put(key, NBTUtil.func_240626_a_(value));
    }

    // getUUID
    public UUID func_186857_a(String key) {
        return NBTUtil.func_186860_b(func_74781_a(key));
    }

    // hasUUID
    public boolean func_186855_b(String key) {
        INBT tag = func_74781_a(key);
        return tag instanceof IntArrayNBT && ((IntArrayNBT) tag).size() == 4;
    }

    public void func_74776_a(String key, float value) {
        tags.put(key, FloatNBT.func_229689_a_(value));
    }

    public void func_74780_a(String key, double value) {
        tags.put(key, DoubleNBT.func_229684_a_(value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, StringNBT.func_229705_a_(value));
    }

    public void func_74783_a(String key, int[] value) {
        tags.put(key, new IntArrayNBT(value));
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, ByteNBT.func_229672_a_(value));
    }

    // get
    @Nullable
    public INBT func_74781_a(String key) {
        return tags.get(key);
    }

    // getTagType
    public byte func_150299_b(String key) {
        INBT tag = tags.get(key);
        return tag == null ? 0 : tag.func_74732_a();
    }

    // contains
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    // contains(key, type); 99 means any number
    public boolean func_150297_b(String key, int type) {
        int actual = func_150299_b(key);
        if (actual == type)
            return true;
        if (type != 99)
            return false;
        return actual >= 1 && actual <= 6;
    }

    public byte func_74771_c(String key) {
        return func_150297_b(key, 99) ? ((NumberNBT) tags.get(key)).func_150290_f() : 0;
    }

    public short func_74765_d(String key) {
        return func_150297_b(key, 99) ? ((NumberNBT) tags.get(key)).func_150289_e() : 0;
    }

    public int func_74762_e(String key) {
        return func_150297_b(key, 99) ? ((NumberNBT) tags.get(key)).func_150287_d() : 0;
    }

    public float func_74760_g(String key) {
        return func_150297_b(key, 99) ? ((NumberNBT) tags.get(key)).func_150288_h() : 0F;
    }

    public double func_74769_h(String key) {
        return func_150297_b(key, 99) ? ((NumberNBT) tags.get(key)).func_150286_g() : 0D;
    }

    public String func_74779_i(String key) {
        return func_150297_b(key, 8) ? tags.get(key).func_150285_a_() : "";
    }

    public int[] func_74759_k(String key) {
        return func_150297_b(key, 11) ? ((IntArrayNBT) tags.get(key)).func_150302_c() : new int[0];
    }

    public CompoundNBT func_74775_l(String key) {
        return func_150297_b(key, 10) ? (CompoundNBT) tags.get(key) : new CompoundNBT();
    }

    // getList(key, element type)
    public ListNBT func_150295_c(String key, int type) {
        if (func_150299_b(key) == 9) {
            ListNBT list = (ListNBT) tags.get(key);
            if (list.isEmpty() || list.func_230528_d__() == type)
                return list;
        }
        return new ListNBT();
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    // merge: compounds merge deeply, other tags are replaced by copies
    public CompoundNBT func_197643_a(CompoundNBT other) {
        for (String key : other.tags.keySet()) {
            INBT tag = other.tags.get(key);
            if (tag.func_74732_a() == 10 && func_150297_b(key, 10))
                func_74775_l(key).func_197643_a((CompoundNBT) tag);
            else
                tags.put(key, tag.func_74737_b());
        }
        return this;
    }

    @Override
    public CompoundNBT func_74737_b() {
        Map<String, INBT> copy = new LinkedHashMap<>();
        tags.forEach((k, v) -> copy.put(k, v.func_74737_b()));
        return new CompoundNBT(copy);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof CompoundNBT && Objects.equals(tags, ((CompoundNBT) o).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            if (sb.length() > 1)
                sb.append(',');
            // Keys are written as they are; Minecraft quotes and escapes any key with characters
            // other than letters, digits and ._+-.
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
