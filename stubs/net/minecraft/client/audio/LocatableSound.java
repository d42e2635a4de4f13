// Stand-in for Minecraft's positioned sound.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class LocatableSound implements ISound {
    protected final SoundCategory field_184368_b;
    protected final ResourceLocation field_147664_a;
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected double field_147660_d;
    protected double field_147661_e;
    protected double field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;

    protected LocatableSound(SoundEvent sound, SoundCategory category) {
        this(sound.func_187503_a(), category);
    }

    protected LocatableSound(ResourceLocation location, SoundCategory category) {
        this.field_147664_a = location;
        this.field_184368_b = category;
    }

    @Override
    public ResourceLocation func_147650_b() {
        return field_147664_a;
    }

    @Override
    public boolean func_147657_c() {
        return field_147659_g;
    }

    /**
     * This returns the raw field, while Minecraft multiplies volume and pitch by those of the
     * chosen sound file.
     */
    @Override
    public float func_147653_e() {
        return field_147662_b;
    }

    @Override
    public float func_147655_f() {
        return field_147663_c;
    }
}
