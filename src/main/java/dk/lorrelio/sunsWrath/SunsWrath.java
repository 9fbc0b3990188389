/*
 * Plugin entry point: on enable it stores itself in a static field, which BeamSequence uses to
 * schedule its tick tasks, and registers /beam through Paper's command lifecycle event.
 */
package dk.lorrelio.sunsWrath;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import org.bukkit.plugin.java.JavaPlugin;

public final class SunsWrath extends JavaPlugin {

    private static SunsWrath instance;

    public static SunsWrath getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;

        getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event -> {
            Commands commands = event.registrar();
            commands.register(CommandBuilder.getCommand().build());
        });
    }

    @Override
    public void onDisable() {
    }
}
