// Stand-in for Minecraft's render layer lookup (with Forge's setter): the layer each block draws in.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;

public class RenderTypeLookup {
    private static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();

    public static synchronized void setRenderLayer(Block block, RenderType type) {
        // A null type is stored here; Forge's setter throws on null.
        BLOCK_LAYERS.put(block, type);
    }

}
