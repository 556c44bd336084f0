package com.briveren.ultraminer.shapes;

/**
 * 5x5 tunnel mining shape.
 * Mines a 5x5 cross-section in front of the player.
 */
public class TunnelShape5x5 extends AbstractTunnelShape {

    @Override
    public String getId() {
        return "tunnel_5x5";
    }

    @Override
    public String getDisplayName() {
        return "5x5 Tunnel";
    }

    /**
     * Halved to 2, the span is -2 to 2, five blocks.
     */
    @Override
    protected int getWidth() {
        return 5;
    }

    @Override
    protected int getHeight() {
        return 5;
    }
}
