/*
 * Drives BeamSequence with recording phases, so the assertions read the exact order of calls. Each
 * phase built by `phase()` logs its start, every tick with its progress, and its cleanup into
 * `events`. `start()` runs the first phase's start at once, and server ticks do the rest. A phase
 * of duration d gets ticks 0 to d, which is d + 1 calls. Its cleanup and the next phase's start
 * come on the same server tick as its last call.
 */
package dk.lorrelio.sunsWrath.beam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInLivingEntity;
import standin.StandInPlayer;
import standin.StandInServer;

class BeamSequenceTest {

    private final StandInServer server = new StandInServer();
    private final StandInPlayer steve = server.player("Steve");
    /**
     * The first zombie already in the world serves as a target that is not a player.
     */
    private final StandInLivingEntity zombie = (StandInLivingEntity) server.world().entities().stream()
            .filter(entity -> entity.type().equals("zombie")).findFirst().orElseThrow();
    private final List<String> events = new ArrayList<>();

    @BeforeEach
    void enable() throws Exception {
        server.enable();
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /**
     * Builds a phase that only logs. `durationTicks` returns the given value, and each name
     * prefixes its log lines.
     */
    private Phase phase(String name, int duration) {
        return new Phase() {
            @Override
            public void start(BeamContext ctx) {
                events.add(name + " start");
            }

            @Override
            public void tick(BeamContext ctx, int tick, int totalTicks, double progress) {
                // Progress is logged through string concatenation of a double, so it reads "0.5"
                // or "1.0".
                events.add(name + " " + tick + " " + progress);
            }

            @Override
            public void cleanup(BeamContext ctx) {
                events.add(name + " cleanup");
            }

            @Override
            public int durationTicks() {
                return duration;
            }

            @Override
            public String name() {
                return name;
            }
        };
    }

    @Test
    void phasesRunInOrderForTheirDurationPlusOneTicks() {
        // The second start returns false and logs nothing, because the first beam still holds the
        // active slot.
        assertTrue(new BeamSequence(steve, null, List.of(phase("A", 2), phase("B", 0))).start());
        assertFalse(new BeamSequence(zombie, null, List.of(phase("C", 1))).start());
        assertEquals(List.of("A start"), events);
        ticks(3);
        // Duration 2 gives progress 0/2, 1/2 and 2/2. The third server tick also runs A's cleanup
        // and B's start.
        assertEquals(List.of("A start", "A 0 0.0", "A 1 0.5", "A 2 1.0", "A cleanup", "B start"), events);
        ticks(1);
        // A zero-length phase still ticks once, at progress 1.0 rather than 0/0. The sequence is
        // inactive once it ends.
        assertEquals(List.of("B 0 1.0", "B cleanup"), events.subList(6, events.size()));
        assertFalse(BeamSequence.isActive());
    }

    @Test
    void anInvalidTargetAbortsAndAnEmptyListEndsAtOnce() {
        // Tick 1 runs A's only tick, its cleanup and B's start; tick 2 runs B's tick 0. After the
        // zombie is removed, the next tick cleans up B and stops, so C never starts.
        new BeamSequence(zombie, null, List.of(phase("A", 0), phase("B", 5), phase("C", 0))).start();
        ticks(2);
        zombie.remove();
        ticks(3);
        assertEquals(List.of("A start", "A 0 1.0", "A cleanup", "B start", "B 0 0.0", "B cleanup"), events);
        assertFalse(BeamSequence.isActive());

        // An empty list still counts as started, but the sequence ends at once.
        assertTrue(new BeamSequence(steve, null, List.of()).start());
        assertFalse(BeamSequence.isActive());
    }

    @Test
    void onlyAPlayerTargetIsReleasedAtTheEnd() {
        // A player target holds slowness and jump boost while the phases run, and loses both when
        // the sequence ends on its second tick.
        Set<PotionEffectType> held = Set.of(PotionEffectType.SLOWNESS, PotionEffectType.JUMP_BOOST);
        new BeamSequence(steve, null, List.of(phase("A", 1))).start();
        ticks(1);
        assertEquals(held, steve.effects().keySet());
        ticks(1);
        assertEquals(Set.of(), steve.effects().keySet());

        new BeamSequence(zombie, null, List.of(phase("B", 1))).start();
        ticks(2);
        assertFalse(BeamSequence.isActive());
        // A zombie target keeps both effects after the end.
        assertEquals(held, zombie.effects().keySet());
    }
}
