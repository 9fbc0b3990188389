// Part of the stand-in server (stubs/), not the real thing: the console, which has every permission.
package standin;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;

public class ConsoleSender implements CommandSender {

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public void sendMessage(Component message) {
        System.out.println("[console] " + StandInServer.plain(message));
    }
}
