// Stand-in for the game's HostileEntity: a hostile mob such as a zombie.
package net.minecraft;

public class class_1588 extends class_1308 {
    class_1588(class_1937 world, String kind, float health, double x, double y, double z) {
        super(world, kind, health, x, y, z);
    }
}
