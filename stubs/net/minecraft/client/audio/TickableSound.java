// Stand-in for Minecraft's tickable sound.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class TickableSound extends LocatableSound implements ITickableSound {
    private boolean donePlaying;

    protected TickableSound(SoundEvent sound, SoundCategory category) {
        super(sound, category);
    }

    @Override
    public boolean func_147667_k() {
        return donePlaying;
    }

    protected final void func_239509_o_() {
        donePlaying = true;
    }
}
