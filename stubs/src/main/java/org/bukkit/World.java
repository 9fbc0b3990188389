// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.FallingBlock;

public interface World {

    /**
     * Ticks since the world began; getTime() is this within the day, 0..23999.
     */
    long getFullTime();

    long getTime();

    void setTime(long time);

    <T> boolean setGameRule(GameRule<T> rule, T newValue);

    <T> void spawnParticle(Particle particle, double x, double y, double z, int count,
                           double offsetX, double offsetY, double offsetZ, double extra, T data, boolean force);

    FallingBlock spawnFallingBlock(Location location, BlockData data) throws IllegalArgumentException;

    Block getBlockAt(int x, int y, int z);
}
