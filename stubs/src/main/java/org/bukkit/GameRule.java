// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit;

public final class GameRule<T> {

    public static final GameRule<Boolean> DO_DAYLIGHT_CYCLE = new GameRule<>("doDaylightCycle");

    private final String name;

    private GameRule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
