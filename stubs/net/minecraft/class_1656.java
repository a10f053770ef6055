// Stand-in for the game's PlayerAbilities: the player's creative flag.
package net.minecraft;

public class class_1656 {
    /** Creative mode. */
    public boolean field_7477;
}
