package com.briveren.ultraminer.items;

import com.briveren.ultraminer.PlayerStateManager;
import com.briveren.ultraminer.Ultraminer;
import com.briveren.ultraminer.shapes.Shape;
import com.briveren.ultraminer.shapes.ShapeRegistry;
import com.hypixel.hytale.server.chat.ChatColor;
import com.hypixel.hytale.server.chat.Message;
import com.hypixel.hytale.server.event.PlayerInteractEvent;
import com.hypixel.hytale.server.item.ItemStack;

import java.util.UUID;

/**
 * The shape selector item: use cycles to the next shape, attack to the previous one.
 */
public class ShapeSelectorItem {

    /**
     * The item id of the shape selector.
     */
    public static final String ITEM_ID = "ultraminer:shape_selector";

    private final Ultraminer plugin;

    public ShapeSelectorItem(Ultraminer plugin) {
        this.plugin = plugin;
    }

    /**
     * Changes the player's shape when the selector is used or attacked with, and cancels the
     * interaction; any other item is left alone.
     */
    public void onPlayerInteract(PlayerInteractEvent event) {
        ItemStack item = event.getItemInHand();
        // A null stack is an empty hand. Only an exact id match is handled, and every other item
        // keeps its normal interaction.
        if (item == null || !ITEM_ID.equals(item.getItemId())) {
            return;
        }
        UUID playerId = event.getPlayer().getPlayerRef().getUniqueId();
        ShapeRegistry shapes = plugin.getShapeRegistry();
        PlayerStateManager states = plugin.getPlayerStateManager();
        Shape current = states.getShape(playerId);

        // Only use and attack change the shape. Any other action yields null and leaves both the
        // shape and the event untouched.
        Shape next = switch (event.getActionType()) {
            case USE, USE_BLOCK -> shapes.getNextShape(current);
            case ATTACK, ATTACK_BLOCK -> shapes.getPreviousShape(current);
            default -> null;
        };
        if (next == null) {
            return;
        }
        states.setShape(playerId, next);
        event.getPlayer().sendMessage(Message.of("Shape: " + next.getDisplayName(), ChatColor.GREEN));
        // Cancelled only after a shape change, so the selector's use or attack does nothing else.
        event.setCancelled(true);
    }
}
