package com.hypixel.hytale.server.item;

/**
 * Stand-in for the game server's API: a held item named by its id.
 */
public class ItemStack {
    private static final String[] TOOLS = {"pickaxe", "axe", "shovel", "hoe"};

    private final String itemId;

    public ItemStack(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isEmpty() {
        return itemId == null || itemId.isEmpty();
    }

    /**
     * True when the id names a tool: a pickaxe, axe, shovel or hoe.
     */
    public boolean isTool() {
        if (isEmpty()) {
            return false;
        }
        for (String tool : TOOLS) {
            if (itemId.contains(tool)) {
                return true;
            }
        }
        return false;
    }
}
