// Stand-in for Minecraft's ITagCollection.
package net.minecraft.tags;

import java.util.Collection;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

public interface ITagCollection<T> {
    Map<ResourceLocation, ITag<T>> func_241833_a();

    @Nullable
    default ITag<T> func_199910_a(ResourceLocation id) {
        return func_241833_a().get(id);
    }

    // The id of a tag of this collection; named tags give their own name.
    @Nullable
    default ResourceLocation func_232973_a_(ITag<T> tag) {
        if (tag instanceof ITag.INamedTag) return ((ITag.INamedTag<T>) tag).func_230234_a_();
        for (Map.Entry<ResourceLocation, ITag<T>> e : func_241833_a().entrySet()) if (e.getValue() == tag) return e.getKey();
        return null;
    }
}
