// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit.potion;

public abstract class PotionEffectType {

    public static final PotionEffectType SLOWNESS = new PotionEffectType("SLOWNESS") {};
    public static final PotionEffectType JUMP_BOOST = new PotionEffectType("JUMP_BOOST") {};

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
