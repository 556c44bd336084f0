package com.briveren.ultraminer;

import com.briveren.ultraminer.shapes.Shape;
import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.world.World;

import java.util.Set;

/**
 * Utility class for finding connected blocks using shape-based algorithms.
 */
public class BlockFinder {

    /**
     * Finds all blocks of the same type that match the given shape filter.
     *
     * @param world      The world to search in
     * @param startPos   Starting position
     * @param blockType  The block type to match
     * @param shape      The shape filter to use
     * @param maxBlocks  Maximum number of blocks to find
     * @return Set of positions that match
     */
    public static Set<Vector3i> findConnectedBlocks(
            World world,
            Vector3i startPos,
            BlockType blockType,
            Shape shape,
            int maxBlocks) {

        // Only the four-argument findBlocks is used here, so maxRadius and the block face never
        // reach the shape; the shape alone decides the search and any cap on results.
        return shape.findBlocks(world, startPos, blockType, maxBlocks);
    }
}
