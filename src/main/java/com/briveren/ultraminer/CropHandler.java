package com.briveren.ultraminer;

import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.item.ItemStack;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.world.World;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

/**
 * Handles crop detection and harvesting for hoe-based ultramining.
 */
public class CropHandler {

    // Common crop block ID patterns
    private static final String[] CROP_PATTERNS = {
        "wheat",
        "carrot",
        "potato",
        "beetroot",
        "melon",
        "pumpkin",
        "crop",
        "plant",
        "berry",
        "tomato",
        "corn",
        "cabbage"
    };

    // A replanted crop's id takes this suffix; it is not mature, so it cannot be harvested again
    private static final String SEEDLING_SUFFIX = "_seedling";

    // Directions for flood fill (only horizontal)
    private static final int[][] DIRECTIONS = {
        {1, 0, 0}, {-1, 0, 0},
        {0, 0, 1}, {0, 0, -1},
        {1, 0, 1}, {-1, 0, 1},
        {1, 0, -1}, {-1, 0, -1}
    };

    /**
     * Checks if the given item is a hoe.
     */
    public static boolean isHoe(ItemStack item) {
        // A null or empty stack is never a hoe, so bare-handed breaks never take the crop path.
        if (item == null || item.isEmpty()) {
            return false;
        }
        String id = item.getItemId();
        // This is a case-sensitive substring match, so any item id containing "hoe" counts.
        return id != null && id.contains("hoe");
    }

    /**
     * Checks if the given block is a crop.
     */
    public static boolean isCrop(BlockType blockType) {
        if (blockType == null) {
            return false;
        }
        // The id is lower-cased before matching because every pattern is lower case; broad
        // patterns like "plant" or "crop" match any id containing them.
        String id = blockType.getId().toLowerCase();
        for (String pattern : CROP_PATTERNS) {
            if (id.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if a crop block is mature.
     */
    public static boolean isMature(World world, Vector3i pos, BlockType blockType) {
        // Every crop is mature except a seedling left by replanting
        return isCrop(blockType) && !blockType.getId().endsWith(SEEDLING_SUFFIX);
    }

    /**
     * Finds all mature crops connected to the starting position.
     */
    public static Set<Vector3i> findMatureCrops(
            World world,
            Vector3i startPos,
            int maxRadius,
            int maxBlocks) {

        // This is a breadth-first flood fill over horizontal neighbours, so it stays on the start
        // block's Y level.
        Set<Vector3i> result = new HashSet<>();
        Set<Vector3i> visited = new HashSet<>();
        Queue<Vector3i> queue = new ArrayDeque<>();

        queue.add(startPos);
        // Positions are marked visited when queued, not when polled, so each one is queued at most
        // once even if several neighbours reach it.
        visited.add(startPos);

        // The result stops at maxBlocks, but neighbours already queued are dropped rather than
        // checked. With maxBlocks of 0 or less, the result is empty.
        while (!queue.isEmpty() && result.size() < maxBlocks) {
            Vector3i current = queue.poll();

            // Check distance from origin (horizontal only)
            int dx = current.getX() - startPos.getX();
            int dz = current.getZ() - startPos.getZ();
            // The distance is Euclidean in the horizontal plane. With maxRadius 16, an offset of
            // (12, 12) gives about 16.97 and is skipped, while (11, 11) gives about 15.56 and is
            // kept.
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance > maxRadius) {
                continue;
            }

            BlockType blockType = world.getBlockType(current);
            if (blockType == null || !isMature(world, current, blockType)) {
                // Positions without a mature crop are not expanded, so the fill only spreads through
                // touching mature crops. Corner contact counts, because DIRECTIONS includes the
                // diagonals.
                continue;
            }

            result.add(current);

            // Add neighbors
            for (int[] dir : DIRECTIONS) {
                Vector3i neighbor = current.add(dir[0], dir[1], dir[2]);
                if (!visited.contains(neighbor)) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        return result;
    }

    /**
     * Harvests a crop and optionally replants it.
     *
     * @param world   The world
     * @param pos     Position of the crop
     * @param player  The player harvesting
     * @param replant Whether to replant after harvesting
     * @return true if harvested successfully
     */
    public static boolean harvestCrop(World world, Vector3i pos, Player player, boolean replant) {
        BlockType blockType = world.getBlockType(pos);
        // The block is re-read at harvest time, so a position whose crop has gone since the search
        // returns false.
        if (blockType == null || !isCrop(blockType)) {
            return false;
        }

        // Break the crop block
        boolean broken = world.breakBlock(pos, player);

        // Replanting puts a seedling of the broken crop in its place, not the grown crop.
        if (broken && replant) {
            // Replant the crop
            world.setBlockType(pos, getSeedType(blockType));
        }

        return broken;
    }

    /**
     * Gets the seed type for a crop block: the seedling that replanting leaves.
     */
    public static BlockType getSeedType(BlockType cropType) {
        return new BlockType(cropType.getId() + SEEDLING_SUFFIX);
    }
}
