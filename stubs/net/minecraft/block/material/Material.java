// Stand-in for Minecraft's Material.
package net.minecraft.block.material;

/**
 * Each material here holds only whether it blocks movement, whether it is replaceable and its push
 * reaction; Minecraft's materials also carry a map colour and liquid, solid, flammable and opaque
 * flags.
 */
public final class Material {
    public static final Material field_151579_a = new Material(false, true, PushReaction.NORMAL);
    public static final Material field_151594_q = new Material(false, false, PushReaction.DESTROY);
    public static final Material field_151582_l = new Material(false, true, PushReaction.DESTROY);
    public static final Material field_151586_h = new Material(false, true, PushReaction.DESTROY);
    public static final Material field_151577_b = new Material(true, false, PushReaction.NORMAL);
    public static final Material field_151578_c = new Material(true, false, PushReaction.NORMAL);
    public static final Material field_151575_d = new Material(true, false, PushReaction.NORMAL);
    public static final Material field_151576_e = new Material(true, false, PushReaction.NORMAL);
    public static final Material field_151573_f = new Material(true, false, PushReaction.NORMAL);
    public static final Material field_151584_j = new Material(true, false, PushReaction.DESTROY);
    public static final Material field_151592_s = new Material(true, false, PushReaction.NORMAL);
    public static final Material field_151590_u = new Material(true, false, PushReaction.NORMAL);
    public static final Material field_215712_y = new Material(false, false, PushReaction.DESTROY);
    public static final Material field_215713_z = new Material(true, false, PushReaction.DESTROY);

    private final boolean blocksMovement;
    private final boolean replaceable;
    private final PushReaction pushReaction;

    public Material(boolean blocksMovement, boolean replaceable, PushReaction pushReaction) {
        this.blocksMovement = blocksMovement;
        this.replaceable = replaceable;
        this.pushReaction = pushReaction;
    }

    public boolean func_76230_c() {
        return blocksMovement;
    }

    public boolean func_76222_j() {
        return replaceable;
    }

    public PushReaction func_186274_m() {
        return pushReaction;
    }
}
