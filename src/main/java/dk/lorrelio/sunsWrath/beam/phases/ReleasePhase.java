package dk.lorrelio.sunsWrath.beam.phases;

import dk.lorrelio.sunsWrath.SunsWrath;
import dk.lorrelio.sunsWrath.beam.BeamContext;
import dk.lorrelio.sunsWrath.beam.Phase;
import dk.lorrelio.sunsWrath.beam.effects.InnerSigilRing;
import dk.lorrelio.sunsWrath.beam.effects.OuterWardRing;
import dk.lorrelio.sunsWrath.beam.effects.SunStarDisc;
import dk.lorrelio.sunsWrath.beam.util.Easing;
import dk.lorrelio.sunsWrath.beam.util.ParticleUtils;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.FallingBlock;
import org.bukkit.util.Vector;

/**
 * "Release": the beam fires down from the sky, blasts the ground on contact,
 * and launches ground-block debris into the air.
 *
 * <ol>
 *   <li>Beam extends from the sky toward the frozen ground across
 *       {@link #BEAM_TRAVEL_TICKS} ticks, then is refreshed every tick.</li>
 *   <li>Once it reaches the ground, a single impact burst fires: explosion
 *       particles and sounds, heavy damage to the target, and
 *       {@link FallingBlock} debris launched upward.</li>
 *   <li>Throughout the phase the three rings shrink, spin faster and sink,
 *       while the sun in the sky collapses.</li>
 * </ol>
 */
public class ReleasePhase implements Phase {

    private static final double SKY_HEIGHT = 90.0;

    /** Ticks for the beam to reach the ground. */
    private static final int BEAM_TRAVEL_TICKS = 2;

    /** How far the rings sink before the phase ends (blocks). */
    private static final double RING_SINK_DISTANCE = 20.0;

    /** Number of {@link FallingBlock} entities to spawn on impact. */
    private static final int DEBRIS_CHUNK_COUNT = 35;

    /** Server ticks a falling-block debris entity exists before cleanup. */
    private static final long DEBRIS_REMOVE_DELAY_TICKS = 50L;

    /**
     * This is the latch for the one-time burst. Neither start nor cleanup resets it, so an
     * instance fires at most one burst.
     */
    private boolean impactFired = false;

    @Override
    public void start(BeamContext ctx) {
        ctx.globalSound(Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 2.5f, 0.3f);
        ctx.globalSound(Sound.ENTITY_WITHER_SHOOT, 2.0f, 0.5f);
    }

    @Override
    public void tick(BeamContext ctx, int tick, int totalTicks, double progress) {
        Location sky = ctx.skyLocation(SKY_HEIGHT);
        Location frozen = ctx.frozenLocation();
        // This is the vertical gap from the sky point down to the frozen location. Cylinders get
        // it as a negative height so they extend downward.
        double fullDist = sky.getY() - frozen.getY();

        // Beam travels toward the ground across BEAM_TRAVEL_TICKS, then stays alive
        // refreshed each tick so the channel persists during ring sinking.
        double beamHeight;
        if (tick < BEAM_TRAVEL_TICKS) {
            // The +1 makes the first tick already draw half the distance. The next tick draws the
            // full length.
            beamHeight = fullDist * ((tick + 1) / (double) BEAM_TRAVEL_TICKS);
        } else {
            beamHeight = fullDist;
        }

        // Multi-layer beam: inner blue cylinder, wider lighter cylinder,
        // plus soul-fire and flame cores.
        ParticleUtils.coloredCylinder(sky, 0.6, -beamHeight, 8, 60,
                Color.fromRGB(80, 130, 255), 2.5f);
        ParticleUtils.coloredCylinder(sky, 1.2, -beamHeight, 4, 40,
                Color.fromRGB(140, 170, 255), 1.2f);
        ParticleUtils.cylinder(sky, 0.8, -beamHeight, 3, 40, Particle.SOUL_FIRE_FLAME);
        ParticleUtils.cylinder(sky, 0.4, -beamHeight, 2, 30, Particle.FLAME);

        // Ring collapse: scale all three rings down, spin them up, sink toward target
        double collapse = Easing.easeInCubic(progress);
        // At progress 0: scale 1, spin 1, spark 0.6, sink 0. At progress 1: scale 0.05, spin 2.5,
        // spark 0, sink 20 blocks. easeInCubic keeps most of the change near the end.
        double scale = 1.0 - collapse * 0.95;
        double spinMult = 1.0 + collapse * 1.5;
        double sparkChance = 0.6 * (1.0 - collapse);
        double sinkAmount = collapse * RING_SINK_DISTANCE;

        Location top    = sky.clone().add(0, OuterWardRing.Y_OFFSET - sinkAmount, 0);
        Location center = sky.clone().add(0, SunStarDisc.Y_OFFSET - sinkAmount, 0);
        Location bottom = sky.clone().add(0, InnerSigilRing.Y_OFFSET - sinkAmount, 0);

        OuterWardRing.render(top, tick, scale, spinMult, sparkChance);
        SunStarDisc.render(center, tick, scale, spinMult, sparkChance);
        InnerSigilRing.render(bottom, tick, scale, spinMult, sparkChance);

        // Collapsing sun in the sky: shrinks and shifts color before vanishing
        double sunRadius = Easing.lerp(10.0, 0.3, collapse);
        int r = (int) Easing.lerp(80, 160, collapse);
        int g = (int) Easing.lerp(130, 30, collapse);
        int b = (int) Easing.lerp(255, 220, collapse);
        Color c = Color.fromRGB(r, g, b);
        int sunParticles = (int) Easing.lerp(200, 15, collapse);
        // The radius bottoms out at 0.3 when collapse reaches 1. The strict test skips drawing at
        // that point, so the sun vanishes.
        if (sunRadius > 0.3) {
            ParticleUtils.coloredSphere(sky, sunRadius, sunParticles, c, 2.0f);
            ParticleUtils.sphere(sky, sunRadius, sunParticles / 4, Particle.FLAME);
            if (tick % 3 == 0) {
                ParticleUtils.sphere(sky, sunRadius, (int) (2 + 5 * (1.0 - collapse)), Particle.LAVA);
            }
        }

        // Impact: fires once when beam reaches the ground
        if (tick >= BEAM_TRAVEL_TICKS && !impactFired) {
            fireImpactBurst(ctx, frozen);
            impactFired = true;
        }
    }

    private void fireImpactBurst(BeamContext ctx, Location frozen) {
        World world = ctx.world();
        // The burst is raised one block so it centers above the ground rather than inside it.
        Location impact = frozen.clone().add(0, 1.0, 0);

        // Loud multi-emitter explosion at ground level
        ctx.globalSound(Sound.ENTITY_GENERIC_EXPLODE, 3.0f, 0.4f);
        ctx.globalSound(Sound.ENTITY_LIGHTNING_BOLT_IMPACT, 2.5f, 0.5f);
        ctx.globalSound(Sound.ENTITY_WITHER_DEATH, 2.0f, 0.8f);

        // The trailing true forces the particles to reach players beyond the normal particle view
        // range. The 0 is the particle speed.
        world.spawnParticle(Particle.EXPLOSION_EMITTER, impact.getX(), impact.getY(), impact.getZ(),
                12, 4.0, 2.0, 4.0, 0, null, true);
        world.spawnParticle(Particle.EXPLOSION, impact.getX(), impact.getY(), impact.getZ(),
                30, 6.0, 3.0, 6.0, 0, null, true);

        // Spheres of fire / soul fire / lava radiating from impact
        ParticleUtils.sphere(impact, 8.0, 300, Particle.FLAME);
        ParticleUtils.sphere(impact, 6.0, 150, Particle.SOUL_FIRE_FLAME);
        ParticleUtils.sphere(impact, 5.0, 100, Particle.LAVA);

        // Hot orange/yellow dust shell so the explosion reads as fire at distance
        ParticleUtils.coloredSphere(impact, 10.0, 200, Color.fromRGB(255, 100, 0), 4.0f);
        ParticleUtils.coloredSphere(impact, 7.0, 150, Color.fromRGB(255, 180, 0), 4.0f);

        // Wide ground ring of fire so the impact floor looks scorched
        ParticleUtils.circle(impact, 14.0, 100, Particle.FLAME, 0.0);
        ParticleUtils.circle(impact, 12.0, 80, Particle.SOUL_FIRE_FLAME, 0.0);

        // Massive damage to the target on impact
        if (ctx.target() instanceof Damageable damageable) {
            damageable.damage(10_000_000);
        }

        // Spawn surface-block debris that flies upward on impact
        spawnFlyingDebris(world, frozen, impact);
    }

    private void spawnFlyingDebris(World world, Location frozen, Location impact) {
        // The block type is picked once, so every debris chunk uses the same block.
        BlockData debris = pickDebrisBlockData(frozen);
        ThreadLocalRandom rng = ThreadLocalRandom.current();

        for (int i = 0; i < DEBRIS_CHUNK_COUNT; i++) {
            double angle = rng.nextDouble() * 2 * Math.PI;
            // Strong upward velocity (1.8 - 3.3 b/t) so blocks visibly arc high
            // before falling. Horizontal kept modest so debris clusters around impact.
            double speed = 0.5 + rng.nextDouble() * 1.3;
            // Horizontal speed falls in 0.5–1.8 blocks/tick, in a random direction.
            double upward = 1.8 + rng.nextDouble() * 1.5;
            Vector vel = new Vector(Math.cos(angle) * speed, upward, Math.sin(angle) * speed);

            // Chunks spawn within ±1.5 blocks of the impact horizontally and 0.2 blocks up.
            Location spawnLoc = impact.clone().add(
                    (rng.nextDouble() - 0.5) * 3.0,
                    0.2,
                    (rng.nextDouble() - 0.5) * 3.0);

            FallingBlock fb = world.spawnFallingBlock(spawnLoc, debris);
            fb.setVelocity(vel);
            // Together with setCancelDrop, a landing chunk neither places a block nor drops an
            // item.
            fb.setDropItem(false);
            fb.setCancelDrop(true);
            // Auto-despawn the debris entity after a short delay
            Bukkit.getScheduler().runTaskLater(SunsWrath.getInstance(), fb::remove, DEBRIS_REMOVE_DELAY_TICKS);
        }
    }

    private BlockData pickDebrisBlockData(Location frozen) {
        // Air or any non-solid block under the frozen location falls back to STONE.
        Block below = frozen.clone().subtract(0, 1.0, 0).getBlock();
        Material type = below.getType();
        if (type.isAir() || !type.isSolid()) {
            type = Material.STONE;
        }
        return type.createBlockData();
    }

    @Override
    public void cleanup(BeamContext ctx) {
        // Nothing to clean up.
    }

    @Override
    public int durationTicks() {
        return 80;
    }

    @Override
    public String name() {
        return "Release";
    }
}
