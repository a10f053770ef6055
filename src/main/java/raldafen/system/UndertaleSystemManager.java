/*
 * Drives per-tick effects from the Undertale player data: tickPlayer counts down invulnerability
 * timers, refills stamina, drains sanity on the killing routes, then refreshes the tier buffs and
 * the route buffs each call. onPlayerKillMob updates spare points, kill count, EXP and level when
 * a mob dies. The invulnerability map and the Random are static, so they are shared by all
 * players. tickPlayer must run once per tick for the countdowns and the 100-tick effects to hold.
 */
package raldafen.system;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Manages system mechanics like sanity, stamina, invulnerability frames, and route effects
 */
public class UndertaleSystemManager {
    
    /**
     * Ticks left per player object; an entry leaves only when its countdown runs out in
     * tickPlayer.
     */
    private static final Map<class_3222, Integer> invulnerabilityTimers = new HashMap<>();
    private static final Random random = new Random();
    
    /**
     * Main system tick for a player
     */
    public static void tickPlayer(class_3222 player, UndertalePlayerData playerData) {
        // Handle invulnerability timer
        if (invulnerabilityTimers.containsKey(player)) {
            // A stored value of N ends invulnerability on the (N+1)th call: 3 becomes 2, 1, 0 over
            // three ticks, and the fourth tick sees 0.
            int timer = invulnerabilityTimers.get(player);
            if (timer <= 0) {
                // Invulnerability ended
                player.method_5684(false);
                invulnerabilityTimers.remove(player);
            } else {
                invulnerabilityTimers.put(player, timer - 1);
            }
        }
        
        // Stamina regeneration
        if (player.field_6012 % 40 == 0) { // Every 2 seconds
            // Stamina goes up by 2 each time the counter is a multiple of 40, so 96 reaches 100 in
            // two steps and 99 stops at 100.
            int currentStamina = playerData.getStamina();
            if (currentStamina < 100) {
                playerData.setStamina(Math.min(100, currentStamina + 2));
            }
        }
        
        // Route-specific effects
        String route = playerData.getRoute();
        
        // Only these three routes lose sanity; a route of "none" or "pacifist" keeps its sanity.
        if (route.equals("genocide") || route.equals("insanity") || route.equals("dust")) {
            // Slow sanity drain for killer routes
            if (player.field_6012 % 1200 == 0) { // Every 60 seconds
                // setSanity clamps to 0..100, so from 100 an insanity route reaches 49 after 17
                // drains and a genocide route after 51.
                int sanityLoss = route.equals("insanity") ? 3 : 1;
                playerData.setSanity(playerData.getSanity() - sanityLoss);
                
                // Sanity is read again after the clamp so the checks below see the stored value.
                int sanity = playerData.getSanity();
                
                // Low sanity effects
                if (sanity < 50 && random.nextInt(100) < 5) {
                    // Occasional distortion message
                    String[] messages = {
                        "§4You hear whispers in the dark...",
                        "§4The voices are getting louder...",
                        "§4You see shadows moving...",
                        "§4Something is watching you..."
                    };
                    // Roughly a 5% chance per drain once sanity is below 50, with one of four
                    // messages picked at random.
                    player.method_7353(
                        class_2561.method_43470(messages[random.nextInt(messages.length)]),
                        true
                    );
                }
                
                // Random debuffs when sanity is very low
                if (sanity < 25) {
                    // The two rolls are independent, so one drain can give both effects, either,
                    // or neither.
                    if (random.nextInt(100) < 10) {
                        player.method_6092(new class_1293(
                            class_1294.field_5916, 100, 0
                        ));
                    }
                    if (random.nextInt(100) < 5) {
                        player.method_6092(new class_1293(
                            class_1294.field_5919, 60, 0
                        ));
                    }
                }
            }
        }
        
        // Check for true reset/timeline reset buffs
        applyTierBuffs(player, playerData);
        
        // Apply route-specific buffs
        applyRouteBuffs(player, playerData);
    }
    
    /**
     * Apply buffs based on true reset tier
     */
    private static void applyTierBuffs(class_3222 player, UndertalePlayerData playerData) {
        // Both counts are read together because any timeline reset overrides the true-reset
        // branch.
        int trueResets = playerData.getTrueResets();
        int timelineResets = playerData.getTimelineResets();
        
        // Timeline resets give stronger buffs
        if (timelineResets > 0) {
            // Apply buffs based on timeline reset count
            int strengthLevel = Math.min(4, timelineResets);
            // Amplifiers are zero-based, so 2 timeline resets give amplifier 2 and 7 resets are
            // capped at 4.
            int speedLevel = Math.min(4, timelineResets);
            int resistanceLevel = Math.min(4, timelineResets);
            
            // A 100-tick duration renewed on every tick keeps these effects running while the
            // reset counts hold.
            player.method_6092(new class_1293(
                class_1294.field_5910, 100, strengthLevel, true, false
            ));
            player.method_6092(new class_1293(
                class_1294.field_5904, 100, speedLevel, true, false
            ));
            player.method_6092(new class_1293(
                class_1294.field_5907, 100, resistanceLevel, true, false
            ));
            
            // Regeneration is given again only once it has ended: renewed each tick, it would heal
            // each tick.
            if (timelineResets >= 3 && !player.method_6059(class_1294.field_5924)) {
                player.method_6092(new class_1293(
                    class_1294.field_5924, 100, 1, true, false
                ));
            }
        }
        else if (trueResets > 0) {
            // Minor buffs for true resets
            int strengthLevel = Math.min(4, trueResets / 5);
            // With 7 true resets strength is 7/5 = 1 and speed 7/10 = 0, which is skipped; 23
            // resets give strength 4 and speed 2.
            int speedLevel = Math.min(2, trueResets / 10);
            
            // An amplifier of 0 is still a real effect, so the zero case has to be skipped here
            // rather than applied.
            if (strengthLevel > 0) {
                player.method_6092(new class_1293(
                    class_1294.field_5910, 100, strengthLevel, true, false
                ));
            }
            if (speedLevel > 0) {
                player.method_6092(new class_1293(
                    class_1294.field_5904, 100, speedLevel, true, false
                ));
            }
            
            // Resistance at 20+ true resets
            if (trueResets >= 20) {
                player.method_6092(new class_1293(
                    class_1294.field_5907, 100, 1, true, false
                ));
            }
        }
    }
    
    /**
     * Apply route-specific passive buffs
     */
    private static void applyRouteBuffs(class_3222 player, UndertalePlayerData playerData) {
        // Level and route are read once per tick; a route with no case below gets no route buff.
        String route = playerData.getRoute();
        int level = playerData.getLevel();
        
        switch (route) {
            case "pacifist":
                // Regeneration, given again only once it has ended, plus resistance at higher levels
                if (!player.method_6059(class_1294.field_5924)) {
                    player.method_6092(new class_1293(
                        class_1294.field_5924, 100, 0, true, false
                    ));
                }
                // From level 10, the extra effect is renewed every tick alongside the
                // regeneration.
                if (level >= 10) {
                    player.method_6092(new class_1293(
                        class_1294.field_5907, 100, 0, true, false
                    ));
                }
                break;
            
            case "genocide":
            case "insanity":
                // Strength scaling with level
                int strengthBonus = Math.min(3, level / 5);
                // Level 12 gives 12/5 = 2; levels 1 to 4 give 0 and apply nothing; level 15 and
                // above stay at 3.
                if (strengthBonus > 0) {
                    player.method_6092(new class_1293(
                        class_1294.field_5910, 100, strengthBonus, true, false
                    ));
                }
                break;
            
            case "dust":
                // Strength scaling with kill count
                int killCount = playerData.getKillCount();
                // 350 kills give 350/100 = 3; 500 kills and more are capped at 5.
                int dustStrength = Math.min(5, killCount / 100);
                if (dustStrength > 0) {
                    player.method_6092(new class_1293(
                        class_1294.field_5910, 100, dustStrength, true, false
                    ));
                }
                break;
            
            case "error":
                // Speed and jump boost
                if (level >= 5) {
                    player.method_6092(new class_1293(
                        class_1294.field_5904, 100, 1, true, false
                    ));
                }
                if (level >= 10) {
                    player.method_6092(new class_1293(
                        class_1294.field_5913, 100, 1, true, false
                    ));
                }
                break;
                
            case "determination":
                // Strength and resistance
                if (level >= 3) {
                    player.method_6092(new class_1293(
                        class_1294.field_5910, 100, 0, true, false
                    ));
                    player.method_6092(new class_1293(
                        class_1294.field_5907, 100, 0, true, false
                    ));
                }
                break;
        }
    }
    
    /**
     * Schedule the end of invulnerability after the given number of ticks
     */
    public static void scheduleInvulnerabilityEnd(class_3222 player, int ticks) {
        // Overwrites any running countdown rather than adding to it; this only stores the count,
        // and tickPlayer later turns invulnerability off.
        invulnerabilityTimers.put(player, ticks);
    }
    
    /**
     * Handle player killing a mob
     */
    public static void onPlayerKillMob(class_3222 player, UndertalePlayerData playerData) {
        String route = playerData.getRoute();
        
        // Pacifist route - penalize killing
        if (route.equals("pacifist")) {
            // Each pacifist kill costs 50 spare points, floored at 0, so 30 points drop to 0.
            playerData.setSparePoints(Math.max(0, playerData.getSparePoints() - 50));
            player.method_7353(
                class_2561.method_43470("§cYou feel your mercy slipping away..."),
                true
            );
            // Returning here means pacifist kills are never added to the kill count and give no
            // EXP.
            return;
        }
        
        // Kill count for tracking
        playerData.addKill();
        
        // Routes that gain EXP from kills
        int expGain = 0;
        // Routes with no case, such as "none" or "determination", leave expGain at 0 and skip the
        // level update.
        switch (route) {
            case "genocide":
                expGain = 1;
                break;
            case "insanity":
                expGain = 2;
                break;
            case "neutral":
                expGain = 1;
                break;
            case "dust":
                expGain = 3;
                break;
            case "error":
                expGain = 2;
                break;
        }
        
        if (expGain > 0) {
            int currentExp = playerData.getEXP();
            int newExp = currentExp + expGain;
            int oldLevel = playerData.getLevel();
            // Level comes from total EXP, not from the old level: 9 EXP plus 3 is 12, which is
            // level 3.
            int newLevel = calculateLevel(newExp);
            
            playerData.setEXP(newExp);
            // Writes the computed level over any stored one, even when it has not changed.
            playerData.setLevel(newLevel);
            
            // Only a rise prints; with level capped at 20, kills past that point stay silent.
            if (newLevel > oldLevel) {
                player.method_7353(
                    class_2561.method_43470("§e§lLEVEL UP! §fLevel " + newLevel),
                    false
                );
                player.method_7353(
                    class_2561.method_43470("§7EXP: " + newExp),
                    false
                );
            }
        }
    }
    
    /**
     * Calculate level from EXP
     */
    private static int calculateLevel(int exp) {
        // Each 5 EXP adds a level starting from 1: 0 EXP is level 1, 12 EXP is level 3, and 95 EXP
        // or more caps at 20.
        return Math.min(20, 1 + (exp / 5));
    }
}
