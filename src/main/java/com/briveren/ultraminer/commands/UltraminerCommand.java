/*
 * Handles the /ultraminer chat command for players. It reads the first argument as a subcommand,
 * lowercased and defaulting to toggle, then reads or writes that player's entry in the plugin's
 * PlayerStateManager and looks shapes up in its ShapeRegistry. All state is keyed by the player's
 * UUID, so the command holds nothing of its own beyond the plugin reference. Replies go back to
 * the sender as coloured chat messages, and sendEnabled gives the shared on/off reply.
 */
package com.briveren.ultraminer.commands;

import com.briveren.ultraminer.PlayerStateManager;
import com.briveren.ultraminer.Ultraminer;
import com.briveren.ultraminer.shapes.Shape;
import com.briveren.ultraminer.shapes.ShapeRegistry;
import com.hypixel.hytale.server.chat.ChatColor;
import com.hypixel.hytale.server.chat.Message;
import com.hypixel.hytale.server.command.Command;
import com.hypixel.hytale.server.command.CommandSender;
import com.hypixel.hytale.server.entity.Player;

import java.util.UUID;

/**
 * The /ultraminer command: turns ultramining on or off, chooses the shape and shows the state.
 */
public class UltraminerCommand extends Command {

    /**
     * Read on every call to reach the plugin's shared state manager, shape registry and config.
     */
    private final Ultraminer plugin;

    public UltraminerCommand(Ultraminer plugin) {
        super("ultraminer");
        this.plugin = plugin;
    }

    /**
     * Runs a subcommand for a player; the console is refused.
     */
    @Override
    public void execute(CommandSender sender, String[] args) {
        // A non-player sender gets an error and no state changes, since every subcommand below
        // needs the player's UUID.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Message.of("Only players can use /ultraminer.", ChatColor.RED));
            return;
        }
        UUID playerId = player.getPlayerRef().getUniqueId();
        PlayerStateManager states = plugin.getPlayerStateManager();
        ShapeRegistry shapes = plugin.getShapeRegistry();
        // Only the subcommand word is lowercased here; args[1] reaches getShape exactly as typed.
        String sub = args.length == 0 ? "toggle" : args[0].toLowerCase();

        switch (sub) {
            // The reply reports whatever boolean toggle returns.
            case "toggle" -> sendEnabled(sender, states.toggle(playerId));
            case "on", "off" -> {
                states.setEnabled(playerId, sub.equals("on"));
                sendEnabled(sender, sub.equals("on"));
            }
            case "shape" -> {
                // A missing id is handled like an unknown one, so both get the list of valid ids
                // and leave the shape unchanged.
                Shape shape = args.length > 1 ? shapes.getShape(args[1]) : null;
                if (shape == null) {
                    sender.sendMessage(Message.of("Unknown shape. Shapes: "
                        + String.join(", ", shapes.getShapeIds()), ChatColor.RED));
                    return;
                }
                states.setShape(playerId, shape);
                sender.sendMessage(Message.of("Shape set to " + shape.getDisplayName() + ".", ChatColor.GREEN));
            }
            case "shapes" -> {
                Shape current = states.getShape(playerId);
                for (Shape shape : shapes.getAllShapes()) {
                    // This is an identity comparison, so the mark appears only when the registry
                    // holds the very Shape object the state returned.
                    String mark = shape == current ? " (current)" : "";
                    sender.sendMessage(Message.of(shape.getId() + " - " + shape.getDisplayName() + mark,
                        ChatColor.YELLOW));
                }
            }
            case "status" -> {
                sendEnabled(sender, states.isEnabled(playerId));
                sender.sendMessage(Message.of("Shape: " + states.getShape(playerId).getDisplayName(),
                    ChatColor.YELLOW));
                long cooldown = states.getRemainingCooldown(playerId, plugin.getConfig().getCooldownTicks());
                // Nothing is printed when the remaining cooldown is zero or below.
                if (cooldown > 0) {
                    sender.sendMessage(Message.of("Cooldown: " + cooldown + " ms", ChatColor.GRAY));
                }
            }
            // Any other first word, including a misspelt one, only prints the usage line and
            // changes no state.
            default -> sender.sendMessage(Message.of(
                "Usage: /ultraminer [toggle|on|off|shape <id>|shapes|status]", ChatColor.GRAY));
        }
    }

    /**
     * Shared reply for toggle, on, off and status; it reports the boolean it is given rather than
     * reading the state again.
     */
    private void sendEnabled(CommandSender sender, boolean enabled) {
        sender.sendMessage(enabled
            ? Message.of("Ultraminer is on.", ChatColor.GREEN)
            : Message.of("Ultraminer is off.", ChatColor.RED));
    }
}
