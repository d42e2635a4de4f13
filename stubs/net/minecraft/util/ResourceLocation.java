// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public class ResourceLocation implements Comparable<ResourceLocation> {
    // CODEC
    public static final Codec<ResourceLocation> field_240908_a_ = Codec.STRING.xmap(ResourceLocation::new, ResourceLocation::toString);

    protected final String namespace;
    protected final String path;

    public ResourceLocation(String location) {
        this(decompose(location));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[] {namespace.isEmpty() ? "minecraft" : namespace, path});
    }

    private ResourceLocation(String[] parts) {
        this.namespace = parts[0];
        this.path = parts[1];
        // The game throws ResourceLocationException for a bad character; this stub throws
        // IllegalArgumentException instead.
        for (char c : namespace.toCharArray())
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.'))
                throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        for (char c : path.toCharArray())
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.'))
                throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
    }

    private static String[] decompose(String location) {
        int i = location.indexOf(':');
        if (i < 0)
            return new String[] {"minecraft", location};
        return new String[] {i == 0 ? "minecraft" : location.substring(0, i), location.substring(i + 1)};
    }

    // getPath
    public String func_110623_a() {
        return path;
    }

    // getNamespace
    public String func_110624_b() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ResourceLocation && namespace.equals(((ResourceLocation) o).namespace) && path.equals(((ResourceLocation) o).path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int i = path.compareTo(other.path);
        return i != 0 ? i : namespace.compareTo(other.namespace);
    }
}
