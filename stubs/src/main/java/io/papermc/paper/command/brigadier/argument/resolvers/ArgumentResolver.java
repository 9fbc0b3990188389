// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package io.papermc.paper.command.brigadier.argument.resolvers;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

public interface ArgumentResolver<T> {

    T resolve(CommandSourceStack sourceStack) throws CommandSyntaxException;
}
