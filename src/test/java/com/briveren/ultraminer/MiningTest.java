/*
 * Drives whole breaks through the console host and checks each result by counting the blocks left
 * and reading single positions. It covers vein mining with its block limit, the square and tunnel
 * shapes by the face hit, hoe harvesting with replanting, and the cases in which no extra block is
 * taken. Each run starts a fresh plugin on the temporary folder, with config.json written or not
 * for that run.
 */
package com.briveren.ultraminer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static com.briveren.ultraminer.Console.count;
import static com.briveren.ultraminer.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A sneaking player breaking blocks in each shape, and with a hoe.
 */
class MiningTest {

    /**
     * A 5x5x5 stone cube holding a four-block ore vein, whose last block touches (3,63,2) only at
     * a corner, plus one separate ore at (0,60,0); stone is left at 125 - 5 = 120.
     */
    private static final String[] VEIN = {
        "fill 0 60 0 4 64 4 hytale:stone",
        "set 2 62 2 hytale:iron_ore", "set 3 62 2 hytale:iron_ore", "set 3 63 2 hytale:iron_ore",
        "set 4 64 3 hytale:iron_ore",
        "set 0 60 0 hytale:iron_ore",
        "hold hytale:iron_pickaxe", "sneak on", "break 2 62 2",
        "count hytale:iron_ore", "count hytale:stone", "get 4 64 3"
    };

    @TempDir
    Path dir;

    @Test
    void veinTakesConnectedOreUpToMaxBlocks() throws Exception {
        String out = run(dir, null, VEIN);
        // The corner-linked block is taken too and the separate ore stays, so one ore is left and
        // no stone is touched.
        assertEquals(1, count(out, "hytale:iron_ore"));
        assertEquals(120, count(out, "hytale:stone"));
        assertTrue(out.contains("4 64 3: hytale:air"), out);

        // maxBlocks 3 stops the fill after three ores, the broken one included, so the separate
        // ore and one vein block remain.
        out = run(dir, "{\"maxBlocks\": 3}", VEIN);
        assertEquals(2, count(out, "hytale:iron_ore"));
    }

    @Test
    void squareTakesTheThreeByThreeOnItsLevel() throws Exception {
        String out = run(dir, null, "fill 0 60 0 4 62 4 hytale:stone", "hold hytale:iron_pickaxe", "sneak on",
            "/ultraminer shape square", "break 2 61 2", "count hytale:stone", "get 1 61 3", "get 1 61 4");
        // The 5x3x5 box holds 75 stone; the square takes the nine blocks at y 61 with x and z from
        // 1 to 3, so (1,61,3) becomes air while (1,61,4), one past the edge, stays stone.
        assertEquals(75 - 9, count(out, "hytale:stone"));
        assertTrue(out.contains("1 61 3: hytale:air") && out.contains("1 61 4: hytale:stone"), out);
    }

    @Test
    void tunnelsRunAwayFromTheFaceHit() throws Exception {
        String[] tunnel = {"fill -20 40 -3 20 80 3 hytale:stone", "hold hytale:iron_pickaxe", "sneak on",
            "/ultraminer shape tunnel_3x3", "break 0 60 0 EAST", "get -6 61 1", "get -7 60 0", "get 1 60 0",
            "count hytale:stone"};
        // The fill holds 41 x 41 x 7 stone; each break below is checked against this total.
        long all = 41 * 41 * 7;
        String out = run(dir, null, tunnel);
        // Hit on the east face, the 3x3 tunnel runs west seven layers, from x 0 to -6: 9 x 7 = 63
        // blocks, with (-7,60,0) left one past its end and (1,60,0) behind the face untouched.
        assertEquals(all - 63, count(out, "hytale:stone"));
        assertTrue(out.contains("-6 61 1: hytale:air") && out.contains("-7 60 0: hytale:stone")
            && out.contains("1 60 0: hytale:stone"), out);

        tunnel[4] = "break 0 60 0 UP";
        tunnel[5] = "get 1 54 1";
        out = run(dir, null, tunnel);
        // Hit from above, the tunnel runs down seven layers to y 54, and its cross-section now
        // lies in x and z, so (1,60,0) beside the hit block goes too.
        assertTrue(out.contains("1 54 1: hytale:air") && out.contains("1 60 0: hytale:air"), out);

        tunnel[3] = "/ultraminer shape tunnel_5x5";
        tunnel[4] = "break 0 60 0 SOUTH";
        assertEquals(all - 50, count(run(dir, null, tunnel), "hytale:stone"));

        out = run(dir, null, "fill -20 40 -3 20 80 3 hytale:stone", "hold hytale:iron_pickaxe", "sneak on",
            "/ultraminer shape tunnel_1x2", "break 0 60 0 WEST", "get 15 59 0", "get 0 61 0", "count hytale:stone");
        // Hit on the west face, the 1x2 tunnel runs east sixteen blocks, from x 0 to 15, taking y
        // 60 and the block below it: 16 x 2 = 32, with (0,61,0) above the hit block left as stone.
        assertEquals(all - 32, count(out, "hytale:stone"));
        assertTrue(out.contains("15 59 0: hytale:air") && out.contains("0 61 0: hytale:stone"), out);
    }

    @Test
    void hoeHarvestsTouchingCropsAndReplantsThem() throws Exception {
        String[] field = {"fill 0 60 0 2 60 2 hytale:wheat", "set 0 61 0 hytale:wheat", "hold hytale:iron_hoe",
            "sneak on", "break 1 60 1", "count hytale:wheat", "get 0 60 0", "stamina", "break 2 60 2",
            "count hytale:wheat_seedling"};
        String out = run(dir, null, field);
        assertTrue(out.contains("Harvested 8 crops") && !out.contains("Harvested 7"), out);
        assertEquals(1, count(out, "hytale:wheat"));
        assertTrue(out.contains("0 60 0: hytale:wheat_seedling") && out.contains("stamina: 92.0"), out);
        assertEquals(7, count(out, "hytale:wheat_seedling"));

        // With replanting off, the same single wheat is left, but the harvested places stay air
        // instead of becoming seedlings.
        out = run(dir, "{\"replantCrops\": false}", field);
        assertEquals(1, count(out, "hytale:wheat"));
        assertTrue(out.contains("0 60 0: hytale:air"), out);
    }

    @Test
    void breaksFollowTheRules() throws Exception {
        String[] lines = {"fill 0 60 0 2 60 2 hytale:stone", "fill 0 70 0 2 70 2 hytale:stone",
            "hold hytale:iron_pickaxe", "sneak on", "break 1 60 1", "count hytale:stone"};
        String[] notSneaking = lines.clone();
        notSneaking[3] = "sneak off";
        // 17 of the 18 stone left means only the hit block broke; the four runs check not
        // sneaking, a bare hand, stone on the blacklist, and a whitelist that lacks stone.
        assertEquals(17, count(run(dir, null, notSneaking), "hytale:stone"));
        String[] bareHand = lines.clone();
        bareHand[2] = "hold none";
        assertEquals(17, count(run(dir, null, bareHand), "hytale:stone"));
        assertEquals(17, count(run(dir, "{\"blockBlacklist\": [\"hytale:stone\"]}", lines), "hytale:stone"));
        assertEquals(17, count(run(dir, "{\"blockWhitelist\": [\"hytale:iron_ore\"]}", lines), "hytale:stone"));

        String[] twice = {lines[0], lines[1], lines[2], lines[3], "break 1 60 1", "break 1 70 1", "count hytale:stone"};
        // The first break takes all 9 of layer 60, and the cooldown limits the second to its hit
        // block, so 18 - 9 - 1 = 8 remain.
        assertEquals(8, count(run(dir, "{\"cooldownTicks\": 1200}", twice), "hytale:stone"));

        // Only layer 60 is filled here, so there are 9 stone; 9 - 5 = 4 blocks go while the
        // message counts 3, so the hit block is not in that count.
        String out = run(dir, "{}", "stamina 3", lines[0], lines[2], lines[3], lines[4], lines[5]);
        assertEquals(5, count(out, "hytale:stone"));
        assertTrue(out.contains("ran out of stamina after 3 blocks"), out);
    }
}
