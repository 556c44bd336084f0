/*
 * Checks per-player state through the console host: the /ultraminer command setting the shape and
 * on/off and refusing the console, the selector item cycling shapes, and state being dropped when
 * the player disconnects and reconnects. Player replies are read from output lines carrying the
 * player's name prefix.
 */
package com.briveren.ultraminer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.List;

import static com.briveren.ultraminer.Console.count;
import static com.briveren.ultraminer.Console.counts;
import static com.briveren.ultraminer.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The player's state, set by /ultraminer and the shape selector, and dropped on leaving.
 */
class PlayerStateTest {

    private static final String FILL = "fill 0 60 0 4 60 4 hytale:stone";

    @TempDir
    Path dir;

    @Test
    void commandSetsShapeAndOnOff() throws Exception {
        String out = run(dir, null, FILL, "hold hytale:iron_pickaxe", "sneak on",
            "/ultraminer shape nope", "console /ultraminer off", "break 2 60 2", "count hytale:stone",
            FILL, "/ultraminer shape SQUARE", "break 2 60 2", "count hytale:stone",
            FILL, "/ultraminer off", "break 2 60 2", "count hytale:stone");
        assertTrue(out.contains("[Alex] Unknown shape. Shapes: shapeless, square, tunnel_1x2, tunnel_3x3, tunnel_5x5"), out);
        assertTrue(out.contains("[Console] Only players can use /ultraminer."), out);
        // The unknown shape and the console's off leave shapeless on, so all 25 go; then the
        // square takes 9, leaving 16; then off breaks only the hit block, leaving 24.
        assertEquals(List.of(0L, 16L, 24L), counts(out, "hytale:stone"));
    }

    @Test
    void selectorCyclesShapes() throws Exception {
        String out = run(dir, null, "hold ultraminer:shape_selector", "use", "attack", "attack",
            "hold hytale:iron_pickaxe", "use", "/ultraminer status");
        List<String> shapes = out.lines().filter(line -> line.startsWith("[Alex] Shape: ")).toList();
        // Use moves from the default shapeless to the square, the first attack moves back, and the
        // second wraps to the last shape; the later use with a pickaxe changes nothing, and the
        // fourth line comes from status.
        assertEquals(List.of("[Alex] Shape: 3x3 Square", "[Alex] Shape: Shapeless", "[Alex] Shape: 5x5 Tunnel",
            "[Alex] Shape: 5x5 Tunnel"), shapes);
    }

    @Test
    void leavingClearsTheState() throws Exception {
        String out = run(dir, null, FILL, "hold hytale:iron_pickaxe", "sneak on", "/ultraminer off", "rejoin",
            "break 2 60 2", "count hytale:stone");
        // The player turned ultramining off before rejoining, yet the whole layer goes, so
        // rejoining brought back the default on state and shape.
        assertEquals(0, count(out, "hytale:stone"));
    }
}
