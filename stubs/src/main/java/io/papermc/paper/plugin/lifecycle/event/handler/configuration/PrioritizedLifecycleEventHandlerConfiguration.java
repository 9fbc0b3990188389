// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package io.papermc.paper.plugin.lifecycle.event.handler.configuration;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventOwner;

public interface PrioritizedLifecycleEventHandlerConfiguration<O extends LifecycleEventOwner>
        extends LifecycleEventHandlerConfiguration<O> {
}
