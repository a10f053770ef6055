// Stand-in for the game's ItemStack: an item and a count.
package net.minecraft;

public class class_1799 {
    static final class_1799 EMPTY = new class_1799(null, 0);
    final class_1792 item;
    int count;

    class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    boolean isEmpty() {
        return item == null || count <= 0;
    }

    /** Lowers the count. */
    public void method_7934(int amount) {
        count -= amount;
    }
}
