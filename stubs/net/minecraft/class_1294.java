// Stand-in for the game's StatusEffects: the effects the mod gives, by name.
package net.minecraft;

public class class_1294 {
    public static final String field_5904 = "speed";
    public static final String field_5907 = "resistance";
    public static final String field_5910 = "strength";
    public static final String field_5913 = "jump_boost";
    public static final String field_5916 = "nausea";
    public static final String field_5919 = "blindness";
    public static final String field_5924 = "regeneration";
}
