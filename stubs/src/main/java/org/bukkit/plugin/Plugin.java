// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit.plugin;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventOwner;

public interface Plugin extends LifecycleEventOwner {

    void onEnable();

    void onDisable();

    LifecycleEventManager<Plugin> getLifecycleManager();
}
