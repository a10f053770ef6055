// Stand-in for the game's ServerPlayerEntity: the player on the server, ticked once a game tick.
package net.minecraft;

public class class_3222 extends class_1657 {
    class_3222(class_3218 world, String name) {
        super(world, name);
    }

    /** One game tick of the player: its effects count down and end at 0. */
    public void tick() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
