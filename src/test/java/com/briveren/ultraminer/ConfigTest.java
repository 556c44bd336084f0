/*
 * Checks how config.json in a temporary data folder shapes a plugin run under the console host:
 * the file written on a first start, a partial file laid over the defaults, and the effect of
 * defaultShape on a break.
 */
package com.briveren.ultraminer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static com.briveren.ultraminer.Console.count;
import static com.briveren.ultraminer.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * config.json in the plugin's data folder, as start writes and reads it.
 */
class ConfigTest {

    /**
     * A 5x5 stone layer broken at its centre by a sneaking player with a pickaxe; the stone left
     * afterwards shows how much the shape took.
     */
    private static final String[] BREAK = {"fill 0 60 0 4 60 4 hytale:stone", "hold hytale:iron_pickaxe",
        "sneak on", "break 2 60 2", "count hytale:stone"};

    @TempDir
    Path dir;

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        // With null config, nothing is written beforehand, so the plugin starts from an empty
        // folder.
        run(dir, null);
        JsonObject written = JsonParser.parseString(Files.readString(dir.resolve("config.json"))).getAsJsonObject();
        // The two are compared as parsed JSON, so key order and spacing in the written file do not
        // matter.
        assertEquals(JsonParser.parseString("{\"maxBlocks\": 64, \"maxRadius\": 16, \"requireCorrectTool\": true,"
            + " \"consumeDurability\": true, \"defaultShape\": \"shapeless\", \"staminaPerBlock\": 1.0,"
            + " \"cooldownTicks\": 0, \"replantCrops\": true, \"blockWhitelist\": [], \"blockBlacklist\": []}"),
            written);
    }

    @Test
    void partialConfigChangesOnlyWhatItNames() throws Exception {
        run(dir, "{\"maxRadius\": 5, \"blockBlacklist\": [\"hytale:dirt\"]}");
        UltraminerConfig config = Ultraminer.getInstance().getConfig();
        assertEquals(5, config.getMaxRadius());
        assertEquals(List.of("hytale:dirt"), config.getBlockBlacklist());
        assertEquals(64, config.getMaxBlocks());
        assertEquals(1.0, config.getStaminaPerBlock());
        assertEquals(List.of(), config.getBlockWhitelist());
    }

    @Test
    void defaultShapeIsTheNewPlayersShape() throws Exception {
        // Square takes the 3x3 around the centre, leaving 25 - 9 = 16; with an unknown
        // defaultShape all 25 go, as a vein fill of the whole layer would take them.
        assertEquals(25 - 9, count(run(dir, "{\"defaultShape\": \"square\"}", BREAK), "hytale:stone"));
        assertEquals(0, count(run(dir, "{\"defaultShape\": \"nope\"}", BREAK), "hytale:stone"));
    }
}
