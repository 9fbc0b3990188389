// Part of the stand-in server (stubs/), not the real thing: the host that loads the plug-in, ticks, and runs console lines.
package standin;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

/**
 * Builds the flat world with Alex (op), Steve, a zombie and a bat, loads the plug-in that
 * plugin.yml names, and ticks 20 times a second. Console lines wait for the start of the next
 * tick: "&lt;command&gt;" runs as the console, "as &lt;player&gt; &lt;command&gt;" as that
 * player, "list" shows the world and "stop" disables the plug-in and ends the server.
 */
public class StandInServer implements Server {

    private final StandInWorld world = new StandInWorld();
    private final Location spawn = new Location(world, 0.5, 64, 0.5);
    private final List<StandInPlayer> players = List.of(
            new StandInPlayer(world, "Alex", true, 0.5, 64, 0.5),
            new StandInPlayer(world, "Steve", false, 8.5, 64, 8.5));
    private final StandInScheduler scheduler = new StandInScheduler();
    private final CommandDispatcher commands = new CommandDispatcher();
    private final ConsoleSender console = new ConsoleSender();
    private final Queue<String> consoleLines = new ConcurrentLinkedQueue<>();
    private Plugin plugin;
    private long tick;
    private volatile boolean running = true;
    private Map<Particle, Long> reportedParticles = new EnumMap<>(Particle.class);
    private int reportedSounds;

    public StandInServer() {
        new StandInLivingEntity(world, "zombie", "Zombie", 20, -8.5, 64, 4.5);
        new StandInLivingEntity(world, "bat", "Bat", 6, 4.5, 80, -8.5);
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.enable();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                in.lines().forEach(server.consoleLines::add);
            } catch (IOException e) {
                System.out.println("[console] input closed: " + e);
            }
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Stand-in server ready: <command> | as <player> <command> | list | stop");
        long next = System.nanoTime();
        while (server.running) {
            server.tick();
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
        }
    }

    /**
     * Instantiates the main class that plugin.yml names, enables it, then fires the COMMANDS
     * event to the handlers it registered.
     */
    public Plugin enable() throws IOException, ReflectiveOperationException {
        String main;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IOException("plugin.yml is not on the classpath");
            main = new String(in.readAllBytes()).lines()
                    .filter(line -> line.startsWith("main:"))
                    .map(line -> line.substring("main:".length()).trim().replaceAll("^['\"]|['\"]$", ""))
                    .findFirst().orElseThrow(() -> new IOException("plugin.yml names no main class"));
        }
        plugin = (Plugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        ReloadableRegistrarEvent<Commands> event = () -> commands;
        ((StandInLifecycleManager) plugin.getLifecycleManager()).fire(LifecycleEvents.COMMANDS, event);
        System.out.println("Enabled " + main);
        return plugin;
    }

    /**
     * Runs a command line (a leading / is optional) as the sender: a player runs it as itself,
     * where it stands; the console with no executor, at the world spawn.
     */
    public int dispatch(CommandSender sender, String line) {
        Entity executor = sender instanceof Entity entity ? entity : null;
        Location location = executor != null ? executor.getLocation() : spawn.clone();
        String command = line.strip().startsWith("/") ? line.strip().substring(1) : line;
        return commands.dispatch(new CommandSource(sender, executor, location), command);
    }

    public void tick() {
        for (String line; (line = consoleLines.poll()) != null; ) {
            runConsoleLine(line.strip());
        }
        if (!running) return;
        tick++;
        scheduler.tick();
        world.tick();
        if (tick % 20 == 0) report();
    }

    private void runConsoleLine(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "" -> { }
            case "list" -> list();
            case "stop" -> stop();
            case "as" -> {
                StandInPlayer player = words.length < 3 ? null : player(words[1]);
                if (player == null) {
                    System.out.println("Usage: as <online player> <command>");
                } else {
                    dispatch(player, words[2]);
                }
            }
            default -> dispatch(console, line);
        }
    }

    private void list() {
        System.out.println("world time " + world.getTime() + ", " + GameRule.DO_DAYLIGHT_CYCLE.getName() + " "
                + world.gameRule(GameRule.DO_DAYLIGHT_CYCLE));
        world.entities().forEach(entity -> System.out.println("  " + entity));
    }

    public void stop() {
        if (plugin != null) plugin.onDisable();
        running = false;
        System.out.println("Server stopped");
    }

    /**
     * Once a second, when anything happened: the particles spawned and sounds played in that
     * second, and the falling blocks alive.
     */
    private void report() {
        Map<Particle, Long> particles = new EnumMap<>(Particle.class);
        world.particles().forEach((type, count) -> {
            long spawned = count - reportedParticles.getOrDefault(type, 0L);
            if (spawned > 0) particles.put(type, spawned);
        });
        int played = players.stream().mapToInt(player -> player.sounds().size()).sum();
        long fallingBlocks = world.entities().stream().filter(StandInFallingBlock.class::isInstance).count();
        if (!particles.isEmpty() || played > reportedSounds || fallingBlocks > 0) {
            System.out.println("[tick " + tick + "] time " + world.getTime() + " | particles " + particles
                    + " | sounds " + (played - reportedSounds) + " | falling blocks " + fallingBlocks);
        }
        reportedParticles = new EnumMap<>(world.particles());
        reportedSounds = played;
    }

    public StandInPlayer player(String name) {
        return players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
    }

    public StandInWorld world() {
        return world;
    }

    public ConsoleSender console() {
        return console;
    }

    @Override
    public List<StandInPlayer> getOnlinePlayers() {
        return players;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
