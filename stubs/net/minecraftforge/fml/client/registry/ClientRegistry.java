// Stand-in for Forge's client registry: key bindings join the game settings, tile entity renderers are bound per type.
package net.minecraftforge.fml.client.registry;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class ClientRegistry {
    public static synchronized void registerKeyBinding(KeyBinding key) {
        KeyBinding[] bindings = Minecraft.func_71410_x().field_71474_y.field_74324_K;
        KeyBinding[] grown = Arrays.copyOf(bindings, bindings.length + 1);
        grown[bindings.length] = key;
        Minecraft.func_71410_x().field_71474_y.field_74324_K = grown;
    }

    public static synchronized <T extends TileEntity> void bindTileEntityRenderer(TileEntityType<T> type,
            Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<? super T>> factory) {
        TileEntityRendererDispatcher.field_147556_a.setSpecialRendererInternal(type, factory.apply(TileEntityRendererDispatcher.field_147556_a));
    }
}
