// Replacement for the lyonheart library's per tile entity holo GUI attachment, written from its callers.
package com.github.gardelio.lyonheart.client.capability;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Supplier;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

// Every client-side tile entity of a registered class gets its own holo GUI instance the first
// time it is looked up; the instance keeps that tile entity's GUI state.
public class TEHoloGuiCapabilityHandler {
    private static final Map<TileEntityType<?>, Supplier<? extends HoloGui<?>>> FACTORIES = new LinkedHashMap<>();
    private static final Map<TileEntity, HoloGui<?>> ATTACHED = new WeakHashMap<>();

    // Binds a tile entity type to a holo GUI factory; done at client setup.
    public static <T extends TileEntity> void registerHoloGui(TileEntityType<T> type, Supplier<? extends HoloGui<? super T>> factory) {
        FACTORIES.put(type, factory);
    }

    // The tile entity types with a holo GUI, for the host's report.
    public static java.util.Set<TileEntityType<?>> getRegisteredTypes() {
        return java.util.Collections.unmodifiableSet(FACTORIES.keySet());
    }

    public static <G> Optional<G> getHoloGuiAs(TileEntity te, Class<G> type) {
        HoloGui<?> holoGui = getHoloGui(te);
        return type.isInstance(holoGui) ? Optional.of(type.cast(holoGui)) : Optional.empty();
    }

    // Client tile entities only; the server copy of a tile entity never has a holo GUI.
    private static HoloGui<?> getHoloGui(TileEntity te) {
        if (te == null || te.func_145831_w() == null || !te.func_145831_w().field_72995_K) return null;
        HoloGui<?> holoGui = ATTACHED.get(te);
        if (holoGui == null) {
            Supplier<? extends HoloGui<?>> factory = FACTORIES.get(te.func_200662_C());
            if (factory != null) {
                holoGui = factory.get();
                ATTACHED.put(te, holoGui);
            }
        }
        return holoGui;
    }

    // The attached GUIs whose tile entities are still in their world, for the click handling.
    public static List<Map.Entry<TileEntity, HoloGui<?>>> getAttachedHoloGuis() {
        List<Map.Entry<TileEntity, HoloGui<?>>> attached = new ArrayList<>();
        for (Map.Entry<TileEntity, HoloGui<?>> entry : ATTACHED.entrySet()) {
            TileEntity te = entry.getKey();
            if (te.func_145831_w() != null && te.func_145831_w().func_175625_s(te.func_174877_v()) == te) attached.add(new java.util.AbstractMap.SimpleImmutableEntry<>(te, entry.getValue()));
        }
        return Collections.unmodifiableList(attached);
    }
}
