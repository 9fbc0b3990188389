// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.plugin.lifecycle.event.registrar.Registrar;

import java.util.Set;

public interface Commands extends Registrar {

    static LiteralArgumentBuilder<CommandSourceStack> literal(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> argumentType) {
        return RequiredArgumentBuilder.argument(name, argumentType);
    }

    /**
     * Registers a root command node and returns the labels it now answers to.
     */
    Set<String> register(LiteralCommandNode<CommandSourceStack> node);
}
