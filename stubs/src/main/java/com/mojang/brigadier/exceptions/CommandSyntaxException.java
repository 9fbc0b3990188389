// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
