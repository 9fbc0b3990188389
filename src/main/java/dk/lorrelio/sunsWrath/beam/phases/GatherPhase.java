/*
 * Draws the three rings as they grow in, using an eased scale taken from progress. That scale
 * multiplies each ring's vertical offset and its size, so at progress 0 all three sit on the sky
 * point at zero scale. It also sets the spark chance and the volume of a beacon hum that plays
 * every 15th tick.
 */
package dk.lorrelio.sunsWrath.beam.phases;

import dk.lorrelio.sunsWrath.beam.BeamContext;
import dk.lorrelio.sunsWrath.beam.Phase;
import dk.lorrelio.sunsWrath.beam.effects.InnerSigilRing;
import dk.lorrelio.sunsWrath.beam.effects.OuterWardRing;
import dk.lorrelio.sunsWrath.beam.effects.SunStarDisc;
import dk.lorrelio.sunsWrath.beam.util.Easing;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * "Gather": three rune rings materialize in the sky, growing in scale and
 * spreading apart vertically as the phase eases in.
 */
public class GatherPhase implements Phase {

    /**
     * Public, though ChargePhase and ReleasePhase keep their own 90.0. Keeping them equal keeps
     * the ring position continuous between phases.
     */
    public static final double SKY_HEIGHT = 90.0;

    @Override
    public void start(BeamContext ctx) {
        ctx.globalSound(Sound.ENTITY_WITHER_SPAWN, 2.0f, 0.5f);
    }

    @Override
    public void tick(BeamContext ctx, int tick, int totalTicks, double progress) {
        Location sky = ctx.skyLocation(SKY_HEIGHT);
        double scale = Easing.easeOutCubic(progress);

        Location top    = sky.clone().add(0, OuterWardRing.Y_OFFSET * scale, 0);
        Location center = sky.clone().add(0, SunStarDisc.Y_OFFSET * scale, 0);
        Location bottom = sky.clone().add(0, InnerSigilRing.Y_OFFSET * scale, 0);

        // Goes from 0 up to 0.08, below the 0.15 at which ChargePhase starts.
        double sparkChance = 0.08 * scale;

        OuterWardRing.render(top, tick, scale, 1.0, sparkChance);
        SunStarDisc.render(center, tick, scale, 1.0, sparkChance);
        InnerSigilRing.render(bottom, tick, scale, 1.0, sparkChance);

        if (tick % 15 == 0) {
            float volume = (float) Easing.lerp(0.3, 1.0, scale);
            ctx.globalSound(Sound.BLOCK_BEACON_AMBIENT, volume, 0.5f);
        }
    }

    @Override
    public void cleanup(BeamContext ctx) {
        // Stateless phase; nothing to clean up.
    }

    @Override
    public int durationTicks() {
        return 100;
    }

    @Override
    public String name() {
        return "Gather";
    }
}
