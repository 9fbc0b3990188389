// Part of the stand-in server (stubs/), not the real thing: an online player, who stays online when dead.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Prints what is sent to it at once, and keeps it with the sounds it hears.
 */
public class StandInPlayer extends StandInLivingEntity implements Player {

    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private final List<String> actionBars = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();

    public StandInPlayer(StandInWorld world, String name, boolean op, double x, double y, double z) {
        super(world, "player", name, 20, x, y, z);
        this.op = op;
    }

    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    @Override
    protected void die() {
        valid = false;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound.name());
    }

    @Override
    public void sendMessage(Component message) {
        messages.add(StandInServer.plain(message));
        System.out.println("[" + getName() + "] " + messages.getLast());
    }

    @Override
    public void sendActionBar(Component message) {
        actionBars.add(StandInServer.plain(message));
        System.out.println("[" + getName() + " action bar] " + actionBars.getLast());
    }

    public List<String> messages() {
        return messages;
    }

    public List<String> actionBars() {
        return actionBars;
    }

    /**
     * The names of the sounds heard.
     */
    public List<String> sounds() {
        return sounds;
    }
}
