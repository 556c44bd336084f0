package com.hypixel.hytale.server.world;

import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.player.PlayerRef;

import java.util.Collection;
import java.util.Collections;

/**
 * A named world holding blocks, players, spawn point and time.
 */
public class World {
    private final String name;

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
     * Every position reports a fresh "hytale:air" block type.
     */
    public BlockType getBlockType(Vector3i pos) {
        return new BlockType("hytale:air");
    }

    public BlockType getBlockType(int x, int y, int z) {
        // Wraps the coordinates in a Vector3i and uses the vector lookup.
        return getBlockType(new Vector3i(x, y, z));
    }

    public void setBlockType(Vector3i pos, BlockType blockType) { }

    /**
     * Both breakBlock overloads always return true and change nothing.
     */
    public boolean breakBlock(Vector3i pos, Player player) { return true; }

    public boolean breakBlock(Vector3i pos) { return true; }

    public boolean isInBounds(Vector3i pos) {
        return true;
    }
}
