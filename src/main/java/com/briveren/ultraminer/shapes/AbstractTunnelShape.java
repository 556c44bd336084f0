package com.briveren.ultraminer.shapes;

import com.hypixel.hytale.server.block.BlockFace;
import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.world.World;

import java.util.HashSet;
import java.util.Set;

/**
 * Base class for tunnel shapes with configurable width and height.
 */
public abstract class AbstractTunnelShape implements Shape {

    protected abstract int getWidth();

    protected abstract int getHeight();

    @Override
    public boolean isDirectional() {
        return true;
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks) {
        // The face-less overloads default to NORTH, so tunnels made without a face run toward the
        // opposite of NORTH.
        return findBlocks(world, startPos, blockType, maxBlocks, Integer.MAX_VALUE, BlockFace.NORTH);
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks, int maxRadius) {
        return findBlocks(world, startPos, blockType, maxBlocks, maxRadius, BlockFace.NORTH);
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks, BlockFace face) {
        return findBlocks(world, startPos, blockType, maxBlocks, Integer.MAX_VALUE, face);
    }

    @Override
    public Set<Vector3i> findBlocks(World world, Vector3i startPos, BlockType blockType,
                                    int maxBlocks, int maxRadius, BlockFace face) {
        Set<Vector3i> result = new HashSet<>();

        // Get movement direction (opposite of face the player looks at)
        BlockFace direction = face.getOpposite();
        int dx = direction.getDx();
        int dy = direction.getDy();
        int dz = direction.getDz();

        int width = getWidth();
        int height = getHeight();
        // Each span runs from -half to size - half, exactly size blocks: height 2 gives h from -1
        // to 0, the block hit and the one below it.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // Calculate how many blocks deep we can go based on maxBlocks and maxRadius
        int blocksPerCrossSection = width * height;
        // Depth is whole cross-sections that fit in maxBlocks, but at least 1 so small budgets
        // still mine one slice. Example: 3x3 with maxBlocks 20 gives 20 / 9 = 2.
        int maxDepthFromBlocks = Math.max(1, maxBlocks / blocksPerCrossSection);
        // maxRadius caps depth separately; a maxRadius of 0 or less means no depth iterations run.
        int maxDepth = Math.min(maxDepthFromBlocks, maxRadius);

        // Determine perpendicular axes based on movement direction
        // We need two axes that are perpendicular to the movement direction
        int[] widthAxis;  // horizontal perpendicular (width dimension)
        int[] heightAxis; // vertical perpendicular (height dimension)

        // Any face with a vertical component is treated as vertical travel, checked before X.
        if (dy != 0) {
            // Moving vertically: width along X, height along Z
            widthAxis = new int[]{1, 0, 0};
            heightAxis = new int[]{0, 0, 1};
        } else if (dx != 0) {
            // Moving along X: width along Z, height along Y
            widthAxis = new int[]{0, 0, 1};
            heightAxis = new int[]{0, 1, 0};
        } else {
            // Moving along Z: width along X, height along Y
            widthAxis = new int[]{1, 0, 0};
            heightAxis = new int[]{0, 1, 0};
        }

        // Mine in rectangular pattern, depth 0 = at the block you're looking at (perpendicular)
        for (int depth = 0; depth < maxDepth && result.size() < maxBlocks; depth++) {
            // Calculate base position at this depth
            Vector3i depthOffset = new Vector3i(dx * depth, dy * depth, dz * depth);

            // Mine the rectangular cross-section
            for (int w = -halfWidth; w < width - halfWidth && result.size() < maxBlocks; w++) {
                for (int h = -halfHeight; h < height - halfHeight && result.size() < maxBlocks; h++) {
                    // Calculate actual offset using perpendicular axes
                    int wx = w * widthAxis[0];
                    int wy = w * widthAxis[1];
                    int wz = w * widthAxis[2];
                    int hx = h * heightAxis[0];
                    int hy = h * heightAxis[1];
                    int hz = h * heightAxis[2];

                    Vector3i pos = startPos.add(
                        depthOffset.getX() + wx + hx,
                        depthOffset.getY() + wy + hy,
                        depthOffset.getZ() + wz + hz
                    );

                    // Only blocks whose type equals blockType are added; null types are skipped,
                    // so gaps in the rectangle stay unmined.
                    BlockType posType = world.getBlockType(pos);
                    if (posType != null && posType.equals(blockType)) {
                        result.add(pos);
                    }
                }
            }
        }

        return result;
    }
}
