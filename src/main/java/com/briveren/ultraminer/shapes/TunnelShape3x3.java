package com.briveren.ultraminer.shapes;

/**
 * 3x3 tunnel mining shape.
 * Mines a 3x3 cross-section in front of the player.
 */
public class TunnelShape3x3 extends AbstractTunnelShape {

    @Override
    public String getId() {
        return "tunnel_3x3";
    }

    @Override
    public String getDisplayName() {
        return "3x3 Tunnel";
    }

    /**
     * Halved to 1, the span is -1 to 1, three blocks.
     */
    @Override
    protected int getWidth() {
        return 3;
    }

    @Override
    protected int getHeight() {
        return 3;
    }
}
