// Stand-in for the game's ItemGroups: the creative tab the mod fills, named by its field.
package net.minecraft;

public class class_7706 {
    public static final class_5321<?> field_40197 =
            new class_5321<>(class_2960.method_60655("minecraft", "item_group"), class_2960.method_60655("minecraft", "field_40197"));
}
