/*
 * Draws the gold layer: a 76-point ring with an inscribed triangle, both turning by the same
 * angle, plus random flame sparks at the triangle's corners. Radii scale with scale, and
 * everything lies in the center's horizontal plane.
 */
package dk.lorrelio.sunsWrath.beam.effects;

import dk.lorrelio.sunsWrath.beam.util.ParticleUtils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;

public final class InnerSigilRing {

    public static final double Y_OFFSET       = -4.0;
    public static final double RADIUS         = 24.0;
    public static final double TRIANGLE_RADIUS= 22.0;
    public static final Color  COLOR          = Color.fromRGB(255, 190, 20);

    private static final double BASE_SPIN   =  0.012;  // rad/tick
    private static final double TRIANGLE_PHASE = Math.PI / 2.0;

    private InnerSigilRing() {}

    public static void render(Location center,
                              int tick,
                              double scale,
                              double spinMultiplier,
                              double sparkChance) {
        // Below 5% scale nothing is drawn.
        if (scale < 0.05) return;

        double r  = RADIUS          * scale;
        double tR = TRIANGLE_RADIUS * scale;

        // At tick 100 with multiplier 1 this is 1.2 rad; the triangle adds a quarter turn on top.
        double angle = tick * BASE_SPIN * spinMultiplier;

        // Ring
        ParticleUtils.coloredCircle(center, r, 76, COLOR, 2.5f, angle);

        // Rotating triangle
        ParticleUtils.coloredPolygon(center, tR, 3, COLOR, 2.5f, angle + TRIANGLE_PHASE);

        // Sparks at vertices
        double vertexStep = 2.0 * Math.PI / 3.0;
        for (int i = 0; i < 3; i++) {
            // Each corner rolls on its own, so sparkChance 0.5 averages 1.5 sparks per call. Count
            // 0 with zero speed spawns one still particle, and the final true is the force flag.
            if (Math.random() < sparkChance) {
                double vAngle = angle + TRIANGLE_PHASE + vertexStep * i;
                double px = center.getX() + Math.cos(vAngle) * tR;
                double pz = center.getZ() + Math.sin(vAngle) * tR;
                center.getWorld().spawnParticle(
                        Particle.FLAME, px, center.getY(), pz, 0,
                        0, 0, 0, 0, null, true);
            }
        }
    }
}
