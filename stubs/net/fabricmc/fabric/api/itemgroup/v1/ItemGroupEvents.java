// Stand-in for Fabric API's ItemGroupEvents: listeners that add items to the game's creative tabs.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    /** The listeners of each tab, which the game runs to fill it. */
    public static final Map<class_5321<?>, List<ModifyEntries>> LISTENERS = new LinkedHashMap<>();

    /** The event that fills the tab under the key. */
    public static Event modifyEntriesEvent(class_5321<?> group) {
        return listener -> LISTENERS.computeIfAbsent(group, key -> new ArrayList<>()).add(listener);
    }

    public interface Event {
        void register(ModifyEntries listener);
    }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    /** The items put in a tab. */
    public static final class Entries {
        public final List<class_1792> items = new ArrayList<>();

        public void method_45421(class_1792 item) {
            items.add(item);
        }
    }
}
