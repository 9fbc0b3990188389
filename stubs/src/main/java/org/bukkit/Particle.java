// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Particle {
    DUST(Particle.DustOptions.class),
    FLAME,
    SOUL_FIRE_FLAME,
    LAVA,
    EXPLOSION_EMITTER,
    EXPLOSION;

    private final Class<?> dataType;

    Particle() {
        this(Void.class);
    }

    Particle(Class<?> dataType) {
        this.dataType = dataType;
    }

    /**
     * The type of the data a spawn of this particle must carry; Void means none.
     */
    public Class<?> getDataType() {
        return dataType;
    }

    public static class DustOptions {

        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}
