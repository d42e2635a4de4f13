// Stand-in for Forge's Tags: named tags that look their collection up when used and are empty when no data defines them.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ITagCollection;
import net.minecraft.util.ResourceLocation;

public class Tags {
    public interface IOptionalNamedTag<T> extends ITag.INamedTag<T> {
        // True when no data defines the tag and it stands empty.
        boolean isDefaulted();
    }

    public static <T> IOptionalNamedTag<T> optional(ResourceLocation name, Supplier<ITagCollection<T>> collection) {
        return new IOptionalNamedTag<T>() {
            private ITag<T> resolve() {
                return collection.get().func_199910_a(name);
            }

            @Override
            public boolean isDefaulted() {
                return resolve() == null;
            }

            @Override
            public ResourceLocation func_230234_a_() {
                return name;
            }

            @Override
            public boolean func_230235_a_(T element) {
                ITag<T> tag = resolve();
                return tag != null && tag.func_230235_a_(element);
            }

            @Override
            public List<T> func_230236_b_() {
                ITag<T> tag = resolve();
                return tag == null ? Collections.emptyList() : tag.func_230236_b_();
            }

            @Override
            public String toString() {
                return "OptionalNamedTag[" + name + "]";
            }
        };
    }
}
