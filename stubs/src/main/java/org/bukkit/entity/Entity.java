// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {

    /**
     * A copy: changing it does not move the entity.
     */
    Location getLocation();

    World getWorld();

    /**
     * False once the entity has died or been removed.
     */
    boolean isValid();

    void remove();

    void setVelocity(Vector velocity);
}
