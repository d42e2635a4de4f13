// Stand-in for Minecraft's food properties.
package net.minecraft.item;

/**
 * Unlike Minecraft, only hunger and saturation can be set, so meat, always-edible and fast-eat
 * stay false, and there are no effects or getters.
 */
public class Food {
    private final int value;
    private final float saturation;
    private final boolean meat;
    private final boolean canEatWhenFull;
    private final boolean fastToEat;

    private Food(int value, float saturation, boolean meat, boolean canEatWhenFull, boolean fastToEat) {
        this.value = value;
        this.saturation = saturation;
        this.meat = meat;
        this.canEatWhenFull = canEatWhenFull;
        this.fastToEat = fastToEat;
    }

    public static class Builder {
        private int value;
        private float saturation;
        private boolean meat;
        private boolean alwaysEdible;
        private boolean fastToEat;

        public Builder func_221456_a(int hunger) {
            this.value = hunger;
            return this;
        }

        public Builder func_221454_a(float saturation) {
            this.saturation = saturation;
            return this;
        }

        public Food func_221453_d() {
            return new Food(value, saturation, meat, alwaysEdible, fastToEat);
        }
    }
}
