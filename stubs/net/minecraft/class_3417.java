// Stand-in for the game's SoundEvents: the sound the mod plays, named by its field.
package net.minecraft;

public class class_3417 {
    public static final String field_14703 = "field_14703";
}
