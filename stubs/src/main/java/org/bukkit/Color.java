// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit;

public final class Color {

    private final int red;
    private final int green;
    private final int blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) throws IllegalArgumentException {
        for (int component : new int[] {red, green, blue}) {
            if (component < 0 || component > 255) {
                throw new IllegalArgumentException("Color component " + component + " is not in 0..255");
            }
        }
        return new Color(red, green, blue);
    }
}
