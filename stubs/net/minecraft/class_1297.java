// Stand-in for the game's Entity: something in a world, with a position, an age in ticks and a velocity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    /** Age in ticks. */
    public int field_6012;
    /** Set when the velocity changed and must be sent to the client. */
    public boolean field_6007;
    final class_1937 world;
    final String kind;
    UUID uuid = UUID.randomUUID();
    final class_243 pos;
    class_243 velocity = new class_243(0, 0, 0);
    boolean invulnerable;
    boolean removed;

    class_1297(class_1937 world, String kind, double x, double y, double z) {
        this.world = world;
        this.kind = kind;
        this.pos = new class_243(x, y, z);
        world.entities.add(this);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.x;
    }

    public double method_23318() {
        return pos.y;
    }

    public double method_23321() {
        return pos.z;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** Whether the entity is alive. */
    public boolean method_5805() {
        return !removed;
    }

    /** Removes the entity from its world. */
    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** Adds to the velocity. */
    public void method_5762(double x, double y, double z) {
        // Unlike the game, this stub does not set field_6007 here.
        velocity = new class_243(velocity.x + x, velocity.y + y, velocity.z + z);
    }
}
