package com.briveren.ultraminer;

import com.hypixel.hytale.server.ConsoleServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Starts the console host with this plugin, as the README's start command does, feeds it lines
 * and returns what it printed.
 */
final class Console {

    private Console() { }

    /**
     * Runs the lines with the given config.json (none when null) in the data folder.
     */
    static String run(Path dataFolder, String config, String... lines) throws Exception {
        // Null leaves any existing config.json alone; a fresh TempDir has none.
        if (config != null) {
            Files.writeString(dataFolder.resolve("config.json"), config);
        }
        // Restored in finally, so a run that throws still gives the test JVM back its own streams.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The host reads until end of input and then shuts the plugin down, so every line runs
        // before this returns.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            // Runs in this JVM; ConfigTest reads the plugin's config after this returns.
            ConsoleServer.main(new String[]{Ultraminer.class.getName(), dataFolder.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * The answers of the "count BLOCK" lines in the output, in order.
     */
    static List<Long> counts(String output, String block) {
        // Matches "BLOCK: N" lines, for example "hytale:stone: 120" gives 120. get lines start
        // with coordinates and never match.
        return output.lines().filter(line -> line.startsWith(block + ": "))
            .map(line -> Long.parseLong(line.substring(block.length() + 2))).toList();
    }

    /**
     * The answer of the last "count BLOCK" line in the output.
     */
    static long count(String output, String block) {
        List<Long> counts = counts(output, block);
        // Throws IndexOutOfBoundsException when the output has no count line for the block.
        return counts.get(counts.size() - 1);
    }
}
