/*
 * Runs phases one after another against a single target, with a static slot allowing at most one
 * beam at a time. Each phase gets start, then a one-tick repeating task that keeps the target
 * slowed and feeds tick a progress fraction. Once its duration passes, the phase gets cleanup and
 * the next one begins. Cancellation or an invalid target stops the task, cleans up the current
 * phase and frees the slot.
 */
package dk.lorrelio.sunsWrath.beam;

import dk.lorrelio.sunsWrath.SunsWrath;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class BeamSequence {

    private static BeamSequence activeBeam = null;

    private final BeamContext context;
    private final List<Phase> phases;

    private BukkitRunnable currentTask;
    private int currentPhaseIndex = -1;
    private boolean cancelled = false;

    public BeamSequence(Entity target, Player caster, List<Phase> phases) {
        this.context = new BeamContext(target, caster);
        // copyOf gives an unmodifiable list, so the phase order cannot change mid-run.
        this.phases = List.copyOf(phases);
    }

    public static boolean isActive() {
        return activeBeam != null;
    }

    public boolean start() {
        if (isActive()) return false;
        activeBeam = this;
        advancePhase();
        return true;
    }

    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        if (currentTask != null) currentTask.cancel();
        // The index is -1 before the first phase and equals size after the last, and there is
        // nothing to clean up then.
        if (currentPhaseIndex >= 0 && currentPhaseIndex < phases.size()) {
            phases.get(currentPhaseIndex).cleanup(context);
        }
        finish();
    }

    private void advancePhase() {
        currentPhaseIndex++;
        if (cancelled || currentPhaseIndex >= phases.size()) {
            finish();
            return;
        }

        Phase phase = phases.get(currentPhaseIndex);
        phase.start(context);
        int totalTicks = phase.durationTicks();

        currentTask = new BukkitRunnable() {
            private int tick = 0;

            @Override
            public void run() {
                if (cancelled || !context.target().isValid()) {
                    cancel();
                    BeamSequence.this.cancel();
                    return;
                }

                freezeTarget();

                // Ticks run from 0 to totalTicks inclusive: with 20, tick is called 21 times and
                // progress goes 0.0, 0.05, up to 1.0. A zero duration gives one call at 1.0.
                double progress = totalTicks > 0 ? (double) tick / totalTicks : 1.0;
                phase.tick(context, tick, totalTicks, Math.min(progress, 1.0));

                tick++;
                if (tick > totalTicks) {
                    cancel();
                    phase.cleanup(context);
                    advancePhase();
                }
            }
        };
        currentTask.runTaskTimer(SunsWrath.getInstance(), 0, 1);
    }

    private void freezeTarget() {
        var t = context.target();
        if (!t.isValid() || !(t instanceof LivingEntity le)) return;
        // Re-applied every tick with 40-tick durations, so the effects never lapse during the
        // beam; particles and icons are hidden.
        le.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 40, 255, false, false, false));
        le.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 40, 128, false, false, false));
    }

    private void finish() {
        var t = context.target();
        if (t.isValid() && t instanceof Player p) {
            p.removePotionEffect(PotionEffectType.SLOWNESS);
            p.removePotionEffect(PotionEffectType.JUMP_BOOST);
        }
        activeBeam = null;
    }
}
