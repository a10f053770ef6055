// Stand-in for the game's Item and its Settings.
package net.minecraft;

public class class_1792 {
    final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    /** Uses the item; a plain item does nothing. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Whether the stack glows. */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public static class class_1793 {
        int maxCount = 64;

        /** Sets the max stack size. */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Sets the registry key the item is registered under; the stand-in's registry takes it from the call. */
        public class_1793 method_63686(class_5321<class_1792> key) {
            // Ignores the key; the game's settings store it.
            return this;
        }
    }
}
