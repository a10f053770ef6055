/*
 * Turns exact slash text from chat into actions on an UndertalePlayerData built fresh for the
 * player, and answers each with chat messages. handleCommand returns true only for a recognised
 * command from an active player, which the chat hook uses to cancel normal processing. Routes are
 * chosen from a "none" state, and only the reset handlers put it back. Resets form a ladder where
 * 20 resets unlock a True Reset and 30 True Resets unlock a Timeline Reset, each one clearing the
 * counters below it.
 */
package raldafen.system;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class UndertaleCommands {
    
    /**
     * Rebuilds the data and checks isSystemActive itself, so a call from anywhere gets false for
     * an inactive player.
     */
    public static boolean handleCommand(class_3222 player, String command) {
        UndertalePlayerData playerData = new UndertalePlayerData(player);
        
        if (!playerData.isSystemActive()) {
            return false;
        }
        
        // The whole text is lower-cased and matched exactly: "/Status" shows the status, while
        // "/status now" or a trailing space reaches default and returns false.
        switch (command.toLowerCase()) {
            case "/status":
                showStatus(player, playerData);
                return true;
                
            case "/route":
                showRouteInfo(player, playerData);
                return true;
                
            case "/pacifist":
                setRoute(player, playerData, "pacifist");
                return true;
                
            case "/neutral":
                setRoute(player, playerData, "neutral");
                return true;
                
            case "/genocide":
                setRoute(player, playerData, "genocide");
                return true;
                
            case "/insanity":
                setRoute(player, playerData, "insanity");
                return true;
                
            case "/dust":
                setRoute(player, playerData, "dust");
                return true;
                
            case "/error":
                setRoute(player, playerData, "error");
                return true;
                
            case "/determination":
                setRoute(player, playerData, "determination");
                return true;
                
            case "/spare":
                spareNearbyMobs(player, playerData);
                return true;
                
            case "/reset":
                performReset(player, playerData);
                return true;
                
            case "/truereset":
                performTrueReset(player, playerData);
                return true;
                
            case "/timelinereset":
                performTimelineReset(player, playerData);
                return true;
                
            case "/dodge":
                performDodge(player, playerData);
                return true;
                
            // Any unmatched text returns false, which lets the chat hook pass it on to normal
            // handling.
            default:
                return false;
        }
    }
    
    /**
     * Sends one line per stored value in a fixed order, with a percent sign after sanity and
     * stamina.
     */
    private static void showStatus(class_3222 player, UndertalePlayerData playerData) {
        player.method_7353(class_2561.method_43470("§d=== UNDERTALE SYSTEM STATUS ==="), false);
        player.method_7353(class_2561.method_43470("§eRace: §f" + playerData.getRace()), false);
        player.method_7353(class_2561.method_43470("§eAU: §f" + playerData.getAU()), false);
        player.method_7353(class_2561.method_43470("§eRoute: §f" + playerData.getRoute()), false);
        player.method_7353(class_2561.method_43470("§eLevel: §f" + playerData.getLevel()), false);
        player.method_7353(class_2561.method_43470("§eEXP: §f" + playerData.getEXP()), false);
        player.method_7353(class_2561.method_43470("§eSpare Points: §f" + playerData.getSparePoints()), false);
        player.method_7353(class_2561.method_43470("§eResets: §f" + playerData.getResets()), false);
        player.method_7353(class_2561.method_43470("§eTrue Resets: §f" + playerData.getTrueResets()), false);
        player.method_7353(class_2561.method_43470("§eTimeline Resets: §f" + playerData.getTimelineResets()), false);
        player.method_7353(class_2561.method_43470("§eSanity: §f" + playerData.getSanity() + "%"), false);
        player.method_7353(class_2561.method_43470("§eStamina: §f" + playerData.getStamina() + "%"), false);
        player.method_7353(class_2561.method_43470("§eSoul Type: §f" + playerData.getSoulType()), false);
        player.method_7353(class_2561.method_43470("§eCurrent Tier: §f" + playerData.getCurrentTier()), false);
        player.method_7353(class_2561.method_43470("§eKill Count: §f" + playerData.getKillCount()), false);
    }
    
    /**
     * With no route chosen it lists the four base routes and adds each special route only when
     * canAccessRoute allows it; otherwise it reports isRouteComplete and points to /reset when
     * that is true.
     */
    private static void showRouteInfo(class_3222 player, UndertalePlayerData playerData) {
        String currentRoute = playerData.getRoute();
        player.method_7353(class_2561.method_43470("§d=== ROUTE INFORMATION ==="), false);
        player.method_7353(class_2561.method_43470("§eCurrent Route: §f" + currentRoute), false);
        
        // "none" is what activation and every reset handler store, meaning no route is chosen yet.
        if (currentRoute.equals("none")) {
            player.method_7353(class_2561.method_43470("§7Available routes: /pacifist, /neutral, /genocide, /insanity"), false);
            
            if (playerData.canAccessRoute("determination")) {
                player.method_7353(class_2561.method_43470("§7Special route: /determination (Half-Monster/Monster only)"), false);
            }
            
            if (playerData.canAccessRoute("dust")) {
                player.method_7353(class_2561.method_43470("§7Advanced route: /dust (True Reset 4+)"), false);
            }
            
            if (playerData.canAccessRoute("error")) {
                player.method_7353(class_2561.method_43470("§7Master route: /error (True Reset 10+)"), false);
            }
        } else {
            boolean complete = playerData.isRouteComplete();
            player.method_7353(class_2561.method_43470("§eRoute Complete: §f" + (complete ? "Yes" : "No")), false);
            
            if (complete) {
                player.method_7353(class_2561.method_43470("§aYou can use /reset to complete this timeline!"), false);
            }
        }
    }
    
    /**
     * Choosing is allowed only from "none"; a chosen route stays until a reset handler sets it
     * back, and /reset itself needs the route to be complete.
     */
    private static void setRoute(class_3222 player, UndertalePlayerData playerData, String route) {
        // A route must not already be chosen
        if (!playerData.getRoute().equals("none")) {
            player.method_7353(class_2561.method_43470("§cYou must complete your current route or reset before changing routes!"), false);
            return;
        }
        
        // Check if route is accessible
        if (!playerData.canAccessRoute(route)) {
            // Only these three routes get a reason; any other route that canAccessRoute rejects
            // returns without a message.
            switch (route) {
                case "dust":
                    player.method_7353(class_2561.method_43470("§cDust route requires True Reset 4+"), false);
                    break;
                case "error":
                    player.method_7353(class_2561.method_43470("§cError route requires True Reset 10+"), false);
                    break;
                case "determination":
                    player.method_7353(class_2561.method_43470("§cDetermination route is only available to Half-Monsters and Monsters"), false);
                    break;
            }
            return;
        }
        
        playerData.setRoute(route);
        // save() runs right after setRoute so the new route is stored before the messages go out.
        playerData.save();
        
        player.method_7353(class_2561.method_43470("§aRoute set to: §e" + route), false);
        
        // Route-specific messages
        switch (route) {
            case "pacifist":
                player.method_7353(class_2561.method_43470("§7Spare monsters to gain spare points. Look at passive mobs to spare them instantly."), false);
                break;
            case "genocide":
                player.method_7353(class_2561.method_43470("§cKill everything. Leave no one alive."), false);
                break;
            case "insanity":
                player.method_7353(class_2561.method_43470("§4The voices grow louder... kill for power, but lose your mind."), false);
                break;
            case "determination":
                player.method_7353(class_2561.method_43470("§6Your determination will reshape you into something more..."), false);
                break;
        }
    }
    
    private static void spareNearbyMobs(class_3222 player, UndertalePlayerData playerData) {
        // Sparing needs the pacifist or neutral route; any other value, including "none", is
        // refused.
        if (!playerData.getRoute().equals("pacifist") && !playerData.getRoute().equals("neutral")) {
            player.method_7353(class_2561.method_43470("§cYou can only spare on Pacifist or Neutral routes!"), false);
            return;
        }
        
        class_238 searchBox = class_238.method_30048(player.method_19538(), 10.0, 10.0, 10.0);
        // Collects class_1308 entities in the box built by method_30048 around method_19538() with
        // 10.0 for each size, keeping those where method_5805() is true and that are not
        // class_1588.
        List<class_1308> mobs = player.method_37908().method_8390(class_1308.class, searchBox, 
            mob -> mob.method_5805() && !(mob instanceof class_1588));
        
        int spared = 0;
        for (class_1308 mob : mobs) {
            if (spared >= 5) break; // At most five mobs per use
            
            // Spare the mob by removing it from the world
            mob.method_31472();
            spared++;
        }
        
        if (spared > 0) {
            // Each spared mob is worth 10 points, capped at 1000 in total: with 950 stored,
            // sparing 3 stores 1000, yet the message still reports 30 gained.
            int points = spared * 10;
            playerData.setSparePoints(Math.min(1000, playerData.getSparePoints() + points));
            player.method_7353(class_2561.method_43470("§aSpared " + spared + " creatures. Gained " + points + " spare points."), false);
        } else {
            player.method_7353(class_2561.method_43470("§7No creatures nearby to spare."), false);
        }
    }
    
    private static void performReset(class_3222 player, UndertalePlayerData playerData) {
        // A route that is not complete leaves every value unchanged.
        if (!playerData.isRouteComplete()) {
            player.method_7353(class_2561.method_43470("§cYou must complete your current route before resetting!"), false);
            return;
        }
        
        // Check if this is the first reset (AU assignment)
        if (playerData.getResets() == 0 && playerData.getAU().equals("none")) {
            // Only the first reset with no AU set assigns one, and the check reads the count
            // before it is raised below, so later resets keep that AU.
            playerData.assignRandomAU();
            player.method_7353(class_2561.method_43470("§dYou have unlocked AU: §e" + playerData.getAU()), false);
        }
        
        // Reset current stats but keep progress
        playerData.setRoute("none");
        // Level goes back to 1 and EXP, spare points and kill count to 0, while race, AU, soul
        // type and stamina are kept.
        playerData.setEXP(0);
        playerData.setSparePoints(0);
        playerData.setKillCount(0);
        playerData.setLevel(1);
        
        // Increment reset count
        playerData.setResets(playerData.getResets() + 1);
        
        // Restore some sanity
        playerData.setSanity(Math.min(100, playerData.getSanity() + 20));
        
        // By this point resets has been raised and sanity has risen by 20, capped at 100, so 50
        // became 70 and 90 became 100.
        player.method_7353(class_2561.method_43470("§6RESET COMPLETE. Timeline has been rewound."), false);
        player.method_7353(class_2561.method_43470("§7Resets: " + playerData.getResets()), false);
    }
    
    private static void performTrueReset(class_3222 player, UndertalePlayerData playerData) {
        // Needs at least 20 resets but, unlike /reset and /timelinereset, no completed route.
        if (playerData.getResets() < 20) {
            player.method_7353(class_2561.method_43470("§cTrue Reset requires 20 normal resets!"), false);
            return;
        }
        
        playerData.setTrueResets(playerData.getTrueResets() + 1);
        
        // Full reset but keep True Reset progress
        playerData.setRoute("none");
        playerData.setEXP(0);
        playerData.setSparePoints(0);
        playerData.setKillCount(0);
        playerData.setLevel(1);
        // Clearing resets means twenty more /reset uses before the next True Reset; race, AU and
        // soul type are kept.
        playerData.setResets(0);
        playerData.setSanity(100);
        playerData.setStamina(100);
        
        // Tier after the True Reset
        String newTier = playerData.getCurrentTier();
        
        player.method_7353(class_2561.method_43470("§d§lTRUE RESET COMPLETE!"), false);
        player.method_7353(class_2561.method_43470("§eNew Tier: §f" + newTier), false);
        player.method_7353(class_2561.method_43470("§7You feel significantly more powerful..."), false);
    }
    
    private static void performTimelineReset(class_3222 player, UndertalePlayerData playerData) {
        // The True Reset count is checked before route completion, so a player short on both sees
        // only this message.
        if (playerData.getTrueResets() < 30) {
            player.method_7353(class_2561.method_43470("§cTimeline Reset requires 30 True Resets!"), false);
            return;
        }
        
        if (!playerData.isRouteComplete()) {
            player.method_7353(class_2561.method_43470("§cYou must complete your current route before Timeline Reset!"), false);
            return;
        }
        
        // Raised before the wipe below; apart from this counter, only race, AU and soul type are
        // left as they were.
        playerData.setTimelineResets(playerData.getTimelineResets() + 1);
        
        // Complete reset back to True Reset 0
        playerData.setRoute("none");
        playerData.setEXP(0);
        playerData.setSparePoints(0);
        playerData.setKillCount(0);
        playerData.setLevel(1);
        playerData.setResets(0);
        // Both resets and True Resets return to 0, so each further Timeline Reset needs 30 new
        // True Resets, that is at least 30 × 20 = 600 resets.
        playerData.setTrueResets(0);
        playerData.setSanity(100);
        playerData.setStamina(100);
        
        player.method_7353(class_2561.method_43470("§5§k§l!!!§r §d§lTIMELINE RESET ACHIEVED§r §5§k§l!!!"), false);
        player.method_7353(class_2561.method_43470("§eYou have transcended normal existence..."), false);
        player.method_7353(class_2561.method_43470("§7Timeline Resets: " + playerData.getTimelineResets()), false);
    }
    
    private static void performDodge(class_3222 player, UndertalePlayerData playerData) {
        // Costs 20 per use and refuses below 20, so stamina never goes negative here: from 100 a
        // player gets five dodges, ending at 0.
        if (playerData.getStamina() < 20) {
            player.method_7353(class_2561.method_43470("§cNot enough stamina to dodge!"), false);
            return;
        }
        
        // Consume stamina
        playerData.setStamina(playerData.getStamina() - 20);
        
        String race = playerData.getRace();
        // Compares with the exact "Human" string the activating item assigns; Half-Monster and
        // Monster both take the else branch.
        if (race.equals("Human")) {
            // Normal dodge - brief invulnerability
            player.method_5684(true);
            // Schedule the end of the invulnerability
            UndertaleSystemManager.scheduleInvulnerabilityEnd(player, 10);
            player.method_7353(class_2561.method_43470("§aYou dodge with human agility!"), true);
        } else {
            // Upward push, marked so the velocity is sent to the client
            player.method_5762(0.0, 0.5, 0.0);
            player.field_6007 = true;
            player.method_7353(class_2561.method_43470("§aYou phase through the attack!"), true);
        }
    }
}
