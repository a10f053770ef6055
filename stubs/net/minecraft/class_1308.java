// Stand-in for the game's MobEntity: a living mob such as a cow.
package net.minecraft;

public class class_1308 extends class_1309 {
    class_1308(class_1937 world, String kind, float health, double x, double y, double z) {
        super(world, kind, health, x, y, z);
    }
}
