// Part of the stand-in server (stubs/), not the real thing: the scheduler that runs plug-in tasks on the server's ticks.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    private final class Task implements BukkitTask {

        private final int id = nextId++;
        private final Runnable runnable;
        /**
         * Below 1 for a task that runs once.
         */
        private final long period;
        private long nextRun;
        private boolean cancelled;

        private Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.period = period;
            this.nextRun = currentTick + Math.max(0, delay);
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    private BukkitTask schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, delay, period);
        tasks.add(task);
        return task;
    }

    @Override
    public void cancelTask(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId) task.cancelled = true;
        }
    }

    /**
     * Starts the next tick and runs the tasks due in it. A task scheduled while they run (delay 0
     * included) waits at least until the tick after.
     */
    void tick() {
        currentTick++;
        for (Task task : List.copyOf(tasks)) {
            if (task.cancelled || task.nextRun > currentTick) continue;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.out.println("[scheduler] task " + task.id + " threw " + e);
                e.printStackTrace(System.out);
            }
            if (task.period > 0) {
                task.nextRun = currentTick + task.period;
            } else {
                task.cancelled = true;
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
