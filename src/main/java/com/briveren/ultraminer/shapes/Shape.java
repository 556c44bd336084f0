package com.briveren.ultraminer.shapes;

import com.hypixel.hytale.server.block.BlockFace;
import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.world.World;

import java.util.Set;

/**
 * Interface for mining shapes that determine which blocks are affected.
 */
public interface Shape {

    /**
     * Get the unique identifier for this shape.
     * @return The shape ID (e.g., "square", "tunnel_5x5")
     */
    String getId();

    /**
     * Get the display name for this shape.
     * @return The human-readable display name
     */
    String getDisplayName();

    /**
     * Find all blocks that should be mined starting from the given position.
     *
     * @param world The world to search in
     * @param startPos The starting block position
     * @param blockType The type of block to match
     * @param maxBlocks Maximum number of blocks to return
     * @return Set of block positions that match the shape and block type
     */
    Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType, int maxBlocks);

    /**
     * Find all blocks that should be mined starting from the given position.
     * Default implementation delegates to the base method without radius limit.
     *
     * @param world The world to search in
     * @param startPos The starting block position
     * @param blockType The type of block to match
     * @param maxBlocks Maximum number of blocks to return
     * @param maxRadius Maximum radius for tunnel shapes (limits depth)
     * @return Set of block positions that match the shape and block type
     */
    default Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType, int maxBlocks, int maxRadius) {
        // Non-directional shapes ignore maxRadius unless they override this overload.
        return findBlocks(world, startPos, blockType, maxBlocks);
    }

    /**
     * Find all blocks that should be mined with directional context.
     * Default implementation delegates to the base method (ignoring direction for non-directional shapes).
     *
     * @param world The world to search in
     * @param startPos The starting block position
     * @param blockType The type of block to match
     * @param maxBlocks Maximum number of blocks to return
     * @param face The block face the player is looking at (used for directional shapes)
     * @return Set of block positions that match the shape and block type
     */
    default Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType, int maxBlocks, BlockFace face) {
        // The face is dropped here; only shapes that override this use it.
        return findBlocks(world, startPos, blockType, maxBlocks);
    }

    /**
     * Find all blocks that should be mined with directional context and radius limit.
     *
     * @param world The world to search in
     * @param startPos The starting block position
     * @param blockType The type of block to match
     * @param maxBlocks Maximum number of blocks to return
     * @param maxRadius Maximum radius for tunnel shapes (limits depth)
     * @param face The block face the player is looking at
     * @return Set of block positions that match the shape and block type
     */
    default Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType, int maxBlocks, int maxRadius, BlockFace face) {
        // Routes through the radius overload so a shape overriding only that one still gets
        // maxRadius.
        return findBlocks(world, startPos, blockType, maxBlocks, maxRadius);
    }

    /**
     * Check if this shape uses directional tunnel mining.
     * Directional shapes need the face the player is looking at.
     *
     * @return True if this shape uses directional mining
     */
    default boolean isDirectional() {
        // Callers can use this to decide whether a face is needed at all.
        return false;
    }
}
