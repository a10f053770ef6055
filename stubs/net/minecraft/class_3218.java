// Stand-in for the game's ServerWorld: the world on the server side.
package net.minecraft;

import java.io.PrintStream;

public class class_3218 extends class_1937 {
    class_3218(PrintStream out) {
        super(false, out);
    }
}
