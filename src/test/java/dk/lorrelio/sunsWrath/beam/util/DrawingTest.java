/*
 * Tests the particle helpers against a World built as a dynamic proxy. Whatever World method is
 * called, the handler stores arguments 1 to 3 as an {x, y, z} point and returns null. The
 * assertions can therefore count the particles and check where each one lands.
 */
package dk.lorrelio.sunsWrath.beam.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dk.lorrelio.sunsWrath.beam.effects.InnerSigilRing;
import dk.lorrelio.sunsWrath.beam.effects.OuterWardRing;
import dk.lorrelio.sunsWrath.beam.effects.SunStarDisc;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class DrawingTest {

    /**
     * Where each particle was spawned, as {x, y, z}.
     */
    private final List<double[]> points = new ArrayList<>();
    private final World world = (World) Proxy.newProxyInstance(World.class.getClassLoader(), new Class<?>[] {World.class},
            (proxy, method, args) -> {
                points.add(new double[] {(double) args[1], (double) args[2], (double) args[3]});
                return null;
            });

    @Test
    void ringsBelowFivePercentScaleDrawNothing() {
        Location center = new Location(world, 0, 150, 0);
        // Each third argument here, 0.049, lies under the five-percent scale in the test name, so
        // all three draw nothing. At 0.05 the inner ring draws even with its last argument at 0.
        OuterWardRing.render(center, 0, 0.049, 1.0, 1.0);
        SunStarDisc.render(center, 0, 0.049, 1.0, 1.0);
        InnerSigilRing.render(center, 0, 0.049, 1.0, 1.0);
        assertEquals(0, points.size());
        InnerSigilRing.render(center, 0, 0.05, 1.0, 0.0);
        assertTrue(points.size() > 0);
    }

    @Test
    void pointsSitAtTheRadiusAndLinesFollowTheirLength() {
        // Twelve points, each 5 away from (1, 3) in the horizontal plane and all at y = 2.
        ParticleUtils.circle(new Location(world, 1, 2, 3), 5.0, 12, Particle.FLAME, 0.3);
        assertEquals(12, points.size());
        for (double[] p : points) {
            assertEquals(5.0, Math.hypot(p[0] - 1, p[2] - 3), 1e-9);
            assertEquals(2.0, p[1]);
        }

        points.clear();
        // A line of length 10 at 4 gives 41 points, and the last lies exactly on the end point. A
        // line of length 0.1 still gives 3 points.
        ParticleUtils.coloredLine(new Location(world, 0, 0, 0), new Location(world, 10, 0, 0), 4, Color.fromRGB(1, 2, 3), 1f);
        assertEquals(41, points.size());
        assertEquals(10.0, points.getLast()[0], 1e-9);
        points.clear();
        ParticleUtils.coloredLine(new Location(world, 0, 0, 0), new Location(world, 0.1, 0, 0), 4, Color.fromRGB(1, 2, 3), 1f);
        assertEquals(3, points.size());
    }
}
