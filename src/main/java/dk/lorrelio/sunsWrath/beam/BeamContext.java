/*
 * Holds the per-beam snapshot shared by every phase: target, optional caster, and the target's
 * location and world full time as they were at construction. It also offers helpers for points
 * above that location and for server-wide sounds.
 */
package dk.lorrelio.sunsWrath.beam;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class BeamContext {

    private final Entity target;
    private final Player caster;
    private final Location frozenLocation;
    private final long originalWorldTime;

    public BeamContext(Entity target, Player caster) {
        this.target = target;
        this.caster = caster;
        // Cloned so the frozen point stays put even if the target later moves.
        this.frozenLocation = target.getLocation().clone();
        this.originalWorldTime = target.getWorld().getFullTime();
    }

    public Entity target() {
        return target;
    }

    public Player caster() {
        return caster;
    }

    public Location frozenLocation() {
        return frozenLocation;
    }

    public long originalWorldTime() {
        return originalWorldTime;
    }

    public World world() {
        return frozenLocation.getWorld();
    }

    public Location skyLocation(double heightOffset) {
        // Clones first, since Location.add changes the location it is called on.
        return frozenLocation.clone().add(0, heightOffset, 0);
    }

    public void globalSound(Sound sound, float volume, float pitch) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.playSound(p.getLocation(), sound, volume, pitch);
        }
    }
}
