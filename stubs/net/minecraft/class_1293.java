// Stand-in for the game's StatusEffectInstance: an effect with its ticks left and amplifier.
package net.minecraft;

public class class_1293 {
    final String type;
    int duration;
    final int amplifier;

    public class_1293(String type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(String type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        // Drops ambient and particle flags.
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
