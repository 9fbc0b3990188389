/*
 * Runs the plug-in end to end: each test enables the server, adds two players, dispatches `/beam`
 * as typed text and advances the game one tick at a time. It then checks the world's time and game
 * rule, the target's effects and validity, particles, sounds, falling-block debris and what each
 * sender was told. The first test times the whole sequence against the phase durations. The second
 * checks who may start a beam, and that a second beam is refused while one runs.
 */
package dk.lorrelio.sunsWrath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dk.lorrelio.sunsWrath.beam.BeamSequence;

import java.util.List;
import java.util.Set;

import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInFallingBlock;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

/**
 * The plug-in as the stand-in server runs it: enabled from plugin.yml, /beam registered through
 * the COMMANDS event, typed commands dispatched, and the server ticked.
 */
class SunsWrathTest {

    /**
     * Every assertion on time, game rules, particles and entities reads this one world.
     */
    private final StandInServer server = new StandInServer();
    private final StandInWorld world = server.world();
    private StandInPlayer alex;
    private StandInPlayer steve;

    @BeforeEach
    void enable() throws Exception {
        server.enable();
        alex = server.player("Alex");
        steve = server.player("Steve");
    }

    /**
     * The 1000-tick cap ends the loop even if a sequence keeps running, so teardown cannot hang.
     */
    @AfterEach
    void endBeam() {
        // The active slot is static, so a beam left running would refuse the next test's.
        for (int i = 0; i < 1000 && BeamSequence.isActive(); i++) server.tick();
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /**
     * Falling-block entities are the debris thrown at impact; they are counted and their material
     * checked.
     */
    private List<StandInFallingBlock> debris() {
        return world.entities().stream()
                .filter(StandInFallingBlock.class::isInstance).map(StandInFallingBlock.class::cast).toList();
    }

    @Test
    void beamByAnOpPlaysTheSequenceAndStrikesTheTarget() {
        // A result of 1 means the command ran; alex may use `/beam`, while steve gets 0 below. The
        // leading slash is optional, since later calls omit it.
        assertEquals(1, server.dispatch(alex, "/beam Steve"));
        assertEquals(List.of("Sun's Wrath unleashed!"), alex.messages());

        // 241 + 101 + 201 ticks for the first three phases, then Release's ticks 0 and 1.
        ticks(545);
        assertEquals(18000, world.getTime());
        assertEquals(false, world.gameRule(GameRule.DO_DAYLIGHT_CYCLE));
        assertTrue(steve.isValid());
        assertEquals(Set.of(PotionEffectType.SLOWNESS, PotionEffectType.JUMP_BOOST), steve.effects().keySet());
        assertTrue(world.particles().keySet().containsAll(
                List.of(Particle.DUST, Particle.FLAME, Particle.SOUL_FIRE_FLAME, Particle.LAVA)));
        // No explosion yet: the impact comes on Release tick 2, one server tick later.
        assertFalse(world.particles().containsKey(Particle.EXPLOSION));
        assertTrue(steve.sounds().contains("ENTITY_WITHER_SPAWN"));

        // Tick 546 is Release tick 2. It removes the target, spawns 30 explosion particles and
        // throws 35 grass blocks.
        ticks(1);
        assertFalse(steve.isValid());
        assertEquals(30, world.particles().get(Particle.EXPLOSION));
        assertEquals(35, debris().size());
        assertTrue(debris().stream().allMatch(block -> block.material() == Material.GRASS_BLOCK));

        // The dead target ends the sequence on the next tick; the debris goes 50 ticks after the impact.
        ticks(1);
        assertFalse(BeamSequence.isActive());
        // The 48 ticks here plus the one above and the one below make 50 after the impact. The
        // debris is still there at 49 and gone at 50.
        ticks(48);
        assertEquals(35, debris().size());
        ticks(1);
        assertEquals(List.of(), debris());
    }

    @Test
    void onlyAPermittedSenderWithATargetStartsTheOneBeam() {
        // A sender without the requirement sees the command as unknown, and the result is 0.
        assertEquals(0, server.dispatch(steve, "beam Alex"));
        assertEquals(List.of("Unknown or incomplete command"), steve.messages());
        // A bare `beam` is incomplete, and a selector that matches nothing reports "No entity was
        // found". Neither starts a beam.
        server.dispatch(alex, "beam");
        server.dispatch(alex, "beam @e[type=creeper]");
        assertEquals(List.of("Unknown or incomplete command", "No entity was found"), alex.messages());
        assertFalse(BeamSequence.isActive());

        // The console, which has no executor entity, may target through a selector.
        assertEquals(1, server.dispatch(server.console(), "beam @e[type=zombie]"));
        assertTrue(BeamSequence.isActive());
        // The refusal goes only to the action bar, so alex's chat messages stay at the two above.
        assertEquals(0, server.dispatch(alex, "beam Steve"));
        assertEquals(List.of("A beam is already active!"), alex.actionBars());
        assertEquals(2, alex.messages().size());
    }
}
