// Part of the stand-in server (stubs/), not the real thing: keeps a plug-in's lifecycle handlers until the server fires their event.
package standin;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEvent;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import io.papermc.paper.plugin.lifecycle.event.handler.LifecycleEventHandler;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class StandInLifecycleManager implements LifecycleEventManager<Plugin> {

    private final Map<LifecycleEventType<?, ?, ?>, List<LifecycleEventHandler<?>>> handlers = new HashMap<>();

    @Override
    public <E extends LifecycleEvent> void registerEventHandler(LifecycleEventType<? super Plugin, ? extends E, ?> eventType,
                                                                LifecycleEventHandler<? super E> eventHandler) {
        // This stub keeps every handler with no check on when it is registered, while Paper's
        // manager throws for handlers registered once registration has closed.
        handlers.computeIfAbsent(eventType, type -> new ArrayList<>()).add(eventHandler);
    }

    @SuppressWarnings("unchecked")
    public <E extends LifecycleEvent> void fire(LifecycleEventType<?, E, ?> eventType, E event) {
        for (LifecycleEventHandler<?> handler : handlers.getOrDefault(eventType, List.of())) {
            ((LifecycleEventHandler<E>) handler).run(event);
        }
    }
}
