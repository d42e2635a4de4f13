// Stand-in for Minecraft's BlockState.
package net.minecraft.block;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import net.minecraft.state.Property;

/**
 * Block state whose codec and toString use one namespace:block[props] string. The game's codec
 * writes a Name/Properties map, and its toString keeps the Block{...} prefix.
 */
public class BlockState extends AbstractBlock.AbstractBlockState {
    // Written as "namespace:block[prop=value,...]".
    public static final Codec<BlockState> field_235877_b_ = Codec.STRING.xmap(BlockState::parse, BlockState::toString);

    public BlockState(Block block, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(block, values);
    }

    // Reads "namespace:block[prop=value,...]" back; unknown blocks or values fail loudly.
    private static BlockState parse(String text) {
        int open = text.indexOf('[');
        net.minecraft.util.ResourceLocation name = new net.minecraft.util.ResourceLocation(open < 0 ? text : text.substring(0, open));
        Block block = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(name);
        if (block == null) throw new IllegalArgumentException("Unknown block " + name);
        BlockState state = block.func_176223_P();
        if (open >= 0) {
            for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                Property<?> p = block.func_176194_O().func_185920_a(kv[0]);
                if (p == null || kv.length < 2) throw new IllegalArgumentException("Bad property " + pair + " for " + name);
                state = withParsed(state, p, kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withParsed(BlockState state, Property<T> p, String value) {
        return state.func_206870_a(p, p.func_185929_b(value).orElseThrow(() -> new IllegalArgumentException("Bad value " + value + " for " + p)));
    }

    @Override
    protected BlockState func_230340_p_() {
        return this;
    }

    @Override
    public String toString() {
        String s = super.toString();
        net.minecraft.util.ResourceLocation name = field_235892_c_.getRegistryName();
        int cut = s.indexOf('[');
        return (name == null ? "unregistered" : name.toString()) + (cut < 0 ? "" : s.substring(cut));
    }
}
