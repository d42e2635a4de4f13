// Stand-in for Minecraft's synced data key.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    private final int id;
    private final IDataSerializer<T> serializer;

    public DataParameter(int id, IDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int func_187155_a() {
        return id;
    }

    public IDataSerializer<T> func_187156_b() {
        return serializer;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DataParameter && ((DataParameter<?>) o).id == id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "<entity data: " + id + ">";
    }
}
