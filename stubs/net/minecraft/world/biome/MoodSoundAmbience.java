// Stand-in for Minecraft's MoodSoundAmbience.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class MoodSoundAmbience {
    // CAVE: the cave mood sound every 6000 ticks, searched 8 blocks around, 2 blocks away.
    public static final MoodSoundAmbience field_235027_b_ = new MoodSoundAmbience(new SoundEvent(new ResourceLocation("minecraft", "ambient.cave")), 6000, 8, 2.0D);

    private final SoundEvent sound;
    private final int tickDelay;
    private final int searchExtent;
    private final double offset;

    public MoodSoundAmbience(SoundEvent sound, int tickDelay, int searchExtent, double offset) {
        this.sound = sound;
        this.tickDelay = tickDelay;
        this.searchExtent = searchExtent;
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "MoodSoundAmbience[" + sound + ", " + tickDelay + ", " + searchExtent + ", " + offset + "]";
    }
}
