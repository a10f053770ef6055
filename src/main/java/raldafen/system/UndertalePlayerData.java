package raldafen.system;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

/**
 * Attaches Undertale-specific data to players
 * with logic for routes, AUs, and progression
 */
public class UndertalePlayerData {
    
    /**
     * Kept only so save can hand data back to the player's tag; all reads and writes go through data.
     */
    private final class_1657 player;
    private final class_2487 data;
    /**
     * Static map keyed by player UUID, so every UndertalePlayerData built for the same player
     * shares one compound and sees the same values. That compound is the player's own tag, which
     * is written and read with the player.
     */
    private static final Map<UUID, class_2487> playerDataMap = new HashMap<>();
    
    // Canon AUs
    private static final List<String> CANON_AUS = Arrays.asList(
        "Undertale", "Underswap", "Underfell", "Horrortale", "Dusttale"
    );
    
    // Fan AUs
    private static final List<String> FAN_AUS = Arrays.asList(
        "DreamSwap", "Xtale", "Ink", "Error", "Dreamtale",
        "Geno", "Insanity", "Chicken's Insanity", "Infected",
        "Error404", "Omnipotent"
    );
    
    // True reset tier names
    private static final List<String> TIER_NAMES = Arrays.asList(
        "Street-Level", "Enhanced", "Monster", "Soul", "Reset",
        "Route", "Core", "Transcendent", "Universal", "High Universal",
        "Low Sub-Cosmic", "Cosmic", "High Cosmic", "Multi-Cosmic",
        "Hyper Cosmic", "Hyper Cosmic+", "Low Reality", "Reality",
        "Extra Reality", "Complex Reality", "Hyper Reality", "Realities",
        "Cosmic Reality", "Ultimate Reality", "Halo Spheres", "The Halo Tree",
        "Astro Void", "Dreaming", "Nightmare", "Anti", "Halo Level"
    );
    
    public UndertalePlayerData(class_1657 player) {
        this.player = player;
        UUID playerId = player.method_5667();
        // computeIfAbsent returns the existing compound when one is present, so a new wrapper
        // never wipes earlier progress; on first use it takes the compound from the player's tag.
        this.data = playerDataMap.computeIfAbsent(playerId, k -> ((PlayerDataMixinAccessor) player).raldafen$getPlayerData());
    }
    
    public boolean isSystemActive() {
        // Each getter falls back to a default when the key is absent, so a fresh player reads as
        // inactive, Human, level 1, full sanity and stamina, with no AU or route.
        return data.method_10577("undertale_system_active").orElse(false);
    }
    
    public void setSystemActive(boolean active) {
        data.method_10556("undertale_system_active", active);
    }
    
    public String getRace() {
        return data.method_10558("undertale_race").orElse("Human");
    }
    
    public void setRace(String race) {
        data.method_10582("undertale_race", race);
    }
    
    public String getAU() {
        return data.method_10558("undertale_au").orElse("none");
    }
    
    public void setAU(String au) {
        data.method_10582("undertale_au", au);
    }
    
    public String getRoute() {
        return data.method_10558("undertale_route").orElse("none");
    }
    
    public void setRoute(String route) {
        data.method_10582("undertale_route", route);
    }
    
    public int getLevel() {
        return data.method_10550("undertale_level").orElse(1);
    }
    
    public void setLevel(int level) {
        data.method_10569("undertale_level", level);
    }
    
    public int getEXP() {
        return data.method_10550("undertale_exp").orElse(0);
    }
    
    public void setEXP(int exp) {
        data.method_10569("undertale_exp", exp);
    }
    
    public int getSparePoints() {
        return data.method_10550("undertale_spare_points").orElse(0);
    }
    
    public void setSparePoints(int points) {
        data.method_10569("undertale_spare_points", points);
    }
    
    public int getResets() {
        return data.method_10550("undertale_resets").orElse(0);
    }
    
    public void setResets(int resets) {
        data.method_10569("undertale_resets", resets);
    }
    
    public int getTrueResets() {
        return data.method_10550("undertale_true_resets").orElse(0);
    }
    
    public void setTrueResets(int trueResets) {
        data.method_10569("undertale_true_resets", trueResets);
    }
    
    public int getTimelineResets() {
        return data.method_10550("undertale_timeline_resets").orElse(0);
    }
    
    public void setTimelineResets(int timelineResets) {
        data.method_10569("undertale_timeline_resets", timelineResets);
    }
    
    public int getSanity() {
        return data.method_10550("undertale_sanity").orElse(100);
    }
    
    public void setSanity(int sanity) {
        // Sanity is clamped to 0..100 on write, so callers may subtract freely; for example
        // setting 98 - 3 stores 95, and -2 stores 0.
        data.method_10569("undertale_sanity", Math.max(0, Math.min(100, sanity)));
    }
    
    public int getStamina() {
        return data.method_10550("undertale_stamina").orElse(100);
    }
    
    public void setStamina(int stamina) {
        // Same 0..100 clamp as sanity, so regeneration can never push stamina past 100.
        data.method_10569("undertale_stamina", Math.max(0, Math.min(100, stamina)));
    }
    
    public String getSoulType() {
        return data.method_10558("undertale_soul_type").orElse("Determination");
    }
    
    public void setSoulType(String soulType) {
        data.method_10582("undertale_soul_type", soulType);
    }
    
    public int getKillCount() {
        return data.method_10550("undertale_kill_count").orElse(0);
    }
    
    public void setKillCount(int count) {
        data.method_10569("undertale_kill_count", count);
    }
    
    public void addKill() {
        // Read then write with no locking, so concurrent calls for one player could lose a kill.
        setKillCount(getKillCount() + 1);
    }
    
    /**
     * Check if route is complete
     */
    public boolean isRouteComplete() {
        String route = getRoute();
        
        // Route names are matched exactly and case-sensitively; any other value, including "none",
        // is never complete.
        switch (route) {
            case "pacifist":
                return getSparePoints() >= 1000;
            
            case "genocide":
                return getEXP() >= 20;
            
            case "insanity":
                return getEXP() >= 40;
            
            case "neutral":
                // Neutral needs both thresholds at once, for example 12 EXP with 400 spare points
                // is not enough.
                return getEXP() >= 10 && getSparePoints() >= 500;
            
            case "dust":
                return getKillCount() >= 700;
            
            case "error":
                return getKillCount() >= 1000;
            
            default:
                return false;
        }
    }
    
    /**
     * Assign random AU (canon or fan)
     */
    public void assignRandomAU() {
        Random random = new Random();
        String newAU;
        
        // 50% chance for canon vs fan
        if (random.nextBoolean()) {
            // Each list is chosen with equal odds first, so one canon AU comes up with 1/2 * 1/5 =
            // 10% and one fan AU with 1/2 * 1/11, about 4.5%.
            newAU = CANON_AUS.get(random.nextInt(CANON_AUS.size()));
        } else {
            newAU = FAN_AUS.get(random.nextInt(FAN_AUS.size()));
        }
        
        setAU(newAU);
    }
    
    /**
     * Get current tier based on true resets
     */
    public String getCurrentTier() {
        int trueResets = getTrueResets();
        // Counts past the last index stay on the final tier name, so 31 or more true resets all
        // give "Halo Level".
        if (trueResets >= TIER_NAMES.size()) {
            return TIER_NAMES.get(TIER_NAMES.size() - 1);
        }
        // Index 0 is "Street-Level", so a player with no true resets sits on the first tier.
        return TIER_NAMES.get(trueResets);
    }
    
    /**
     * Check if player can access special route
     */
    public boolean canAccessRoute(String route) {
        switch (route) {
            case "dust":
                // Requires 4+ true resets
                return getTrueResets() >= 4;
            
            case "error":
                // Requires 10+ true resets
                return getTrueResets() >= 10;
            
            case "determination":
                // Requires Half-Monster/Monster
                String race = getRace();
                return race.equals("Half-Monster") || race.equals("Monster");
            
            default:
                // Routes without an entry here, including unknown names, are not gated.
                return true; // Other routes always accessible
        }
    }
    
    public void save() {
        // Hands the compound back to the player's tag, which is written with the player.
        ((PlayerDataMixinAccessor) player).raldafen$setPlayerData(data);
    }
}
