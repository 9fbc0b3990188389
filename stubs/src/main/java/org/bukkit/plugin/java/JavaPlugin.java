// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

import org.bukkit.plugin.Plugin;

import standin.StandInLifecycleManager;

public abstract class JavaPlugin implements Plugin {

    private final LifecycleEventManager<Plugin> lifecycleManager = new StandInLifecycleManager();

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public final LifecycleEventManager<Plugin> getLifecycleManager() {
        return lifecycleManager;
    }
}
