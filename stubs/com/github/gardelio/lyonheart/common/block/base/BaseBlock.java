// Replacement for the lyonheart library's base block, written from its callers.
package com.github.gardelio.lyonheart.common.block.base;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

// A plain block; it adds no state properties of its own.
public class BaseBlock extends Block {
    public BaseBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    public BaseBlock(Material material) {
        this(AbstractBlock.Properties.func_200945_a(material));
    }

    // Vanilla's harvest levels by tool material.
    public enum EnumHarvestLevels {
        WOOD(0), STONE(1), IRON(2), DIAMOND(3);

        private final int level;

        EnumHarvestLevels(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
