package com.briveren.ultraminer.shapes;

/**
 * 1x2 tunnel mining shape.
 * Mines a 1x2 cross-section in front of the player.
 */
public class TunnelShape1x2 extends AbstractTunnelShape {

    @Override
    public String getId() {
        return "tunnel_1x2";
    }

    @Override
    public String getDisplayName() {
        return "1x2 Tunnel";
    }

    /**
     * Width 1 gives halfWidth 0, a single column.
     */
    @Override
    protected int getWidth() {
        return 1;
    }

    /**
     * Height 2 halves to 1, so the scan covers the row hit and the one below it.
     */
    @Override
    protected int getHeight() {
        return 2;
    }
}
