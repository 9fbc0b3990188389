/*
 * Renders the charging stage at a fixed point in the sky. Each tick it draws the three rings fully
 * spread at full scale, then a particle sphere around the same point: coloured dust, a flame
 * shell, a smaller soul-fire core and, now and then, lava. An eased value from progress drives the
 * spark chance, sphere radius, particle counts, dust size, colour and growl pitch, so the effect
 * builds toward the end. No state is kept between ticks.
 */
package dk.lorrelio.sunsWrath.beam.phases;

import dk.lorrelio.sunsWrath.beam.BeamContext;
import dk.lorrelio.sunsWrath.beam.Phase;
import dk.lorrelio.sunsWrath.beam.effects.InnerSigilRing;
import dk.lorrelio.sunsWrath.beam.effects.OuterWardRing;
import dk.lorrelio.sunsWrath.beam.effects.SunStarDisc;
import dk.lorrelio.sunsWrath.beam.util.Easing;
import dk.lorrelio.sunsWrath.beam.util.ParticleUtils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;

public class ChargePhase implements Phase {

    /**
     * Equal to the sky height used by GatherPhase and ReleasePhase, which keeps the rings at the
     * same sky point from phase to phase.
     */
    private static final double SKY_HEIGHT = 90.0;

    @Override
    public void start(BeamContext ctx) {
        ctx.globalSound(Sound.BLOCK_BEACON_ACTIVATE, 2.0f, 0.5f);
    }

    @Override
    public void tick(BeamContext ctx, int tick, int totalTicks, double progress) {
        Location sky = ctx.skyLocation(SKY_HEIGHT);
        double ease = Easing.easeInExpo(progress);

        // Unlike GatherPhase, the offsets are not scaled here, so the rings stay at their fully
        // spread positions.
        Location top = sky.clone().add(0, OuterWardRing.Y_OFFSET, 0);
        Location center = sky.clone().add(0, SunStarDisc.Y_OFFSET, 0);
        Location bottom = sky.clone().add(0, InnerSigilRing.Y_OFFSET, 0);

        // Rises from 0.15 at ease 0 to 0.5 at ease 1.
        double sparkChance = 0.15 + ease * 0.35;
        OuterWardRing.render(top, tick, 1.0, 1.0, sparkChance);
        SunStarDisc.render(center, tick, 1.0, 1.0, sparkChance);
        InnerSigilRing.render(bottom, tick, 1.0, 1.0, sparkChance);

        double sphereRadius = Easing.lerp(6.0, 10.0, ease);
        Color sphereColor;
        // The colour runs in two halves, and sub rescales each half to 0..1. For ease 0.25, sub is
        // 0.5.
        if (ease < 0.5) {
            double sub = ease / 0.5;
            int r = 255;
            int g = (int) Easing.lerp(140, 20, sub);
            int b = 0;
            sphereColor = Color.fromRGB(r, g, b);
        } else {
            double sub = (ease - 0.5) / 0.5;
            int r = (int) Easing.lerp(255, 80, sub);
            int g = (int) Easing.lerp(20, 130, sub);
            int b = (int) Easing.lerp(0, 255, sub);
            sphereColor = Color.fromRGB(r, g, b);
        }
        int ringParticles = (int) Easing.lerp(80, 200, ease);
        float dustSize = (float) Easing.lerp(2.5, 4.0, ease);
        ParticleUtils.coloredSphere(sky, sphereRadius, ringParticles, sphereColor, dustSize);

        // Integer division gives a third of the dust count to the flame shell and a sixth to the
        // soul-fire core: 80 gives 26 and 13.
        int flameParticles = ringParticles / 3;
        ParticleUtils.sphere(sky, sphereRadius, flameParticles, Particle.FLAME);

        double coreRadius = sphereRadius * 0.7;
        int coreParticles = flameParticles / 2;
        ParticleUtils.sphere(sky, coreRadius, coreParticles, Particle.SOUL_FIRE_FLAME);

        // Lava is drawn only on every third tick.
        if (tick % 3 == 0) {
            int lavaParticles = (int) (3 + 8 * ease);
            ParticleUtils.sphere(sky, sphereRadius, lavaParticles, Particle.LAVA);
        }

        if (tick % 8 == 0) {
            float pitch = (float) Easing.lerp(0.5, 1.8, ease);
            ctx.globalSound(Sound.ENTITY_ENDER_DRAGON_GROWL, 0.6f, pitch);
        }

        // Over the last 40% of progress, rumbleSub rescales 0.6..1.0 to 0..1. The Math.max floor
        // keeps the interval at 3 or more, so the modulo below never divides by zero.
        if (progress > 0.6) {
            double rumbleSub = (progress - 0.6) / 0.4;
            int interval = (int) Math.max(3, Easing.lerp(12, 3, rumbleSub));
            if (tick % interval == 0) {
                ctx.globalSound(Sound.BLOCK_ANVIL_LAND, 0.4f, 0.3f);
            }
        }
    }

    @Override
    public void cleanup(BeamContext ctx) {
        // No persistent state to clean up
    }

    @Override
    public int durationTicks() {
        return 200;
    }

    @Override
    public String name() {
        return "Charge";
    }
}
