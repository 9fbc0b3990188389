// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package io.papermc.paper.command.brigadier;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public interface CommandSourceStack {

    Location getLocation();

    CommandSender getSender();

    /**
     * The entity the command runs as, or null for the console.
     */
    Entity getExecutor();
}
