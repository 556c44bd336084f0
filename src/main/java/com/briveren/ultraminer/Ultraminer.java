package com.briveren.ultraminer;

import com.briveren.ultraminer.commands.UltraminerCommand;
import com.briveren.ultraminer.items.ShapeSelectorItem;
import com.briveren.ultraminer.shapes.Shape;
import com.briveren.ultraminer.shapes.ShapeRegistry;
import com.hypixel.hytale.server.block.BlockFace;
import com.hypixel.hytale.server.block.BlockType;
import com.hypixel.hytale.server.entity.Player;
import com.hypixel.hytale.server.event.PlayerDisconnectEvent;
import com.hypixel.hytale.server.event.PlayerInteractEvent;
import com.hypixel.hytale.server.event.ecs.BreakBlockEvent;
import com.hypixel.hytale.server.item.ItemStack;
import com.hypixel.hytale.server.math.Vector3i;
import com.hypixel.hytale.server.player.PlayerRef;
import com.hypixel.hytale.server.plugin.JavaPlugin;
import com.hypixel.hytale.server.plugin.JavaPluginInit;
import com.hypixel.hytale.server.world.World;

import java.util.Set;
import java.util.UUID;

/**
 * Main plugin class for Ultraminer.
 *
 * Allows players to break blocks in patterns when sneaking while mining.
 */
public class Ultraminer extends JavaPlugin {

    private static Ultraminer instance;

    private PlayerStateManager playerStateManager;
    private ShapeRegistry shapeRegistry;
    private UltraminerConfig config;
    private ShapeSelectorItem shapeSelectorItem;

    public Ultraminer(JavaPluginInit init) {
        super(init);
        // The static instance is set in the constructor, before setup has run, so getters on it
        // may return null until then.
        instance = this;
    }

    @Override
    public void preLoad() {
        logger.info("Ultraminer preloading...");
    }

    @Override
    public void setup() {
        // Initialize components
        this.shapeRegistry = new ShapeRegistry();
        this.config = new UltraminerConfig(dataDirectory);
        this.shapeSelectorItem = new ShapeSelectorItem(this);

        // Register commands
        commandRegistry.registerCommand(new UltraminerCommand(this));

        // Register event handler
        eventRegistry.register(BreakBlockEvent.class, this::onBlockBreak);

        // Register item interaction handler
        eventRegistry.register(PlayerInteractEvent.class, shapeSelectorItem::onPlayerInteract);

        // A leaving player's state is dropped
        eventRegistry.register(PlayerDisconnectEvent.class,
            event -> playerStateManager.removePlayer(event.getPlayer().getUniqueId()));

        logger.info("Ultraminer setup complete.");
    }

    @Override
    public void start() {
        // The config is loaded in start, after setup has registered the handlers; values read
        // before this point are the built-in defaults. The state manager is built after it, so a
        // new player starts with the shape named by defaultShape, or the registry's default.
        config.load();
        Shape defaultShape = shapeRegistry.getShape(config.getDefaultShape());
        this.playerStateManager = new PlayerStateManager(
            defaultShape != null ? defaultShape : shapeRegistry.getDefaultShape());
        logger.info("Ultraminer started! Sneak + break to ultramine.");
    }

    @Override
    public void shutdown() {
        logger.info("Ultraminer shutting down...");
    }

    /**
     * Handles block break events and triggers ultramine if conditions are met.
     */
    private void onBlockBreak(BreakBlockEvent event) {
        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // Check if player is valid
        if (!player.getPlayerRef().isValid()) {
            return;
        }

        PlayerRef playerRef = player.getPlayerRef();
        UUID playerId = playerRef.getUniqueId();

        // Check if Ultraminer is enabled for this player
        if (!playerStateManager.isEnabled(playerId)) {
            return;
        }

        // Check if sneaking
        if (!player.isSneaking()) {
            return;
        }

        // Check cooldown
        if (playerStateManager.isOnCooldown(playerId, config.getCooldownTicks())) {
            return;
        }

        Vector3i blockPos = event.getTargetBlock();
        BlockType blockType = event.getBlockType();
        World world = player.getWorld();
        ItemStack itemInHand = event.getItemInHand();
        BlockFace blockFace = event.getBlockFace();

        if (blockPos == null || blockType == null || world == null) {
            return;
        }

        // Skip air blocks
        if (blockType.isAir()) {
            return;
        }

        // Check tool requirement
        if (config.isRequireCorrectTool()) {
            // Only isTool is checked, not whether the tool suits this block type.
            if (itemInHand == null || !itemInHand.isTool()) {
                return;
            }
        }

        // Check block whitelist/blacklist
        String blockId = blockType.getId();
        // An empty whitelist allows every block. The blacklist is checked after it, so a block on
        // both lists is rejected.
        if (!config.getBlockWhitelist().isEmpty() && !config.getBlockWhitelist().contains(blockId)) {
            return;
        }
        if (config.getBlockBlacklist().contains(blockId)) {
            return;
        }

        // Stamina check
        double staminaCost = config.getStaminaPerBlock();
        // This only checks stamina for one block up front; the actual cost is taken per extra
        // block inside the deferred task.
        if (staminaCost > 0 && !player.hasStamina(staminaCost)) {
            return;
        }

        // Crop harvesting with hoe
        if (CropHandler.isHoe(itemInHand) && CropHandler.isCrop(blockType)) {
            handleCropHarvest(world, blockPos, player, staminaCost);
            // The cooldown is recorded as soon as the harvest is scheduled, not when it finishes,
            // and regardless of how many crops are harvested.
            playerStateManager.setLastUltramineTime(playerId);
            return;
        }

        // Get the shape for this player
        Shape shape = playerStateManager.getShape(playerId);

        // Find additional blocks to ultramine with directional constraints
        int maxBlocks = config.getMaxBlocks();
        int maxRadius = config.getMaxRadius();

        // Use directional-aware block finding
        Set<Vector3i> connectedBlocks;
        if (shape.isDirectional()) {
            // Directional shapes also get the face that was hit, so the search can be oriented
            // relative to it.
            connectedBlocks = shape.findBlocks(world, blockPos, blockType, maxBlocks, maxRadius, blockFace);
        } else {
            connectedBlocks = shape.findBlocks(world, blockPos, blockType, maxBlocks, maxRadius);
        }

        // Execute block breaking one at a time, consuming stamina per block
        world.execute(() -> {
            int broken = 0;
            for (Vector3i pos : connectedBlocks) {
                // Skip the original block (already broken by the event)
                if (pos.equals(blockPos)) {
                    continue;
                }

                // Check stamina before each block
                if (staminaCost > 0 && !player.consumeStamina(staminaCost)) {
                    // Player ran out of stamina, stop breaking
                    logger.debug("Player {} ran out of stamina after {} blocks", playerRef.getName(), broken);
                    break;
                }

                if (world.breakBlock(pos, player)) {
                    broken++;
                }
            }

            if (broken > 0) {
                logger.debug("Ultramined {} additional blocks for player {}", broken, playerRef.getName());
            }
        });

        // The cooldown starts when the work is scheduled, even if no additional blocks end up
        // broken.
        playerStateManager.setLastUltramineTime(playerId);
    }

    /**
     * Handles crop harvesting with a hoe.
     */
    private void handleCropHarvest(World world, Vector3i startPos, Player player, double staminaCost) {
        // The crop search uses maxRadius and maxBlocks from the config and ignores the player's
        // selected shape.
        Set<Vector3i> crops = CropHandler.findMatureCrops(
            world, startPos, config.getMaxRadius(), config.getMaxBlocks());

        world.execute(() -> {
            int harvested = 0;
            for (Vector3i pos : crops) {
                // Skip the original crop (already broken by the event)
                if (pos.equals(startPos)) {
                    continue;
                }

                // Check stamina
                if (staminaCost > 0 && !player.consumeStamina(staminaCost)) {
                    logger.debug("Player {} ran out of stamina after {} crops", player.getName(), harvested);
                    break;
                }

                if (CropHandler.harvestCrop(world, pos, player, config.isReplantCrops())) {
                    harvested++;
                }
            }

            if (harvested > 0) {
                logger.debug("Harvested {} crops for player {}", harvested, player.getName());
            }
        });
    }

    /**
     * Gets the player state manager for command access.
     */
    public PlayerStateManager getPlayerStateManager() {
        return playerStateManager;
    }

    /**
     * Gets the shape registry for command access.
     */
    public ShapeRegistry getShapeRegistry() {
        return shapeRegistry;
    }

    /**
     * Gets the configuration.
     */
    public UltraminerConfig getConfig() {
        return config;
    }

    /**
     * Gets the plugin instance.
     */
    public static Ultraminer getInstance() {
        return instance;
    }
}
