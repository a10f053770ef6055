// Stand-in for the game's ServerPlayNetworkHandler: takes what the player types in chat.
package net.minecraft;

public class class_3244 {
    /** The player. */
    public class_3222 field_14140;

    class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    /** A slash line runs as a command; other text is chat. */
    public void handleDecoratedMessage(class_7471 message) {
        String text = message.method_46291().getString();
        // The game never runs chat text as commands.
        if (text.startsWith("/")) {
            GameConsole.command(field_14140, text);
        } else {
            field_14140.world.print("[chat] ", class_2561.method_43470("<" + field_14140.kind + "> " + text));
        }
    }
}
