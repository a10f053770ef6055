// Stand-in for the game itself: a single-player server world with one player, Player, at 0 64 0. Each line of
// input is what the player types in chat; the output is what the player would see.
package net.minecraft;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class GameConsole {
    /** Runs the game on the world folder in args[0] (default "world") until the input ends. */
    public static void run(String[] args, InputStream in, PrintStream out) throws IOException {
        class_3222 player = new class_3222(new class_3218(out), "Player");
        for (Map.Entry<class_5321<?>, List<ItemGroupEvents.ModifyEntries>> tab : ItemGroupEvents.LISTENERS.entrySet()) {
            ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
            tab.getValue().forEach(listener -> listener.modifyEntries(entries));
            out.println("[game] creative tab " + tab.getKey().id() + ": " + entries.items.stream()
                    .map(item -> String.valueOf(class_7923.field_41178.getId(item))).collect(Collectors.joining(" ")));
        }
        Path playerData = Path.of(args.length > 0 ? args[0] : "world", "playerdata");
        Path file = playerData.resolve(player.method_5667() + ".dat");
        if (Files.exists(file)) {
            try (DataInputStream data = new DataInputStream(Files.newInputStream(file))) {
                player.readCustomDataFromNbt(class_2487.read(data));
            }
        }
        class_3244 handler = new class_3244(player);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            handler.handleDecoratedMessage(new class_7471(class_2561.method_43470(line)));
        }
        class_2487 nbt = new class_2487();
        player.writeCustomDataToNbt(nbt);
        Files.createDirectories(playerData);
        try (DataOutputStream data = new DataOutputStream(Files.newOutputStream(file))) {
            nbt.write(data);
        }
    }

    /** Runs one of the game's commands for the player. */
    static void command(class_3222 player, String line) {
        class_2168 source = new class_2168(player);
        class_3218 world = (class_3218) player.world;
        String[] words = line.substring(1).split(" ");
        String feedback;
        try {
            feedback = switch (words[0]) {
                case "give" -> {
                    class_1792 item = class_7923.field_41178.get(class_2960.parse(words[1]));
                    if (item == null) {
                        yield "Unknown item: " + words[1];
                    }
                    player.mainHand = new class_1799(item, Math.min(item.maxCount, words.length > 2 ? Integer.parseInt(words[2]) : 1));
                    yield "Gave " + player.mainHand.count + " " + words[1];
                }
                case "use" -> "Used: " + (player.mainHand.isEmpty() ? class_1269.field_5811
                        : player.mainHand.item.method_7836(world, player, class_1268.field_5808));
                case "gamemode" -> {
                    player.abilities.field_7477 = words[1].equals("creative");
                    yield "Game mode: " + (player.abilities.field_7477 ? "creative" : "survival");
                }
                case "summon" -> {
                    double distance = words.length > 2 ? Double.parseDouble(words[2]) : 2;
                    if (words[1].equals("cow")) {
                        new class_1308(world, "cow", 10, distance, 64, 0);
                    } else if (words[1].equals("zombie")) {
                        new class_1588(world, "zombie", 20, distance, 64, 0);
                    } else {
                        yield "Unknown entity: " + words[1];
                    }
                    yield "Summoned " + words[1] + " " + distance + " blocks east";
                }
                case "attack" -> {
                    class_1308 mob = world.entities.stream().filter(e -> e instanceof class_1308 && e.method_5805())
                            .map(e -> (class_1308) e).min(Comparator.comparingDouble(e -> e.pos.distanceTo(player.pos))).orElse(null);
                    if (mob == null) {
                        yield "No mob to attack";
                    }
                    mob.damage(world, new class_1282(player), Float.parseFloat(words[1]));
                    yield mob.method_5805() ? "Hit " + mob.kind + ": " + mob.health + " health" : "Killed " + mob.kind;
                }
                case "tick" -> {
                    int ticks = Integer.parseInt(words[1]);
                    for (int i = 0; i < ticks; i++) {
                        world.entities.forEach(entity -> entity.field_6012++);
                        player.tick();
                    }
                    yield "Ran " + ticks + " ticks";
                }
                case "look" -> look(player);
                default -> "Unknown command: " + line;
            };
        } catch (RuntimeException e) {
            feedback = "Incorrect argument: " + line;
        }
        for (String part : feedback.split("\n")) {
            source.sendFeedback(class_2561.method_43470(part));
        }
    }

    private static String look(class_3222 player) {
        class_1799 hand = player.mainHand;
        StringBuilder text = new StringBuilder("Hand: ").append(hand.isEmpty() ? "empty"
                : class_7923.field_41178.getId(hand.item) + " x" + hand.count + (hand.item.method_7886(hand) ? " (glint)" : ""));
        text.append("\nGame mode: ").append(player.abilities.field_7477 ? "creative" : "survival");
        text.append("\nInvulnerable: ").append(player.invulnerable);
        text.append("\nVelocity: ").append(player.velocity);
        player.effects.values().forEach(effect -> text.append("\nEffect: ").append(effect.type).append(" ")
                .append(effect.amplifier).append(", ").append(effect.duration).append(" ticks left"));
        player.world.entities.stream().filter(entity -> entity instanceof class_1308).map(entity -> (class_1308) entity)
                .forEach(mob -> text.append("\nMob: ").append(mob.kind).append(" at ").append(mob.pos.distanceTo(player.pos))
                        .append(" blocks, ").append(mob.health).append(" health"));
        return text.toString();
    }
}
