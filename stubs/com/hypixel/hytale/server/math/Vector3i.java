package com.hypixel.hytale.server.math;

/**
 * Stand-in for the game server's API: an immutable block position, usable as a set or map key.
 */
public final class Vector3i {
    private final int x;
    private final int y;
    private final int z;

    public Vector3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    /**
     * Returns a new vector moved by the given offsets; this one stays unchanged.
     */
    public Vector3i add(int dx, int dy, int dz) {
        return new Vector3i(x + dx, y + dy, z + dz);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
