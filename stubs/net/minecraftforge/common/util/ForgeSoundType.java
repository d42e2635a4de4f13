// Stand-in for Forge's ForgeSoundType: a SoundType whose sounds are looked up through suppliers when played.
package net.minecraftforge.common.util;

import java.util.function.Supplier;
import net.minecraft.block.SoundType;
import net.minecraft.util.SoundEvent;

public class ForgeSoundType extends SoundType {
    private final Supplier<SoundEvent> breakSound;
    private final Supplier<SoundEvent> stepSound;
    private final Supplier<SoundEvent> placeSound;
    private final Supplier<SoundEvent> hitSound;
    private final Supplier<SoundEvent> fallSound;

    public ForgeSoundType(float volume, float pitch, Supplier<SoundEvent> breakSound, Supplier<SoundEvent> stepSound,
                          Supplier<SoundEvent> placeSound, Supplier<SoundEvent> hitSound, Supplier<SoundEvent> fallSound) {
        // Only the step and hit getters read their suppliers; the break, place and fall getters
        // return the nulls given to super, unlike Forge's class.
        super(volume, pitch, null, null, null, null, null);
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    @Override
    public SoundEvent func_185844_d() {
        return stepSound.get();
    }

    @Override
    public SoundEvent func_185846_f() {
        return hitSound.get();
    }

}
