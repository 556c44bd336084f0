/*
 * Collects the blocks matching a given type in a flat square around the start position, on the
 * start block's own Y level. The four-argument overload passes an unlimited radius to the
 * five-argument one, which does all the work and stops once maxBlocks positions are found.
 */
package com.briveren.ultraminer.shapes;

import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.world.World;

import java.util.HashSet;
import java.util.Set;

/**
 * 3x3 square mining shape.
 */
public class SquareShape implements Shape {

    @Override
    public String getId() {
        return "square";
    }

    @Override
    public String getDisplayName() {
        return "3x3 Square";
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks) {
        return findBlocks(world, startPos, blockType, maxBlocks, Integer.MAX_VALUE);
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks, int maxRadius) {
        Set<Vector3i> result = new HashSet<>();

        // The square is capped at 3x3. A maxRadius of 0 gives size 0, so only startPos is checked.
        // A negative maxRadius skips the loops and returns an empty set.
        int size = Math.min(1, maxRadius); // Limit to 1 for 3x3 centered

        // 3x3 square - iterate using dx/dz increasing
        for (int dx = -size; dx <= size; dx++) {
            for (int dz = -size; dz <= size; dz++) {
                // The limit is checked before each lookup, so a maxBlocks of 0 or less returns an
                // empty set.
                if (result.size() >= maxBlocks) {
                    return result;
                }

                Vector3i pos = startPos.add(dx, 0, dz);
                BlockType posType = world.getBlockType(pos);
                // A null block type never matches, so the null check also skips positions that
                // have no block type.
                if (posType != null && posType.equals(blockType)) {
                    result.add(pos);
                }
            }
        }

        return result;
    }
}
