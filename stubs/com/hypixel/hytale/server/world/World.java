package com.hypixel.hytale.server.world;

import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.player.PlayerRef;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A named world holding blocks, players, spawn point and time.
 */
public class World {
    private final String name;
    private final Map<Vector3i, BlockType> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Runs the runnable at once on the calling thread rather than queueing it.
     */
    public void execute(Runnable runnable) {
        runnable.run();
    }

    public Collection<PlayerRef> getPlayers() {
        return Collections.emptyList();
    }

    public double getSpawnX() { return 0; }
    /**
     * The default spawn is at (0, 64, 0).
     */
    public double getSpawnY() { return 64; }
    public double getSpawnZ() { return 0; }
    public void setSpawn(double x, double y, double z) { }

    public long getTime() { return 0; }
    public void setTime(long time) { }

    /**
     * The stored block type, or "hytale:air" where nothing is stored.
     */
    public BlockType getBlockType(Vector3i pos) {
        return blocks.getOrDefault(pos, new BlockType("hytale:air"));
    }

    public BlockType getBlockType(int x, int y, int z) {
        // Wraps the coordinates in a Vector3i and uses the vector lookup.
        return getBlockType(new Vector3i(x, y, z));
    }

    /**
     * Stores the block type; air removes what was there.
     */
    public void setBlockType(Vector3i pos, BlockType blockType) {
        if (blockType.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, blockType);
        }
    }

    /**
     * Both breakBlock overloads turn a block into air and return true, or return false on air.
     */
    public boolean breakBlock(Vector3i pos, Player player) { return breakBlock(pos); }

    public boolean breakBlock(Vector3i pos) { return blocks.remove(pos) != null; }

    /**
     * How many blocks of the given type the world holds.
     */
    public long countBlocks(BlockType blockType) {
        return blocks.values().stream().filter(blockType::equals).count();
    }

    public boolean isInBounds(Vector3i pos) {
        return true;
    }
}
