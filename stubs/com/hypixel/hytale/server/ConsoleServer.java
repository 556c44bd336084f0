/*
 * Runs a plugin against a single scripted world. main builds the plugin from its class name, calls
 * preLoad, setup and start, then turns each non-blank input line into a world edit, a printed
 * query, a fired event or a command, and calls shutdown when input ends. Listeners are kept per
 * exact event class and re-sorted by priority on each registration; fire returns the event, so
 * breakBlock can skip the break when a listener cancelled it. Lines that cannot be parsed print
 * Not understood, and the run goes on.
 */
package com.hypixel.hytale.server;

import com.hypixel.hytale.server.block.BlockFace;
import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.chat.Message;
import com.hypixel.hytale.server.command.Command;
import com.hypixel.hytale.server.command.CommandRegistry;
import com.hypixel.hytale.server.command.CommandSender;
import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.event.EventRegistry;
import com.hypixel.hytale.server.event.PlayerConnectEvent;
import com.hypixel.hytale.server.event.PlayerDisconnectEvent;
import com.hypixel.hytale.server.event.PlayerInteractEvent;
import com.hypixel.hytale.server.event.ecs.BreakBlockEvent;
import com.hypixel.hytale.server.item.ItemStack;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.plugin.HytaleLogger;
import com.hypixel.hytale.server.plugin.JavaPlugin;
import com.hypixel.hytale.server.plugin.JavaPluginInit;
import com.hypixel.hytale.server.world.World;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for the game server: a console host that loads one plugin, keeps one world and one
 * player, and turns lines read from standard input into block breaks, item use and commands.
 */
public class ConsoleServer implements EventRegistry, CommandRegistry {

    private record Listener(EventPriority priority, Consumer<Object> consumer) { }

    private final Map<Class<?>, List<Listener>> listeners = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final World world = new World("world");
    private final Player player = new Player(UUID.randomUUID(), "Alex");
    private final CommandSender console = new CommandSender() {
        @Override public String getName() { return "Console"; }
        @Override public void sendMessage(Message message) { System.out.println("[Console] " + message.getContent()); }
        @Override public boolean hasPermission(String permission) { return true; }
        @Override public boolean isPlayer() { return false; }
        @Override public boolean isConsole() { return true; }
    };
    private ItemStack held;

    /**
     * Starts the plugin named by the first argument, with the data folder given second (default
     * run/), plays the lines read from standard input, and shuts the plugin down at their end.
     */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer();
        server.player.setWorld(server.world);
        JavaPluginInit init = new JavaPluginInit(new HytaleLogger(), null, server, server, null,
            Path.of(args.length > 1 ? args[1] : "run"));
        JavaPlugin plugin = Class.forName(args[0]).asSubclass(JavaPlugin.class)
            .getConstructor(JavaPluginInit.class).newInstance(init);
        plugin.preLoad();
        plugin.setup();
        plugin.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.handle(line.trim());
            }
        }
        plugin.shutdown();
    }

    private void handle(String line) {
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "set" -> world.setBlockType(pos(w, 1), new BlockType(w[4]));
                case "fill" -> fill(pos(w, 1), pos(w, 4), new BlockType(w[7]));
                case "get" -> {
                    Vector3i pos = pos(w, 1);
                    System.out.println(pos + ": " + world.getBlockType(pos));
                }
                case "count" -> System.out.println(w[1] + ": " + world.countBlocks(new BlockType(w[1])));
                case "hold" -> held = w[1].equals("none") ? null : new ItemStack(w[1]);
                case "sneak" -> player.setSneaking(w[1].equals("on"));
                case "stamina" -> {
                    if (w.length > 1) {
                        player.setStamina(Double.parseDouble(w[1]));
                    }
                    System.out.println("stamina: " + player.getStamina());
                }
                case "break" -> breakBlock(pos(w, 1), w.length > 4 ? BlockFace.valueOf(w[4].toUpperCase()) : BlockFace.NORTH);
                case "use" -> fire(new PlayerInteractEvent(player, PlayerInteractEvent.InteractionType.USE, held, null, null));
                case "attack" -> fire(new PlayerInteractEvent(player, PlayerInteractEvent.InteractionType.ATTACK, held, null, null));
                case "rejoin" -> {
                    fire(new PlayerDisconnectEvent(player.getPlayerRef(), "rejoin"));
                    fire(new PlayerConnectEvent(player.getPlayerRef()));
                }
                case "console" -> command(console, line.substring(w[0].length()).trim());
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException();
                    }
                    command(player, line);
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Not understood: " + line);
        }
    }

    private static Vector3i pos(String[] w, int from) {
        return new Vector3i(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private void fill(Vector3i a, Vector3i b, BlockType type) {
        Vector3i low = new Vector3i(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        Vector3i high = new Vector3i(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
        for (int x = low.getX(); x <= high.getX(); x++) {
            for (int y = low.getY(); y <= high.getY(); y++) {
                for (int z = low.getZ(); z <= high.getZ(); z++) {
                    world.setBlockType(new Vector3i(x, y, z), type);
                }
            }
        }
    }

    private void breakBlock(Vector3i pos, BlockFace face) {
        BlockType type = world.getBlockType(pos);
        if (type.isAir()) {
            System.out.println("Nothing to break at " + pos);
            return;
        }
        if (!fire(new BreakBlockEvent(player, pos, type, held, face)).isCancelled()) {
            world.breakBlock(pos, player);
            System.out.println("Broke " + type + " at " + pos);
        }
    }

    private void command(CommandSender sender, String line) {
        if (!line.startsWith("/")) {
            throw new IllegalArgumentException();
        }
        String[] words = line.substring(1).split("\\s+");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else {
            command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private <T> T fire(T event) {
        for (Listener listener : listeners.getOrDefault(event.getClass(), List.of())) {
            listener.consumer().accept(event);
        }
        return event;
    }

    @Override
    public <T> void register(Class<T> eventType, Consumer<T> listener) {
        register(eventType, EventPriority.NORMAL, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void register(Class<T> eventType, EventPriority priority, Consumer<T> listener) {
        List<Listener> list = listeners.computeIfAbsent(eventType, type -> new ArrayList<>());
        list.add(new Listener(priority, (Consumer<Object>) listener));
        list.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public void unregisterAll() {
        listeners.clear();
    }

    @Override
    public void registerCommand(Command command) {
        commands.put(command.getName(), command);
    }

    @Override
    public boolean unregisterCommand(String name) {
        return commands.remove(name) != null;
    }

    @Override
    public boolean isCommandRegistered(String name) {
        return commands.containsKey(name);
    }
}
