// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR(false),
    STONE(true),
    GRASS_BLOCK(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public boolean isSolid() {
        return solid;
    }

    public BlockData createBlockData() {
        return () -> this;
    }
}
