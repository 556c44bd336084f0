/*
 * Holds the Ultraminer settings, starting from the field defaults, reads them from config.json in
 * the plugin data directory with Gson, and writes them back in the same shape. Getters return the
 * defaults until load runs. When the file is missing, load writes the defaults out. Keys absent
 * from the file keep their current values, and an I/O error leaves the settings unchanged.
 */
package com.briveren.ultraminer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration for Ultraminer.
 */
public class UltraminerConfig {

    /**
     * Pretty printing makes save write indented, multi-line JSON that is easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Resolved once in the constructor; whether the file exists is checked only when load runs.
     */
    private final Path configFile;

    // Default values
    private int maxBlocks = 64;
    /**
     * Crop harvesting compares this to the straight-line horizontal distance from the broken
     * block; for example, dx=12 and dz=12 give about 16.97, which is past 16 and excluded.
     */
    private int maxRadius = 16;
    private boolean requireCorrectTool = true;
    private boolean consumeDurability = true;
    /**
     * Ultraminer.start looks this name up in the ShapeRegistry and falls back to the registry's
     * default shape when the name is unknown.
     */
    private String defaultShape = "shapeless";
    /**
     * A value of 0 or less turns off both the stamina precheck and the per-block stamina charge.
     */
    private double staminaPerBlock = 1.0;
    /**
     * A value of 0 or less means no cooldown; each tick counts as 50 ms, so 20 ticks gives 1000
     * ms.
     */
    private int cooldownTicks = 0;
    private boolean replantCrops = true;
    /**
     * An empty whitelist lets every block through; the blacklist is checked afterwards and wins
     * over the whitelist.
     */
    private List<String> blockWhitelist = new ArrayList<>();
    private List<String> blockBlacklist = new ArrayList<>();

    public UltraminerConfig(Path dataDirectory) {
        this.configFile = dataDirectory.resolve("config.json");
    }

    /**
     * Loads configuration from file.
     */
    public void load() {
        if (!Files.exists(configFile)) {
            // Writing the defaults creates the file, so later edits have a template to work from.
            save(); // Create default config
            return;
        }

        try {
            String json = Files.readString(configFile);
            JsonObject obj = GSON.fromJson(json, JsonObject.class);
            // An empty file parses to null and keeps the defaults.
            if (obj == null) {
                return;
            }

            // Each key is optional; a key that is not present leaves the field at its default.
            if (obj.has("maxBlocks")) {
                this.maxBlocks = obj.get("maxBlocks").getAsInt();
            }
            if (obj.has("maxRadius")) {
                this.maxRadius = obj.get("maxRadius").getAsInt();
            }
            if (obj.has("requireCorrectTool")) {
                this.requireCorrectTool = obj.get("requireCorrectTool").getAsBoolean();
            }
            if (obj.has("consumeDurability")) {
                this.consumeDurability = obj.get("consumeDurability").getAsBoolean();
            }
            if (obj.has("defaultShape")) {
                this.defaultShape = obj.get("defaultShape").getAsString();
            }
            if (obj.has("staminaPerBlock")) {
                this.staminaPerBlock = obj.get("staminaPerBlock").getAsDouble();
            }
            if (obj.has("cooldownTicks")) {
                this.cooldownTicks = obj.get("cooldownTicks").getAsInt();
            }
            if (obj.has("replantCrops")) {
                this.replantCrops = obj.get("replantCrops").getAsBoolean();
            }
            if (obj.has("blockWhitelist")) {
                // The list is rebuilt rather than appended to, so the file's list fully replaces
                // the default.
                this.blockWhitelist = new ArrayList<>();
                var arr = obj.getAsJsonArray("blockWhitelist");
                for (int i = 0; i < arr.size(); i++) {
                    this.blockWhitelist.add(arr.get(i).getAsString());
                }
            }
            if (obj.has("blockBlacklist")) {
                this.blockBlacklist = new ArrayList<>();
                var arr = obj.getAsJsonArray("blockBlacklist");
                for (int i = 0; i < arr.size(); i++) {
                    this.blockBlacklist.add(arr.get(i).getAsString());
                }
            }
        } catch (IOException e) {
            // Use defaults on error
        }
    }

    /**
     * Saves configuration to file.
     */
    public void save() {
        try {
            // Makes sure the data directory exists before writing, so the first save also works.
            Files.createDirectories(configFile.getParent());

            JsonObject obj = new JsonObject();
            obj.addProperty("maxBlocks", maxBlocks);
            obj.addProperty("maxRadius", maxRadius);
            obj.addProperty("requireCorrectTool", requireCorrectTool);
            obj.addProperty("consumeDurability", consumeDurability);
            obj.addProperty("defaultShape", defaultShape);
            obj.addProperty("staminaPerBlock", staminaPerBlock);
            obj.addProperty("cooldownTicks", cooldownTicks);
            obj.addProperty("replantCrops", replantCrops);

            var whitelist = new JsonArray();
            for (String block : blockWhitelist) {
                whitelist.add(block);
            }
            obj.add("blockWhitelist", whitelist);

            var blacklist = new JsonArray();
            for (String block : blockBlacklist) {
                blacklist.add(block);
            }
            obj.add("blockBlacklist", blacklist);

            // Overwrites any existing file with the current values.
            Files.writeString(configFile, GSON.toJson(obj));
        } catch (IOException e) {
            // Ignore save errors
        }
    }

    // Getters
    public int getMaxBlocks() { return maxBlocks; }
    public int getMaxRadius() { return maxRadius; }
    public boolean isRequireCorrectTool() { return requireCorrectTool; }
    public boolean isConsumeDurability() { return consumeDurability; }
    public String getDefaultShape() { return defaultShape; }
    public double getStaminaPerBlock() { return staminaPerBlock; }
    public int getCooldownTicks() { return cooldownTicks; }
    public boolean isReplantCrops() { return replantCrops; }
    /**
     * Returns the live list, so a caller's change alters the config and is written by the next
     * save.
     */
    public List<String> getBlockWhitelist() { return blockWhitelist; }
    public List<String> getBlockBlacklist() { return blockBlacklist; }
}
