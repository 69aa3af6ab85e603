// Stand-in for the host's part (Fabric Loader starting Minecraft 1.21.1): reads fabric.mod.json, calls the
// mod's entry points, then runs one game tick for each line of standard input. See README.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.galnolio.parkourmaster.JumpSwingState;
import com.galnolio.parkourmaster.RollState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4050;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

/** One game: a server with its world and player, and a client with its own world and player of the same UUID. */
public class Launcher {
    private static final Map<String, Integer> KEYS = Map.of("SPACE", GLFW.GLFW_KEY_SPACE, "LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT,
        "W", GLFW.GLFW_KEY_W, "S", GLFW.GLFW_KEY_S, "R", GLFW.GLFW_KEY_R, "LEFT_CONTROL", GLFW.GLFW_KEY_LEFT_CONTROL);
    /** The scaled window height of an 854x480 window at GUI scale 2. */
    private static final int SCREEN_HEIGHT = 240;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3222 serverPlayer;
    public final class_310 client;
    public final class_1657 player;
    private int tick;

    public Launcher() throws ReflectiveOperationException {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
            Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();

        UUID uuid = UUID.randomUUID();
        serverPlayer = new class_3222(uuid, new class_1937(false));
        server.method_3760().method_14571().add(serverPlayer);
        client = new class_310();
        client.field_1687 = new class_1937(true);
        client.field_1724 = player = new class_1657(uuid, client.field_1687);
        for (class_1657 each : List.of(player, serverPlayer)) {
            each.setPosition(0.5, 64, 0.5);
            each.setOnGround(true);
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** The Food & Drink tab's entries and the key bindings the mod registered. */
    public String describe() {
        ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).listeners().forEach(listener -> listener.modifyEntries(entries));
        StringBuilder out = new StringBuilder("Food & Drink tab:");
        for (class_1792 item : entries.items) out.append(' ').append(class_7923.field_41178.getId(item)).append(" (stacks to ").append(item.maxCount()).append(')');
        out.append("\nKey bindings:");
        for (class_304 key : KeyBindingHelper.REGISTERED) out.append(' ').append(key.translationKey).append(' ').append(key.code).append(' ').append(key.category).append(';');
        return out.toString();
    }

    /** Runs one game tick with the words of one input line, and tells what came of it. */
    public String tick(String line) {
        tick++;
        player.move();
        Set<Integer> held = new HashSet<>();
        boolean wall = false;
        boolean screen = false;
        float forward = 0;
        String[] words = line.trim().split("\\s+");
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (KEYS.containsKey(word)) {
                held.add(KEYS.get(word));
                if (word.equals("W")) forward = 1;
                if (word.equals("S")) forward = -1;
            } else if (word.equals("ground") || word.equals("air")) {
                player.setOnGround(word.equals("ground"));
            } else if (word.equals("wall")) {
                wall = true;
            } else if (word.equals("screen")) {
                screen = true;
            } else if (word.equals("drink")) {
                drink(words[++i]);
            } else if (List.of("look", "vel", "pos", "bars", "break").contains(word)) {
                double x = Double.parseDouble(words[++i]);
                double y = Double.parseDouble(words[++i]);
                double z = Double.parseDouble(words[++i]);
                switch (word) {
                    case "look" -> player.setLook(new class_243(x, y, z).method_1029());
                    case "vel" -> player.method_18800(x, y, z);
                    case "pos" -> player.setPosition(x, y, z);
                    default -> {
                        class_2338 pos = new class_2338((int) x, (int) y, (int) z);
                        class_2248 block = word.equals("bars") ? class_2246.field_10576 : null;
                        client.field_1687.setBlock(pos, block);
                        serverPlayer.method_5770().setBlock(pos, block);
                    }
                }
            } else if (!word.isEmpty()) {
                throw new IllegalArgumentException("unknown word: " + word);
            }
        }
        for (class_304 key : class_304.ALL) key.setPressed(held.contains(key.code));
        player.field_6250 = forward;
        player.field_5976 = wall;
        client.field_1755 = screen ? "screen" : null;

        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
        // The movement packet.
        class_243 pos = player.position();
        class_243 vel = player.method_18798();
        serverPlayer.setPosition(pos.field_1352, pos.field_1351, pos.field_1350);
        serverPlayer.method_18800(vel.field_1352, vel.field_1351, vel.field_1350);
        serverPlayer.setOnGround(player.method_24828());
        serverPlayer.field_6017 = player.field_6017;
        // Delivery, server tasks and the server tick all run right here, inside the same call as
        // the client tick, where Minecraft passes packets over a connection to a server thread.
        ClientPlayNetworking.deliver(server, serverPlayer);
        server.runTasks();
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(server));
        player.tickEffects();
        class_332 hud = new class_332(SCREEN_HEIGHT);
        // The tick counter is passed as null, where Fabric passes a real one, so any listener that
        // calls a method on it would throw here.
        HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(hud, null));

        return String.format(Locale.ROOT, "%d: client %s | hud %s | server %s | server roll %s swing %s", tick, describe(player),
            String.join(", ", hud.drawn), describe(serverPlayer), RollState.isRolling(serverPlayer), JumpSwingState.isSwinging(serverPlayer));
    }

    private static String describe(class_1657 player) {
        class_243 v = player.method_18798();
        return String.format(Locale.ROOT, "vel %.3f %.3f %.3f %s%s", v.field_1352, v.field_1351, v.field_1350,
            player.getPose() == class_4050.field_18079 ? "swimming" : "standing", player.isSprinting() ? " sprinting" : "");
    }

    /** The player drinks the item: it gets the effects of the item's potion contents. */
    private void drink(String id) {
        String[] parts = id.split(":", 2);
        class_1792 item = parts.length < 2 ? null : class_7923.field_41178.get(class_2960.method_60655(parts[0], parts[1]));
        class_1844 contents = item == null ? null : item.component(class_9334.field_49651);
        if (contents == null) throw new IllegalArgumentException("not a drink: " + id);
        for (class_1293 effect : contents.potion().value().effects()) {
            // In Minecraft the server applies a drink's effects and syncs them to the client; here
            // they go straight onto the client player, and the server player never gets them.
            player.addEffect(new class_1293(effect.effect(), effect.duration(), effect.method_5578()));
        }
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Launcher game = new Launcher();
        System.out.println(game.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                System.out.println(game.tick(line));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }
}
