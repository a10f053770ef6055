// Stand-in for the game's SignedMessage: a chat message and its content.
package net.minecraft;

public class class_7471 {
    private final class_2561 content;

    class_7471(class_2561 content) {
        this.content = content;
    }

    public class_2561 method_46291() {
        return content;
    }
}
