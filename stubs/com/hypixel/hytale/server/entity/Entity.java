package com.hypixel.hytale.server.entity;

import com.hypixel.hytale.server.world.World;

import java.util.UUID;

/**
 * Stand-in for the game server's API: something with an id and a position in a world.
 */
public class Entity {
    private final UUID uuid;
    private World world;
    private double x;
    private double y;
    private double z;

    public Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Puts the entity in a world; the host calls it.
     */
    public void setWorld(World world) {
        this.world = world;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
