// Stand-in for the game's PlayerEntity: a player with a main hand, abilities and saved data.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 extends class_1309 {
    final class_1656 abilities = new class_1656();
    class_1799 mainHand = class_1799.EMPTY;

    class_1657(class_1937 world, String name) {
        super(world, name, 20, 0, 64, 0);
        // As an offline server does, the UUID is made from the name.
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The stack in the hand; the stand-in player has the main hand only. */
    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    /** Sends a message to the player, to the action bar when overlay is true. */
    public void method_7353(class_2561 message, boolean overlay) {
        world.print(overlay ? "[actionbar] " : "[chat] ", message);
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /** Writes the player's own data; mods add theirs here. */
    public void writeCustomDataToNbt(class_2487 nbt) {
    }

    /** Reads the player's own data; mods read theirs here. */
    public void readCustomDataFromNbt(class_2487 nbt) {
    }
}
