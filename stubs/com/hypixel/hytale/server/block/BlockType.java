package com.hypixel.hytale.server.block;

/**
 * Stand-in for the game server's API: a block type named by its id, equal to any other with that
 * id.
 */
public class BlockType {
    private final String id;

    public BlockType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * True for "hytale:air", the type of an empty place.
     */
    public boolean isAir() {
        return "hytale:air".equals(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockType other && other.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
