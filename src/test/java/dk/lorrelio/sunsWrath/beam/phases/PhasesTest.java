/*
 * Calls TimeDilationPhase and ReleasePhase directly, with chosen tick and progress values and no
 * BeamSequence, then reads the results from the world. Time dilation always moves the clock
 * forward to the next time-of-day 18000. From 20000 that is 22000 ticks ahead; from 18000 it is a
 * full 24000. Release does its impact on tick 2 only: 30 explosion particles, the target removed
 * and 35 falling blocks. The block material depends on the target.
 */
package dk.lorrelio.sunsWrath.beam.phases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dk.lorrelio.sunsWrath.beam.BeamContext;

import java.util.List;

import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInEntity;
import standin.StandInFallingBlock;
import standin.StandInServer;
import standin.StandInWorld;

class PhasesTest {

    private final StandInServer server = new StandInServer();
    private final StandInWorld world = server.world();

    @BeforeEach
    void enable() throws Exception {
        server.enable();
    }

    /**
     * Builds a context on the first entity of the given type, with null as the second argument.
     */
    private BeamContext on(String type) {
        StandInEntity target = world.entities().stream()
                .filter(entity -> entity.type().equals(type)).findFirst().orElseThrow();
        return new BeamContext(target, null);
    }

    private List<Material> debris() {
        return world.entities().stream()
                .filter(StandInFallingBlock.class::isInstance).map(block -> ((StandInFallingBlock) block).material()).toList();
    }

    @Test
    void timeDilationWrapsForwardToTheNextMidnight() {
        BeamContext ctx = on("zombie");
        // The next 18000 lies 24000 − 20000 + 18000 = 22000 ticks ahead, as the full-time check
        // below confirms.
        world.setTime(20000);
        long start = world.getFullTime();
        TimeDilationPhase phase = new TimeDilationPhase();
        phase.start(ctx);
        assertEquals(false, world.gameRule(GameRule.DO_DAYLIGHT_CYCLE));
        // At progress 0 the clock has not moved.
        phase.tick(ctx, 0, 240, 0.0);
        assertEquals(20000, world.getTime());
        phase.tick(ctx, 240, 240, 1.0);
        assertEquals(18000, world.getTime());
        assertEquals(start + 22000, world.getFullTime());
    }

    @Test
    void timeDilationFromMidnightAdvancesAFullDayAndCleanupPinsMidnight() {
        BeamContext ctx = on("zombie");
        world.setTime(18000);
        TimeDilationPhase phase = new TimeDilationPhase();
        phase.start(ctx);
        // easeInExpo(0.5) = 1/32 of 24000.
        phase.tick(ctx, 120, 240, 0.5);
        // 24000 / 32 = 750, so 18000 + 750 = 18750.
        assertEquals(18750, world.getTime());
        // Cleanup part-way through still sets the time back to 18000.
        phase.cleanup(ctx);
        assertEquals(18000, world.getTime());
    }

    @Test
    void releaseImpactFiresOnceAtTickTwo() {
        BeamContext ctx = on("zombie");
        ReleasePhase phase = new ReleasePhase();
        phase.start(ctx);
        phase.tick(ctx, 0, 80, 0.0);
        phase.tick(ctx, 1, 80, 1 / 80.0);
        assertNull(world.particles().get(Particle.EXPLOSION));
        assertTrue(ctx.target().isValid());
        // Tick 3 adds nothing, so the counts below are exactly those of tick 2.
        phase.tick(ctx, 2, 80, 2 / 80.0);
        phase.tick(ctx, 3, 80, 3 / 80.0);
        assertEquals(30, world.particles().get(Particle.EXPLOSION));
        assertFalse(ctx.target().isValid());
        assertEquals(35, debris().size());
    }

    @Test
    void releaseDebrisIsStoneOverAir() {
        BeamContext ctx = on("bat");
        ReleasePhase phase = new ReleasePhase();
        // Tick 2 does the impact even without `start()`. A bat target gives stone, while steve in
        // SunsWrathTest gives grass blocks.
        phase.tick(ctx, 2, 80, 2 / 80.0);
        assertEquals(35, debris().size());
        assertTrue(debris().stream().allMatch(Material.STONE::equals));
    }
}
