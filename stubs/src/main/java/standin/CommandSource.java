// Part of the stand-in server (stubs/), not the real thing: who runs a command, as which entity, and where.
package standin;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public record CommandSource(CommandSender getSender, Entity getExecutor, Location getLocation)
        implements CommandSourceStack {
}
