// Stand-in for the game's ServerCommandSource: who runs a command, and where its feedback goes.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;

    class_2168(class_3222 player) {
        this.player = player;
    }

    /** The entity that runs the command. */
    public class_1297 method_9228() {
        return player;
    }

    /** Sends the command's feedback. */
    public void sendFeedback(class_2561 feedback) {
        player.world.print("[game] ", feedback);
    }
}
