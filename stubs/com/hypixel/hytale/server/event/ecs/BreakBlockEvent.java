package com.hypixel.hytale.server.event.ecs;

import com.hypixel.hytale.server.block.BlockFace;
import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.entity.Entity;
import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.item.ItemStack;
import com.hypixel.hytale.server.math.Vector3i;

/**
 * Cancellable event raised when an entity breaks a block; the breaker need not be a player.
 */
public class BreakBlockEvent implements EcsEvent {
    private final Entity entity;
    private final Vector3i targetBlock;
    private final BlockType blockType;
    private final ItemStack itemInHand;
    private final BlockFace blockFace;
    private boolean cancelled;

    /**
     * Without an explicit face, the face defaults to BlockFace.NORTH.
     */
    public BreakBlockEvent(Entity entity, Vector3i targetBlock, BlockType blockType, ItemStack itemInHand) {
        this(entity, targetBlock, blockType, itemInHand, BlockFace.NORTH);
    }

    public BreakBlockEvent(Entity entity, Vector3i targetBlock, BlockType blockType, ItemStack itemInHand, BlockFace blockFace) {
        this.entity = entity;
        this.targetBlock = targetBlock;
        this.blockType = blockType;
        this.itemInHand = itemInHand;
        this.blockFace = blockFace;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    /**
     * Returns null when the breaking entity is not a Player, so check before use.
     */
    public Player getPlayer() {
        return entity instanceof Player player ? player : null;
    }

    public Vector3i getTargetBlock() {
        return targetBlock;
    }

    public BlockType getBlockType() {
        return blockType;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public BlockFace getBlockFace() {
        return blockFace;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
