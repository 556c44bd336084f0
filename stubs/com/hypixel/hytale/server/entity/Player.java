package com.hypixel.hytale.server.entity;

import com.hypixel.hytale.server.chat.Message;
import com.hypixel.hytale.server.command.CommandSender;
import com.hypixel.hytale.server.item.ItemStack;
import com.hypixel.hytale.server.player.PlayerRef;

import java.util.UUID;

/**
 * Player entity that also acts as a command sender, delegating messaging, permissions and kicks to
 * its PlayerRef.
 */
public class Player extends Entity implements CommandSender {
    private final String name;
    private final PlayerRef playerRef;
    private boolean sneaking;

    private double stamina = 100.0;
    private double maxStamina = 100.0;

    public Player(UUID uuid, String name) {
        super(uuid);
        this.name = name;
        // The PlayerRef is built from the same uuid and name passed to the entity.
        this.playerRef = new PlayerRef(uuid, name);
    }

    public PlayerRef getPlayerRef() { return playerRef; }
    @Override public String getName() { return name; }
    @Override public void sendMessage(Message message) { playerRef.sendMessage(message); }
    @Override public boolean hasPermission(String permission) { return playerRef.hasPermission(permission); }
    @Override public boolean isPlayer() { return true; }
    @Override public boolean isConsole() { return false; }

    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * Always returns null, so callers must handle an empty hand.
     */
    public ItemStack getItemInHand() { return null; }
    public void setItemInHand(ItemStack item) { }

    /**
     * Teleport only moves the entity position; no world is involved.
     */
    public void teleport(double x, double y, double z) { setPosition(x, y, z); }
    public void kick(String reason) { playerRef.kick(reason); }

    public double getStamina() { return stamina; }
    /**
     * Clamps into the range 0 to maxStamina, so setStamina(150) stores 100 and setStamina(-5)
     * stores 0.
     */
    public void setStamina(double stamina) { this.stamina = Math.max(0, Math.min(stamina, maxStamina)); }
    public double getMaxStamina() { return maxStamina; }

    /**
     * Deducts only when enough stamina remains; with 10 left, asking for 15 returns false and
     * leaves it at 10.
     */
    public boolean consumeStamina(double amount) {
        if (stamina >= amount) {
            stamina -= amount;
            return true;
        }
        return false;
    }

    /**
     * Checks the same condition as consumeStamina without deducting anything.
     */
    public boolean hasStamina(double amount) {
        return stamina >= amount;
    }

    /**
     * Always reports success without storing the item.
     */
    public boolean giveItem(ItemStack item) { return true; }
}
