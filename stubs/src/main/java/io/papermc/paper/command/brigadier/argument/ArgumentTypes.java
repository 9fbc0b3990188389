// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;

import io.papermc.paper.command.brigadier.argument.resolvers.selector.EntitySelectorArgumentResolver;

import standin.EntitySelectorArgument;

public final class ArgumentTypes {

    private ArgumentTypes() {}

    public static ArgumentType<EntitySelectorArgumentResolver> entity() {
        return new EntitySelectorArgument();
    }
}
