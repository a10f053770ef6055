// Stand-in for the game's World: its entities, its sounds, and the console that shows them.
package net.minecraft;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    /** Whether this is the client's copy of the world. */
    public final boolean field_9236;
    final List<class_1297> entities = new ArrayList<>();
    private final PrintStream out;

    class_1937(boolean client, PrintStream out) {
        this.field_9236 = client;
        this.out = out;
    }

    /** Prints text as the player sees it, without its formatting codes. */
    void print(String prefix, class_2561 text) {
        out.println(prefix + text.getString().replaceAll("§.", ""));
    }

    /** Plays a sound at a position. */
    public void method_43128(class_1657 except, double x, double y, double z, String sound,
            class_3419 category, float volume, float pitch) {
        // Only prints; players hear nothing.
        out.println("[sound] " + sound + " " + x + " " + y + " " + z);
    }

    /** The entities of the class whose position is in the box and that pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            // Position only; the game tests bounding boxes.
            if (type.isInstance(entity) && box.contains(entity.pos) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
