/*
 * Item whose use switches on the Undertale system for a player. When world.field_9236 is false, it
 * builds UndertalePlayerData and refuses with a message if the system is already active. Otherwise
 * activateUndertaleSystem writes and saves the starting values, then a sound plays, one is taken
 * from the stack unless method_31549().field_7477 is set, and a confirmation is sent. Once the
 * system is active, using the item again only reports that and leaves the stack alone.
 */
package raldafen.item;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import raldafen.system.UndertalePlayerData;

public class UndertaleEnigmaItem extends class_1792 {
    public UndertaleEnigmaItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        // When world.field_9236 is true nothing is changed and field_5812 is returned.
        if (!world.field_9236) {
            // Get player's Undertale data
            UndertalePlayerData playerData = new UndertalePlayerData(user);
            
            // Check if system is already active
            if (playerData.isSystemActive()) {
                user.method_7353(class_2561.method_43470("§cThe Undertale System is already active for you!"), false);
                // Returns field_5814 instead of field_5812 and leaves the stack untouched.
                return class_1269.field_5814;
            }
            
            // Activate the system
            activateUndertaleSystem(user, playerData);
            
            // Play activation sound
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 1.0F, 1.0F);
            
            // Consume the item
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }
            
            user.method_7353(class_2561.method_43470("§dThe Undertale System has been activated! You are now bound to the multiverse..."), false);
        }
        
        return class_1269.field_5812;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Always glows
    }

    private void activateUndertaleSystem(class_1657 player, UndertalePlayerData playerData) {
        // Set system as active
        playerData.setSystemActive(true);
        
        // Assign random race
        String[] races = {"Human", "Half-Monster", "Monster"};
        // nextInt(3) gives 0, 1 or 2, so each race is equally likely; a new Random is made per
        // activation.
        String race = races[new Random().nextInt(races.length)];
        playerData.setRace(race);
        
        // Set initial stats
        playerData.setLevel(1);
        // "none" is the value the route commands test for, so a freshly activated player can pick
        // a route at once.
        playerData.setRoute("none");
        playerData.setAU("none");
        playerData.setSanity(100);
        playerData.setStamina(100);
        playerData.setSoulType("Determination");
        
        // Save data
        playerData.save();
        
        // Send welcome message
        player.method_7353(class_2561.method_43470("§aYou have been assigned the race: §e" + race), false);
        player.method_7353(class_2561.method_43470("§7Use /route to select your path, /status to view your information."), false);
    }
}
