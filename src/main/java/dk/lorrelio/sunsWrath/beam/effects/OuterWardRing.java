/*
 * Draws the red outer layer: two concentric circles 3 blocks apart at full scale and 36 tick marks
 * bridging them, all turning together. It adds at most one soul-fire spark per call at a random
 * point on the outer circle.
 */
package dk.lorrelio.sunsWrath.beam.effects;

import dk.lorrelio.sunsWrath.beam.util.ParticleUtils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;

public final class OuterWardRing {

    public static final double Y_OFFSET       =  4.0;
    public static final double OUTER_RADIUS   =  44.0;
    public static final double INNER_RADIUS   =  41.0;
    public static final int    TICK_COUNT     =  36;
    public static final Color  COLOR          = Color.fromRGB(220, 30, 0);

    private static final double BASE_SPIN     =  0.006;  // rad/tick

    private OuterWardRing() {}

    public static void render(Location center,
                              int tick,
                              double scale,
                              double spinMultiplier,
                              double sparkChance) {
        if (scale < 0.05) return;

        double outerR = OUTER_RADIUS  * scale;
        double innerR = INNER_RADIUS  * scale;

        // Half the inner sigil's base rate: at tick 100 and multiplier 1 the angle is 0.6 rad.
        double angle  = tick * BASE_SPIN * spinMultiplier;

        // Double-ring border
        ParticleUtils.coloredCircle(center, outerR, 140, COLOR, 2.5f, angle);
        // Fewer points for the smaller circle keep the spacing close at full scale: about 1.97
        // blocks per point outside (276.5 / 140) and 2.01 inside (257.6 / 128).
        ParticleUtils.coloredCircle(center, innerR, 128, COLOR, 2.5f, angle);

        // Tick marks between the two rings
        ParticleUtils.tickMarks(center, innerR, outerR, TICK_COUNT, COLOR, 2.2f, angle);

        // Occasional outer spark
        if (Math.random() < sparkChance) {
            // Unlike the fixed-angle sparks on the other layers, this position ignores the
            // rotation angle.
            double sparkAngle = Math.random() * 2.0 * Math.PI;
            double px = center.getX() + Math.cos(sparkAngle) * outerR;
            double pz = center.getZ() + Math.sin(sparkAngle) * outerR;
            center.getWorld().spawnParticle(
                    Particle.SOUL_FIRE_FLAME, px, center.getY(), pz, 0,
                    0, 0, 0, 0, null, true);
        }
    }
}
