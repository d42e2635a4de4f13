// Stand-in for Minecraft's item model property registry.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

import javax.annotation.Nullable;
import java.util.HashMap;
import java.util.Map;

public class ItemModelsProperties {
    private static final Map<Item, Map<ResourceLocation, IItemPropertyGetter>> PROPERTIES = new HashMap<>();

    public static void func_239418_a_(Item item, ResourceLocation name, IItemPropertyGetter getter) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, getter);
    }

    @Nullable
    public static IItemPropertyGetter func_239417_a_(Item item, ResourceLocation name) {
        Map<ResourceLocation, IItemPropertyGetter> map = PROPERTIES.get(item);
        return map == null ? null : map.get(name);
    }
}
