/*
 * Collects a connected vein of one block type, limited by a block count and optionally by a
 * distance from the start; the four-argument findBlocks sets no distance limit.
 */
package com.briveren.ultraminer.shapes;

import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.world.World;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;

/**
 * Shapeless (vein) mining shape: every connected block of the same type.
 */
public class ShapelessShape implements Shape {

    @Override
    public String getId() {
        return "shapeless";
    }

    @Override
    public String getDisplayName() {
        return "Shapeless";
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks) {
        // With Integer.MAX_VALUE as the radius, the distance check below never rejects a position.
        return findBlocks(world, startPos, blockType, maxBlocks, Integer.MAX_VALUE);
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks, int maxRadius) {
        // Breadth-first flood fill through all 26 neighbours, nearest first; the start counts toward
        // maxBlocks.
        Set<Vector3i> result = new LinkedHashSet<>();
        // A position is marked visited when it is queued, not when it is processed, so each
        // position is queued at most once even though up to 26 neighbours share it.
        Set<Vector3i> visited = new HashSet<>();
        Queue<Vector3i> queue = new ArrayDeque<>();
        queue.add(startPos);
        visited.add(startPos);

        // The size check runs before each poll, so the result never exceeds maxBlocks; with
        // maxBlocks of 0 or less the loop never runs and even the start is left out.
        while (!queue.isEmpty() && result.size() < maxBlocks) {
            Vector3i current = queue.poll();

            int dx = current.getX() - startPos.getX();
            int dy = current.getY() - startPos.getY();
            int dz = current.getZ() - startPos.getZ();
            // Out-of-range positions are dropped without being expanded. Example: offset (3,4,0)
            // has distance 5, so it is kept for maxRadius 5 and dropped for 4.
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) > maxRadius) {
                continue;
            }
            BlockType posType = world.getBlockType(current);
            // A block of another type, or a null type, is neither added nor expanded, which is
            // what stops the fill at the vein's edge; the start goes through this same check.
            if (posType == null || !posType.equals(blockType)) {
                continue;
            }
            result.add(current);

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        // The zero offset yields current itself, which is already visited and so
                        // is not queued again.
                        Vector3i neighbor = current.add(x, y, z);
                        if (visited.add(neighbor)) {
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }

        return result;
    }
}
