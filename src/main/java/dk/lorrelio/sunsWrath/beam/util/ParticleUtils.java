package dk.lorrelio.sunsWrath.beam.util;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;

/**
 * Stateless helpers that draw shapes by spawning one particle per point. Every spawn uses count 0
 * with zero offsets and zero extra, so each point yields a single motionless particle at its exact
 * coordinates. The trailing true forces the particle to reach viewers beyond the normal render
 * range.
 */
public final class ParticleUtils {

    private ParticleUtils() {}

    /**
     * Draws a circle in world space at given center/radius, using a world particle.
     */
    public static void circle(Location center, double radius, int points, Particle particle, double angleOffset) {
        World world = center.getWorld();
        double step = (2.0 * Math.PI) / points;

        // The bound is exclusive, so the point at angle 2π is not drawn again over the first one.
        for (int i = 0; i < points; i++) {
            double angle = angleOffset + step * i;
            double x = center.getX() + Math.cos(angle) * radius;
            double z = center.getZ() + Math.sin(angle) * radius;

            world.spawnParticle(
                    particle,
                    x,
                    center.getY(),
                    z,
                    0,
                    0, 0, 0,
                    0.0,
                    null,
                    true
            );
        }
    }

    /**
     * Draws a colored circle.
     */
    public static void coloredCircle(Location center, double radius, int points, Color color, float size, double angleOffset) {
        World world = center.getWorld();
        Particle.DustOptions dust = new Particle.DustOptions(color, size);
        double step = (2.0 * Math.PI) / points;

        for (int i = 0; i < points; i++) {
            double angle = angleOffset + step * i;
            double x = center.getX() + Math.cos(angle) * radius;
            double z = center.getZ() + Math.sin(angle) * radius;

            world.spawnParticle(
                    Particle.DUST,
                    x,
                    center.getY(),
                    z,
                    0,
                    0, 0, 0,
                    0.0,
                    dust,
                    true
            );
        }
    }

    /**
     * Spawn particles along a line between two locations at given density.
     */
    public static void coloredLine(Location from, Location to, int particlesPerBlock, Color color, float size) {
        World world = from.getWorld();
        Particle.DustOptions dust = new Particle.DustOptions(color, size);

        double dx = to.getX() - from.getX();
        double dy = to.getY() - from.getY();
        double dz = to.getZ() - from.getZ();

        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // The cast truncates before max applies, so very short lines still get two segments.
        int count = Math.max(2, (int) (length * particlesPerBlock));

        // Inclusive bound: t runs from 0 to exactly 1, reaching the far end.
        for (int i = 0; i <= count; i++) {
            double t = i / (double) count;
            double x = from.getX() + dx * t;
            double y = from.getY() + dy * t;
            double z = from.getZ() + dz * t;

            world.spawnParticle(
                    Particle.DUST,
                    x,
                    y,
                    z,
                    0,
                    0, 0, 0,
                    0.0,
                    dust,
                    true
            );
        }
    }

    /**
     * Draw a 2D star (in the XZ plane) as lines between outer and inner radius.
     */
    public static void coloredStar(Location center, double outerRadius, double innerRadius,
                                   int points, Color color, float size, double angleOffset) {
        int totalVertices = points * 2;
        // This is half of 2π/points because each star point takes two vertices.
        double step = Math.PI / points; // angle between adjacent vertices

        double[] vx = new double[totalVertices];
        double[] vz = new double[totalVertices];

        for (int i = 0; i < totalVertices; i++) {
            double angle = angleOffset + step * i;
            double r = (i % 2 == 0) ? outerRadius : innerRadius;

            vx[i] = center.getX() + Math.cos(angle) * r;
            vz[i] = center.getZ() + Math.sin(angle) * r;
        }

        double y = center.getY();
        World world = center.getWorld();

        for (int i = 0; i < totalVertices; i++) {
            // The wrap joins the last vertex back to the first, closing the outline.
            int next = (i + 1) % totalVertices;
            Location from = new Location(world, vx[i], y, vz[i]);
            Location to = new Location(world, vx[next], y, vz[next]);
            coloredLine(from, to, 4, color, size);
        }
    }

    /**
     * Draw radial tick marks (like a compass / rune star).
     */
    public static void tickMarks(Location center, double innerRadius, double outerRadius,
                                 int count, Color color, float size, double angleOffset) {
        World world = center.getWorld();
        Particle.DustOptions dust = new Particle.DustOptions(color, size);

        double step = (2.0 * Math.PI) / count;
        int particlesPerTick = 4;

        double y = center.getY();

        for (int i = 0; i < count; i++) {
            double angle = angleOffset + step * i;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);

            for (int j = 0; j <= particlesPerTick; j++) {
                double t = j / (double) particlesPerTick;
                double r = innerRadius + (outerRadius - innerRadius) * t;

                double x = center.getX() + dx * r;
                double z = center.getZ() + dz * r;

                world.spawnParticle(
                        Particle.DUST,
                        x,
                        y,
                        z,
                        0,
                        0, 0, 0,
                        0.0,
                        dust,
                        true
                );
            }
        }
    }

    /**
     * Colored regular polygon (3 = triangle, 4 = square, 5, 6, ...).
     */
    public static void coloredPolygon(Location center, double radius, int sides, Color color, float size, double angleOffset) {
        double step = (2.0 * Math.PI) / sides;

        double[] vx = new double[sides];
        double[] vz = new double[sides];

        for (int i = 0; i < sides; i++) {
            double angle = angleOffset + step * i;
            vx[i] = center.getX() + Math.cos(angle) * radius;
            vz[i] = center.getZ() + Math.sin(angle) * radius;
        }

        double y = center.getY();
        World world = center.getWorld();

        for (int i = 0; i < sides; i++) {
            int next = (i + 1) % sides;
            Location from = new Location(world, vx[i], y, vz[i]);
            Location to = new Location(world, vx[next], y, vz[next]);
            coloredLine(from, to, 4, color, size);
        }
    }

    /**
     * Draws a filled sphere using the given particle.
     *
     * @param center  The center location of the sphere
     * @param radius  The radius of the sphere
     * @param density The number of particles to use (higher = denser sphere)
     * @param particle The particle type to use
     */
    public static void sphere(Location center, double radius, int density, Particle particle) {
        World world = center.getWorld();

        for (int i = 0; i < density; i++) {
            // Generate random point in sphere, retrying until it lies inside the unit sphere
            double u;
            double v;
            double w;
            do {
                u = Math.random() * 2 - 1;         // u in [-1, 1]
                v = Math.random() * 2 - 1;         // v in [-1, 1]
                w = Math.random() * 2 - 1;         // w in [-1, 1]
            } while (u * u + v * v + w * w > 1);

            double x = center.getX() + u * radius;
            double y = center.getY() + v * radius;
            double z = center.getZ() + w * radius;

            world.spawnParticle(
                    particle,
                    x,
                    y,
                    z,
                    0,
                    0, 0, 0,
                    0.0,
                    null,
                    true
            );
        }
    }

    /**
     * Draws a filled sphere using colored dust particles.
     *
     * @param center  The center location of the sphere
     * @param radius  The radius of the sphere
     * @param density The number of particles to use (higher = denser sphere)
     * @param color   The color to use
     * @param size    The size of the dust particles
     */
    public static void coloredSphere(Location center, double radius, int density, Color color, float size) {
        World world = center.getWorld();
        Particle.DustOptions dust = new Particle.DustOptions(color, size);

        for (int i = 0; i < density; i++) {
            // Generate random point in sphere, retrying until it lies inside the unit sphere
            double u;
            double v;
            double w;
            do {
                u = Math.random() * 2 - 1;         // u in [-1, 1]
                v = Math.random() * 2 - 1;         // v in [-1, 1]
                w = Math.random() * 2 - 1;         // w in [-1, 1]
            } while (u * u + v * v + w * w > 1);

            double x = center.getX() + u * radius;
            double y = center.getY() + v * radius;
            double z = center.getZ() + w * radius;

            world.spawnParticle(
                    Particle.DUST,
                    x,
                    y,
                    z,
                    0,
                    0, 0, 0,
                    0.0,
                    dust,
                    true
            );
        }
    }

    /**
     * Draws a filled cylinder using the given particle.
     *
     * @param base     The bottom center location of the cylinder
     * @param radius   The radius of the cylinder
     * @param height   The height of the cylinder
     * @param density  The number of particles to use per layer
     * @param layers   Number of horizontal layers in the cylinder
     * @param particle The particle type to use
     */
    public static void cylinder(Location base, double radius, double height, int density, int layers, Particle particle) {
        World world = base.getWorld();
        double layerHeight = height / layers;

        for (int layer = 0; layer < layers; layer++) {
            double y = base.getY() + layer * layerHeight;

            for (int i = 0; i < density; i++) {
                // Use random angle and distance for natural distribution
                double angle = Math.random() * 2 * Math.PI;
                // The area of a ring grows with r. A plain random radius would pile points near
                // the axis.
                double r = Math.sqrt(Math.random()) * radius; // Square root for uniform distribution

                double x = base.getX() + Math.cos(angle) * r;
                double z = base.getZ() + Math.sin(angle) * r;

                world.spawnParticle(
                        particle,
                        x,
                        y,
                        z,
                        0,
                        0, 0, 0,
                        0.0,
                        null,
                        true
                );
            }
        }
    }

    /**
     * Draws a filled colored cylinder using dust particles.
     *
     * @param base    The bottom center location of the cylinder
     * @param radius  The radius of the cylinder
     * @param height  The height of the cylinder
     * @param density The number of particles to use per layer
     * @param layers  Number of horizontal layers in the cylinder
     * @param color   The color to use
     * @param size    The size of the dust particles
     */
    public static void coloredCylinder(Location base, double radius, double height, int density, int layers, Color color, float size) {
        World world = base.getWorld();
        Particle.DustOptions dust = new Particle.DustOptions(color, size);
        double layerHeight = height / layers;

        for (int layer = 0; layer < layers; layer++) {
            double y = base.getY() + layer * layerHeight;

            for (int i = 0; i < density; i++) {
                // Use random angle and distance for natural distribution
                double angle = Math.random() * 2 * Math.PI;
                double r = Math.sqrt(Math.random()) * radius; // Square root for uniform distribution

                double x = base.getX() + Math.cos(angle) * r;
                double z = base.getZ() + Math.sin(angle) * r;

                world.spawnParticle(
                        Particle.DUST,
                        x,
                        y,
                        z,
                        0,
                        0, 0, 0,
                        0.0,
                        dust,
                        true
                );
            }
        }
    }

}
