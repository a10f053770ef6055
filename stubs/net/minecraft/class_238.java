// Stand-in for the game's Box: an axis-aligned box.
package net.minecraft;

public class class_238 {
    private final class_243 min;
    private final class_243 max;

    private class_238(class_243 min, class_243 max) {
        this.min = min;
        this.max = max;
    }

    /** The box reaching x, y and z blocks from the center on each axis. */
    public static class_238 method_30048(class_243 center, double x, double y, double z) {
        return new class_238(new class_243(center.x - x, center.y - y, center.z - z),
                new class_243(center.x + x, center.y + y, center.z + z));
    }

    boolean contains(class_243 point) {
        // Max is inclusive here; the game's Box excludes it.
        return point.x >= min.x && point.x <= max.x && point.y >= min.y && point.y <= max.y
                && point.z >= min.z && point.z <= max.z;
    }
}
