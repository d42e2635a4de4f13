// Stand-in for Minecraft's attribute list.
package net.minecraft.entity.ai.attributes;

public class Attributes {
    public static final Attribute field_233818_a_ = new Attribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute field_233820_c_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D);
    public static final Attribute field_233821_d_ = new Attribute("attribute.name.generic.movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final Attribute field_233823_f_ = new Attribute("attribute.name.generic.attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute field_233825_h_ = new Attribute("attribute.name.generic.attack_speed", 4.0D, 0.0D, 1024.0D);
    public static final Attribute field_233826_i_ = new Attribute("attribute.name.generic.armor", 0.0D, 0.0D, 30.0D);
    public static final Attribute field_233827_j_ = new Attribute("attribute.name.generic.armor_toughness", 0.0D, 0.0D, 20.0D);
}
