// Stand-in for Minecraft's SoundType.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType field_185848_a = vanilla("wood");
    public static final SoundType field_185849_b = vanilla("gravel");
    public static final SoundType field_185850_c = vanilla("grass");
    public static final SoundType field_185851_d = vanilla("stone");
    public static final SoundType field_185852_e = vanilla("metal");
    public static final SoundType field_222469_p = vanilla("bamboo_sapling");

    public final float field_185860_m;
    public final float field_185861_n;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.field_185860_m = volume;
        this.field_185861_n = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    /**
     * Every preset built here has volume and pitch 1 and the five block.<material>.<action>
     * sounds, but not all of Minecraft's presets share these values.
     */
    private static SoundType vanilla(String material) {
        return new SoundType(1.0F, 1.0F, sound(material, "break"), sound(material, "step"), sound(material, "place"), sound(material, "hit"), sound(material, "fall"));
    }

    private static SoundEvent sound(String material, String action) {
        return new SoundEvent(new ResourceLocation("minecraft", "block." + material + "." + action));
    }

    public SoundEvent func_185844_d() {
        return stepSound;
    }

    public SoundEvent func_185846_f() {
        return hitSound;
    }

}
