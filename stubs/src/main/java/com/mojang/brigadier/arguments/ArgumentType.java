// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {

    /**
     * The stand-in parses one whitespace-free word of the command line.
     */
    T parse(String word) throws CommandSyntaxException;
}
