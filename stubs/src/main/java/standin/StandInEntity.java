// Part of the stand-in server (stubs/), not the real thing: an entity with a type, a name and a position.
package standin;

import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * Adds itself to its world when made. It does not move; a velocity is only kept.
 */
public class StandInEntity implements Entity {

    private final String type;
    private final String name;
    private final StandInWorld world;
    private final Location location;
    protected boolean valid = true;
    private Vector velocity = new Vector(0, 0, 0);

    public StandInEntity(StandInWorld world, String type, String name, double x, double y, double z) {
        this.world = world;
        this.type = type;
        this.name = name;
        this.location = new Location(world, x, y, z);
        world.entities().add(this);
    }

    /**
     * The entity type as selectors name it, such as "zombie".
     */
    public String type() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void remove() {
        valid = false;
        world.entities().remove(this);
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    /**
     * Only an op player has permissions: the default of a permission no plug-in declares.
     */
    @Override
    public boolean hasPermission(String name) {
        return false;
    }

    void tick() {
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s %s at (%.1f, %.1f, %.1f) valid %s",
                type, name, location.getX(), location.getY(), location.getZ(), valid);
    }
}
