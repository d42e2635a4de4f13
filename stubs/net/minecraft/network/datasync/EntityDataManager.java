// Stand-in for Minecraft's entity synced data: defined keys with values, dirty tracking for the client copy.
package net.minecraft.network.datasync;

import net.minecraft.entity.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID_MAP = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataEntry<?>> entries = new TreeMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    // createKey: ids continue after the ids of the superclasses
    @SuppressWarnings("unchecked")
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        synchronized (NEXT_ID_MAP) {
            int id;
            if (NEXT_ID_MAP.containsKey(clazz)) {
                id = NEXT_ID_MAP.get(clazz) + 1;
            } else {
                int highest = 0;
                Class<?> c = clazz;
                while (c != Entity.class) {
                    c = c.getSuperclass();
                    if (NEXT_ID_MAP.containsKey(c)) {
                        highest = NEXT_ID_MAP.get(c) + 1;
                        break;
                    }
                }
                id = highest;
            }
            if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            NEXT_ID_MAP.put(clazz, id);
            return serializer.func_187161_a(id);
        }
    }

    // register
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        int id = key.func_187155_a();
        // The game's class also rejects ids above 254 and keys whose serializer is not registered;
        // this stub checks duplicates only.
        if (entries.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        entries.put(id, new DataEntry<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataEntry<T> getEntry(DataParameter<T> key) {
        DataEntry<T> entry = (DataEntry<T>) entries.get(key.func_187155_a());
        if (entry == null) throw new IllegalArgumentException("Unknown data parameter " + key + " for " + entity);
        return entry;
    }

    public <T> T func_187225_a(DataParameter<T> key) {
        return getEntry(key).value;
    }

    // set: a changed value is marked dirty and the entity is told
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        DataEntry<T> entry = getEntry(key);
        if (!java.util.Objects.equals(value, entry.value)) {
            entry.value = value;
            entry.dirty = true;
            dirty = true;
            entity.func_184206_a(key);
        }
    }

    public boolean func_187223_a() {
        return dirty;
    }

    // getDirty: copies of the changed entries, which are then clean
    public List<DataEntry<?>> func_187221_b() {
        List<DataEntry<?>> list = new ArrayList<>();
        if (dirty) {
            for (DataEntry<?> entry : entries.values()) {
                if (entry.dirty) {
                    entry.dirty = false;
                    list.add(entry.func_192735_d());
                }
            }
        }
        dirty = false;
        // When nothing is dirty this gives an empty list, where the game's class returns null.
        return list;
    }

    // setEntryValues: the client copy takes the values and its entity is told
    public void func_187218_a(List<DataEntry<?>> values) {
        for (DataEntry<?> incoming : values) {
            DataEntry<?> entry = entries.get(incoming.key.func_187155_a());
            if (entry != null) {
                copyInto(entry, incoming);
                entity.func_184206_a(incoming.key);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void copyInto(DataEntry<T> target, DataEntry<?> source) {
        // The game's class throws when the two keys' serializers differ; this cast does not check.
        target.value = (T) source.value;
    }

    public static class DataEntry<T> {
        private final DataParameter<T> key;
        private T value;
        private boolean dirty;

        public DataEntry(DataParameter<T> key, T value) {
            this.key = key;
            this.value = value;
            this.dirty = true;
        }

        public DataEntry<T> func_192735_d() {
            return new DataEntry<>(key, key.func_187156_b().func_192717_a(value));
        }
    }
}
