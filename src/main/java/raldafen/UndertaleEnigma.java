/*
 * Mod entry point that builds a single item keyed "raldafen" under the mod id, registers it
 * through registerItem and keeps the result in UNDERTALE_ENIGMA_ITEM, then adds that instance to
 * the entries event for class_7706.field_40197. The listener reads the static field only when the
 * event fires, so the assignment in onInitialize has to happen first.
 */
package raldafen;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import raldafen.item.UndertaleEnigmaItem;

public class UndertaleEnigma implements ModInitializer {
    public static final String MOD_ID = "undertale-enigma";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Stays null until onInitialize assigns it, so any read before mod initialization sees null.
     */
    public static class_1792 UNDERTALE_ENIGMA_ITEM;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing raldafen Mod!");

        class_2960 itemId = class_2960.method_60655(MOD_ID, "raldafen");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        UNDERTALE_ENIGMA_ITEM = registerItem(
                itemKey,
                settings -> new UndertaleEnigmaItem(settings.method_7889(1)),
                new class_1792.class_1793().method_63686(itemKey).method_7889(1)
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
                .register(entries -> entries.method_45421(UNDERTALE_ENIGMA_ITEM));

        LOGGER.info("Undertale Enigma item registered successfully!");
    }

    /**
     * Applies the key to the settings before the factory builds the item, then registers that item
     * under the same key in class_7923.field_41178 and returns the registered value typed as T.
     */
    private static <T extends class_1792> T registerItem(
            class_5321<class_1792> key,
            Function<class_1792.class_1793, T> factory,
            class_1792.class_1793 settings
    ) {
        T item = factory.apply(settings.method_63686(key));
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
