package raldafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import loader.Loader;

/** Plays the mod through the loader stand-in and the game's console, as a player would. */
class UndertaleEnigmaTest {
    @TempDir
    Path worlds;
    private int worldCount;

    /** Starts the game on a new world folder with the lines as the player's input. */
    private String play(Object... lines) throws Exception {
        return playOn(worlds.resolve("world" + ++worldCount), lines);
    }

    private String playOn(Path world, Object... lines) throws Exception {
        List<String> input = new ArrayList<>();
        for (Object line : lines) {
            if (line instanceof List<?> list) {
                list.forEach(l -> input.add((String) l));
            } else {
                input.add((String) line);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Loader.run(new String[] {world.toString()}, new ByteArrayInputStream(String.join("\n", input).getBytes(StandardCharsets.UTF_8)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static final List<String> ACTIVATE = List.of("/give undertale-enigma:raldafen", "/use");

    private static List<String> kills(int count) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lines.addAll(List.of("/summon zombie", "/attack 20"));
        }
        return lines;
    }

    /** Completes the genocide route (20 EXP) and resets, count times. */
    private static List<String> resets(int count) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lines.add("/genocide");
            lines.addAll(kills(20));
            lines.add("/reset");
        }
        return lines;
    }

    private static List<String> trueResets(int count) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lines.addAll(resets(20));
            lines.add("/truereset");
        }
        return lines;
    }

    private static String find(String output, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(output);
        assertTrue(matcher.find(), regex);
        return matcher.group(1);
    }

    private static String race(String output) {
        return find(output, "\\[chat] You have been assigned the race: (.+)");
    }

    private static String lastStatus(String output, String field) {
        return output.substring(output.lastIndexOf("=== UNDERTALE SYSTEM STATUS ===")).lines()
                .filter(line -> line.startsWith("[chat] " + field + ": ")).findFirst().orElseThrow().substring(field.length() + 9);
    }

    @Test
    void loadRegistersTheGlowingItemInTheCreativeTab() throws Exception {
        String out = play("/give undertale-enigma:raldafen 5", "/look");
        assertTrue(out.startsWith("[game] creative tab minecraft:field_40197: undertale-enigma:raldafen\n"), out);
        assertTrue(out.contains("[game] Hand: undertale-enigma:raldafen x1 (glint)"), out);
    }

    @Test
    void activationBindsThePlayerOnceAndUsesUpTheItem() throws Exception {
        String out = play(ACTIVATE, "/look", ACTIVATE, "/look");
        assertTrue(List.of("Human", "Half-Monster", "Monster").contains(race(out)), out);
        assertTrue(out.contains("[sound] field_14703 0.0 64.0 0.0\n[chat] The Undertale System has been activated!"), out);
        assertTrue(out.contains("[game] Used: SUCCESS\n[game] Hand: empty"), out);
        assertTrue(out.contains("[chat] The Undertale System is already active for you!\n[game] Used: FAIL\n"
                + "[game] Hand: undertale-enigma:raldafen x1"), out);

        String creative = play("/gamemode creative", ACTIVATE, "/look");
        assertTrue(creative.contains("[game] Used: SUCCESS\n[game] Hand: undertale-enigma:raldafen x1"), creative);
    }

    @Test
    void statusAndRouteShowThePlayersState() throws Exception {
        String out = play(ACTIVATE, "/status", "/route");
        assertEquals(race(out), lastStatus(out, "Race"));
        assertEquals("none", lastStatus(out, "Route"));
        assertEquals("100%", lastStatus(out, "Stamina"));
        assertEquals("Street-Level", lastStatus(out, "Current Tier"));
        assertTrue(out.contains("[chat] Current Route: none\n[chat] Available routes: /pacifist, /neutral, /genocide, /insanity"), out);
        assertEquals(!race(out).equals("Human"), out.contains("Special route: /determination"), out);
        assertFalse(out.contains("/dust (True Reset 4+)"), out);
    }

    @Test
    void routesAreGatedAndCannotBeChanged() throws Exception {
        String out = play(ACTIVATE, "/dust", "/error", "/determination", "/genocide", "/pacifist", "/status", "/route");
        assertTrue(out.contains("[chat] Dust route requires True Reset 4+\n[chat] Error route requires True Reset 10+"), out);
        if (race(out).equals("Human")) {
            assertTrue(out.contains("Determination route is only available to Half-Monsters and Monsters\n"
                    + "[chat] Route set to: genocide\n[chat] Kill everything. Leave no one alive.\n"
                    + "[chat] You must complete your current route or reset before changing routes!"), out);
            assertEquals("genocide", lastStatus(out, "Route"));
        } else {
            assertTrue(out.contains("Route set to: determination\n[chat] Your determination will reshape you"), out);
            assertEquals("determination", lastStatus(out, "Route"));
        }
        assertTrue(out.contains("[chat] Route Complete: No"), out);
    }

    @Test
    void spareTakesFiveNearbyPassiveMobsOnPacifistOrNeutral() throws Exception {
        List<String> mobs = new ArrayList<>(Collections.nCopies(6, "/summon cow"));
        mobs.addAll(List.of("/summon cow 11", "/summon zombie 3"));
        String out = play(ACTIVATE, mobs, "/spare", "/genocide", "/neutral", "/spare", "/spare", "/status", "/look");
        assertTrue(out.contains("[chat] You can only spare on Pacifist or Neutral routes!\n[chat] Route set to: genocide"), out);
        assertEquals("0", lastStatus(out, "Spare Points"));

        out = play(ACTIVATE, mobs, "/neutral", "/spare", "/spare", "/spare", "/status", "/look");
        assertTrue(out.contains("[chat] Spared 5 creatures. Gained 50 spare points.\n[chat] Spared 1 creatures. Gained 10 "
                + "spare points.\n[chat] No creatures nearby to spare."), out);
        assertEquals("60", lastStatus(out, "Spare Points"));
        assertTrue(out.contains("[game] Mob: cow at 11.0 blocks, 10.0 health\n[game] Mob: zombie at 3.0 blocks, 20.0 health"), out);
    }

    @Test
    void killsGiveExpAndLevelsByRoute() throws Exception {
        String out = play(ACTIVATE, "/genocide", "/summon zombie", "/attack 5", "/status", kills(5), "/status");
        assertTrue(out.contains("[game] Hit zombie: 15.0 health"), out);
        assertTrue(out.contains("Kill Count: 0\n"), out);
        assertTrue(out.contains("[chat] LEVEL UP! Level 2\n[chat] EXP: 5\n[game] Killed zombie"), out);
        assertEquals("5", lastStatus(out, "Kill Count"));

        out = play(ACTIVATE, "/insanity", kills(3), "/status");
        assertTrue(out.contains("[chat] LEVEL UP! Level 2\n[chat] EXP: 6"), out);

        out = play(ACTIVATE, "/pacifist", Collections.nCopies(5, "/summon cow"), "/spare", kills(1), "/status");
        assertTrue(out.contains("[actionbar] You feel your mercy slipping away...\n[game] Killed zombie"), out);
        assertEquals("0", lastStatus(out, "Spare Points"));
        assertEquals("0", lastStatus(out, "Kill Count"));
    }

    @Test
    void resetsNeedTheirRequirements() throws Exception {
        String out = play(ACTIVATE, "/reset", "/truereset", "/timelinereset", resets(1), resets(1), "/status");
        assertTrue(out.contains("[chat] You must complete your current route before resetting!\n"
                + "[chat] True Reset requires 20 normal resets!\n[chat] Timeline Reset requires 30 True Resets!"), out);
        String au = find(out, "\\[chat] You have unlocked AU: (.+)");
        assertEquals(1, out.split("You have unlocked AU").length - 1, out);
        assertTrue(out.contains("[chat] RESET COMPLETE. Timeline has been rewound.\n[chat] Resets: 2"), out);
        assertEquals(au, lastStatus(out, "AU"));
        assertEquals("0", lastStatus(out, "Kill Count"));

        out = play(ACTIVATE, trueResets(4), "/route", "/dust");
        assertTrue(out.contains("[chat] TRUE RESET COMPLETE!\n[chat] New Tier: Enhanced"), out);
        assertTrue(out.contains("[chat] Advanced route: /dust (True Reset 4+)"), out);
        assertTrue(out.contains("[chat] Route set to: dust"), out);

        out = play(ACTIVATE, trueResets(30), "/timelinereset", resets(1).subList(0, 41), "/timelinereset", "/tick 1", "/status", "/look");
        assertTrue(out.contains("[chat] You must complete your current route before Timeline Reset!"), out);
        assertTrue(out.contains("TIMELINE RESET ACHIEVED !!!\n[chat] You have transcended normal existence...\n"
                + "[chat] Timeline Resets: 1"), out);
        assertEquals("0", lastStatus(out, "True Resets"));
        assertTrue(out.contains("[game] Effect: strength 1, 100 ticks left\n[game] Effect: speed 1, 100 ticks left\n"
                + "[game] Effect: resistance 1, 100 ticks left"), out);
    }

    @Test
    void dodgeMakesAHumanInvulnerableUntilTheTimerEndsAndPushesOthersUp() throws Exception {
        boolean human = false;
        boolean other = false;
        for (int i = 0; i < 40 && !(human && other); i++) {
            String out = play(ACTIVATE, "/dodge", "/look", "/tick 10", "/look", "/tick 1", "/look");
            if (race(out).equals("Human")) {
                human = true;
                assertTrue(out.contains("[actionbar] You dodge with human agility!"), out);
                assertEquals(List.of("true", "true", "false"), out.lines().filter(l -> l.startsWith("[game] Invulnerable: "))
                        .map(l -> l.substring(21)).toList(), out);
            } else {
                other = true;
                assertTrue(out.contains("[actionbar] You phase through the attack!\n[game] Hand: empty\n[game] Game mode: survival\n"
                        + "[game] Invulnerable: false\n[game] Velocity: 0.0 0.5 0.0"), out);
            }
        }
        assertTrue(human && other);

        String out = play(ACTIVATE, Collections.nCopies(6, "/dodge"), "/status", "/tick 39", "/status", "/tick 1", "/status",
                "/tick 400", "/status");
        assertTrue(out.contains("[chat] Not enough stamina to dodge!"), out);
        assertEquals(List.of("0%", "0%", "2%", "22%"), out.lines().filter(l -> l.startsWith("[chat] Stamina: "))
                .map(l -> l.substring(16)).toList());
    }

    @Test
    void thePlayersTickDrainsSanityOnKillerRoutesAndGivesRouteBuffs() throws Exception {
        String out = play(ACTIVATE, "/pacifist", "/tick 1", "/look", "/tick 10", "/look");
        assertTrue(out.contains("[game] Effect: regeneration 0, 100 ticks left"), out);
        assertTrue(out.contains("[game] Effect: regeneration 0, 90 ticks left"), out);

        assertEquals("99%", lastStatus(play(ACTIVATE, "/genocide", "/tick 1200", "/status"), "Sanity"));
        assertEquals("97%", lastStatus(play(ACTIVATE, "/insanity", "/tick 1200", "/status"), "Sanity"));
        assertEquals("100%", lastStatus(play(ACTIVATE, "/neutral", "/tick 1200", "/status"), "Sanity"));
    }

    @Test
    void progressIsKeptWhenTheGameStartsAgain() throws Exception {
        Path world = worlds.resolve("kept");
        String first = playOn(world, ACTIVATE, "/genocide", kills(1));
        String second = playOn(world, "/status", ACTIVATE);
        assertEquals(race(first), lastStatus(second, "Race"));
        assertEquals("genocide", lastStatus(second, "Route"));
        assertEquals("1", lastStatus(second, "Kill Count"));
        assertTrue(second.contains("[chat] The Undertale System is already active for you!"), second);
    }

    @Test
    void unknownSlashTextAndPlayersWhoHaveNotActivatedFallThroughToTheGame() throws Exception {
        String out = play("/status", "hello", ACTIVATE, "/foo", "/status extra", "/status");
        assertTrue(out.contains("[game] Unknown command: /status\n[chat] <Player> hello\n"), out);
        assertTrue(out.contains("[game] Unknown command: /foo\n[game] Unknown command: /status extra\n"
                + "[chat] === UNDERTALE SYSTEM STATUS ==="), out);
    }
}
