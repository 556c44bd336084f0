package com.hypixel.hytale.server.event;

import com.hypixel.hytale.server.entity.Entity;
import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.item.ItemStack;
import com.hypixel.hytale.server.math.Vector3i;

/**
 * Player interaction with a block, an entity or the air; listeners may cancel it.
 */
public class PlayerInteractEvent {
    private final Player player;
    private final InteractionType actionType;
    private final ItemStack itemInHand;
    private final Vector3i targetBlock;
    /**
     * targetBlock and targetEntity are stored as given, so either may be null depending on the
     * interaction.
     */
    private final Entity targetEntity;
    /**
     * Starts false; a listener sets it to cancel the interaction.
     */
    private boolean cancelled;

    public PlayerInteractEvent(Player player, InteractionType actionType,
                               ItemStack itemInHand, Vector3i targetBlock, Entity targetEntity) {
        this.player = player;
        this.actionType = actionType;
        this.itemInHand = itemInHand;
        this.targetBlock = targetBlock;
        this.targetEntity = targetEntity;
    }

    public Player getPlayer() {
        return player;
    }

    public InteractionType getActionType() {
        return actionType;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public Vector3i getTargetBlock() {
        return targetBlock;
    }

    public Entity getTargetEntity() {
        return targetEntity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Kinds of interaction, from a general use or attack to ones aimed at a block or an entity.
     */
    public enum InteractionType {
        USE,
        ATTACK,
        USE_BLOCK,
        USE_ENTITY,
        ATTACK_BLOCK,
        ATTACK_ENTITY
    }
}
