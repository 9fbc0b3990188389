package dk.lorrelio.sunsWrath.beam.phases;

import dk.lorrelio.sunsWrath.beam.BeamContext;
import dk.lorrelio.sunsWrath.beam.Phase;
import dk.lorrelio.sunsWrath.beam.util.Easing;

import org.bukkit.GameRule;
import org.bukkit.Sound;
import org.bukkit.World;

/**
 * "Time Dilation": the world's clock accelerates so the sky darkens to midnight.
 *
 * <p>The daylight cycle is gamerule-frozen at {@link #start} and
 * {@link World#setTime(long)} is called every tick with a target interpolated
 * from the start time forward to {@link #MIDNIGHT} via {@link Easing#easeInExpo},
 * so the sky darkens slowly at first and then drops fast.</p>
 *
 * <p>{@link #cleanup} sets the time to midnight.</p>
 */
public class TimeDilationPhase implements Phase {

    /** Target time of day (Minecraft 0 = sunrise, 6000 = noon, 12000 = sunset, 18000 = midnight). */
    private static final long MIDNIGHT = 18000L;

    private long startTime;
    private long ticksToAdvance;

    @Override
    public void start(BeamContext ctx) {
        World world = ctx.world();
        startTime = world.getTime();
        // Advance forward to the next midnight in the 0..23999 cycle.
        ticksToAdvance = (MIDNIGHT - startTime + 24000L) % 24000L;
        // Starting exactly at midnight advances a full day rather than standing still.
        if (ticksToAdvance == 0L) ticksToAdvance = 24000L;
        // The daylight cycle is frozen so the server clock does not add its own advance on top of
        // the per-tick setTime.
        world.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);

        ctx.globalSound(Sound.BLOCK_PORTAL_AMBIENT, 2.0f, 0.5f);
    }

    @Override
    public void tick(BeamContext ctx, int tick, int totalTicks, double progress) {
        World world = ctx.world();
        double ease = Easing.easeInExpo(progress);

        // The sum is wrapped into 0..23999. With start 20000, advance 22000 and ease 1: 42000 %
        // 24000 = 18000.
        long targetTime = (startTime + (long) (ticksToAdvance * ease)) % 24000L;
        world.setTime(targetTime);

        if (tick % 8 == 0) {
            float pitch = (float) Easing.lerp(0.3, 2.0, ease);
            float volume = (float) Easing.lerp(0.3, 1.5, ease);
            ctx.globalSound(Sound.ENTITY_ENDERMAN_TELEPORT, volume, pitch);
        }
    }

    @Override
    public void cleanup(BeamContext ctx) {
        // This pins the clock to exact midnight even if the last tick's ease stopped short of 1.
        ctx.world().setTime(MIDNIGHT);
    }

    @Override
    public int durationTicks() {
        return 240;
    }

    @Override
    public String name() {
        return "TimeDilation";
    }
}
