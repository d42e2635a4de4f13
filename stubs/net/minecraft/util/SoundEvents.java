// Stand-in for Minecraft's vanilla sound list (the sounds the mod names).
package net.minecraft.util;

public class SoundEvents {
    public static final SoundEvent field_187539_bB = register("block.fire.ambient");
    public static final SoundEvent field_187608_cH = register("block.lava.ambient");
    public static final SoundEvent field_187611_cI = register("block.lava.extinguish");
    public static final SoundEvent field_187623_cM = register("block.lava.pop");
    public static final SoundEvent field_187635_cQ = register("block.fire.extinguish");
    public static final SoundEvent field_187649_bu = register("item.flintandsteel.use");
    public static final SoundEvent field_187652_bv = register("block.furnace.fire_crackle");
    public static final SoundEvent field_187725_r = register("item.armor.equip_generic");
    public static final SoundEvent field_187728_s = register("item.armor.equip_leather");
    public static final SoundEvent field_187837_fU = register("entity.generic.burn");
    public static final SoundEvent field_189426_aK = register("item.elytra.flying");
    public static final SoundEvent field_219594_G = register("block.bamboo.hit");
    public static final SoundEvent field_219595_H = register("block.bamboo.place");
    public static final SoundEvent field_219597_J = register("block.bamboo.step");

    /**
     * Unlike the game, which adds each event to the sound registry, this stub only builds the
     * event and registers nothing.
     */
    private static SoundEvent register(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
