// Stand-in for the game's LivingEntity: an entity with health and status effects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    float health;
    final Map<String, class_1293> effects = new LinkedHashMap<>();

    class_1309(class_1937 world, String kind, float health, double x, double y, double z) {
        super(world, kind, x, y, z);
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /** Takes the damage; at 0 health the entity dies and leaves the world. */
    public boolean damage(class_3218 world, class_1282 source, float amount) {
        // Ignores source and invulnerability; the game can refuse the hit and return false.
        health = Math.max(0, health - amount);
        if (health <= 0) {
            method_31472();
        }
        return true;
    }

    /** Whether the entity has an effect of the kind. */
    public boolean method_6059(String type) {
        return effects.containsKey(type);
    }

    /** Adds an effect; one of the same kind stays when it is stronger, or as strong and longer. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.type);
        if (old != null && (old.amplifier > effect.amplifier
                || old.amplifier == effect.amplifier && old.duration >= effect.duration)) {
            return false;
        }
        effects.put(effect.type, effect);
        return true;
    }
}
