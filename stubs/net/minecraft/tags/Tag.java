// Stand-in for Minecraft's Tag: a named set of registry entries, resolved by registry name when asked.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * A tag here holds registry names and checks membership by the element's registry name on each
 * call, resolving nested tags through the lookup when asked. Minecraft's tags hold a fixed set of
 * resolved elements. An element that is not a registry entry, or has no registry name, is never
 * contained here.
 */
public class Tag<T> implements ITag.INamedTag<T> {
    private final ResourceLocation name;
    final Set<ResourceLocation> ids = new LinkedHashSet<>();
    final Set<ResourceLocation> nestedTags = new LinkedHashSet<>();
    private final IForgeRegistry<?> registry;
    private final Function<ResourceLocation, ITag<T>> tagLookup;

    Tag(ResourceLocation name, IForgeRegistry<?> registry, Function<ResourceLocation, ITag<T>> tagLookup) {
        this.name = name;
        this.registry = registry;
        this.tagLookup = tagLookup;
    }

    @Override
    public ResourceLocation func_230234_a_() {
        return name;
    }

    @Override
    public boolean func_230235_a_(T element) {
        if (!(element instanceof IForgeRegistryEntry)) return false;
        ResourceLocation id = ((IForgeRegistryEntry<?>) element).getRegistryName();
        if (id != null && ids.contains(id)) return true;
        for (ResourceLocation nested : nestedTags) {
            ITag<T> tag = tagLookup.apply(nested);
            if (tag != null && tag != this && tag.func_230235_a_(element)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<T> func_230236_b_() {
        Set<T> out = new LinkedHashSet<>();
        if (registry != null)
            for (ResourceLocation id : ids) {
                if (registry.containsKey(id)) out.add((T) registry.getValue(id));
            }
        for (ResourceLocation nested : nestedTags) {
            ITag<T> tag = tagLookup.apply(nested);
            if (tag != null && tag != this) out.addAll(tag.func_230236_b_());
        }
        return new ArrayList<>(out);
    }

    @Override
    public String toString() {
        return "Tag[" + name + "]";
    }
}
