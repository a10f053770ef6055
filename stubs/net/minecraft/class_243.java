// Stand-in for the game's Vec3d: a point or a vector.
package net.minecraft;

public class class_243 {
    final double x;
    final double y;
    final double z;

    class_243(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    double distanceTo(class_243 other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
