// Stand-in for the game's DamageSource: who dealt the damage.
package net.minecraft;

public class class_1282 {
    private final class_1297 attacker;

    class_1282(class_1297 attacker) {
        this.attacker = attacker;
    }

    /** The attacking entity. */
    public class_1297 method_5529() {
        return attacker;
    }
}
