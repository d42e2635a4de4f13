// Stand-in for Minecraft's screen manager: the screen factory of each container type, and the client's part of the
// open-window packet.
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    // The server opened a container: the client makes one of the same type and window id as its player's open
    // container and shows its screen. A type with no screen opens nothing.
    @SuppressWarnings("unchecked")
    public static <T extends Container> void func_216909_a(ContainerType<T> type, Minecraft minecraft, int windowId, ITextComponent title) {
        IScreenFactory<T, ?> factory = (IScreenFactory<T, ?>) FACTORIES.get(type);
        // Unlike Minecraft, a type with no factory returns quietly, without a logged warning.
        if (factory == null || minecraft.field_71439_g == null)
            return;
        T container = type.func_221506_a(windowId, minecraft.field_71439_g.field_71071_by);
        minecraft.field_71439_g.field_71070_bA = container;
        minecraft.func_147108_a(factory.create(container, minecraft.field_71439_g.field_71071_by, title));
    }

    public static <M extends Container, U extends Screen> void func_216911_a(ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    public interface IScreenFactory<T extends Container, U extends Screen> {
        U create(T container, PlayerInventory playerInventory, ITextComponent title);
    }
}
