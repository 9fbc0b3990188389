/*
 * Draws the orange middle layer: a 108-point ring and an 8-point star drawn between radii 34 and
 * 14 at full scale, plus random flame sparks at the star tips. The layer turns opposite to the
 * other two layers.
 */
package dk.lorrelio.sunsWrath.beam.effects;

import dk.lorrelio.sunsWrath.beam.util.ParticleUtils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;

public final class SunStarDisc {

    public static final double Y_OFFSET       =  0.0;
    public static final double OUTER_RADIUS   =  34;
    public static final double INNER_RADIUS   =  14;
    public static final int    POINTS         =  8;
    public static final Color  COLOR          = Color.fromRGB(255, 110, 0);

    /**
     * Negative, so the disc counter-rotates: at tick 100 and multiplier 1 the angle is -0.9 rad.
     */
    private static final double BASE_SPIN =  -0.009;

    private SunStarDisc() {}

    public static void render(Location center,
                              int tick,
                              double scale,
                              double spinMultiplier,
                              double sparkChance) {
        if (scale < 0.05) return;

        double outerR = OUTER_RADIUS * scale;
        double innerR = INNER_RADIUS * scale;
        double angle  = tick * BASE_SPIN * spinMultiplier;

        // Outer ring
        ParticleUtils.coloredCircle(center, outerR, 108, COLOR, 2.5f, angle);

        // 8-point star
        ParticleUtils.coloredStar(center, outerR, innerR, POINTS, COLOR, 2.5f, angle);

        // Sparks at star tips
        double tipStep = 2.0 * Math.PI / POINTS;
        // Tips are 45 degrees (2π/8) apart, starting at the current angle on the outer radius, and
        // each tip rolls its own spark chance.
        for (int i = 0; i < POINTS; i++) {
            if (Math.random() < sparkChance) {
                double tipAngle = angle + tipStep * i;
                double px = center.getX() + Math.cos(tipAngle) * outerR;
                double pz = center.getZ() + Math.sin(tipAngle) * outerR;
                // Same still, forced particle as the sparks on the other layers.
                center.getWorld().spawnParticle(
                        Particle.FLAME, px, center.getY(), pz, 0,
                        0, 0, 0, 0, null, true);
            }
        }
    }
}
