// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package io.papermc.paper.command.brigadier.argument.resolvers.selector;

import io.papermc.paper.command.brigadier.argument.resolvers.ArgumentResolver;

import java.util.List;

import org.bukkit.entity.Entity;

public interface EntitySelectorArgumentResolver extends ArgumentResolver<List<Entity>> {
}
