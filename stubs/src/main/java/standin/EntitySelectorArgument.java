// Part of the stand-in server (stubs/), not the real thing: the entity argument (a player's name or a selector).
package standin;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.EntitySelectorArgumentResolver;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Takes a player's name, @s, @p (the player nearest the source), @a, @e or @e[type=&lt;type&gt;].
 */
public class EntitySelectorArgument implements ArgumentType<EntitySelectorArgumentResolver> {

    private static final Pattern TYPED = Pattern.compile("@e\\[type=(\\w+)]");

    @Override
    public EntitySelectorArgumentResolver parse(String word) throws CommandSyntaxException {
        Matcher typed = TYPED.matcher(word);
        return switch (word) {
            case "@s" -> source -> found(source.getExecutor() == null ? List.of() : List.of(source.getExecutor()));
            case "@p" -> source -> found(entities(source, Player.class::isInstance).stream()
                    .min(Comparator.comparingDouble(p -> distanceSquared(p.getLocation(), source.getLocation())))
                    .stream().toList());
            case "@a" -> source -> found(entities(source, Player.class::isInstance));
            case "@e" -> source -> found(entities(source, e -> true));
            default -> {
                if (typed.matches()) {
                    yield source -> found(entities(source, e -> e.type().equals(typed.group(1))));
                }
                if (word.startsWith("@")) {
                    throw new CommandSyntaxException("Unknown selector type '" + word + "'");
                }
                // Only a name is matched here, where Minecraft also takes a UUID.
                yield source -> found(entities(source, e -> e instanceof Player && e.getName().equals(word)));
            }
        };
    }

    private static List<Entity> entities(CommandSourceStack source, Predicate<StandInEntity> filter) {
        StandInWorld world = (StandInWorld) source.getLocation().getWorld();
        return world.entities().stream().filter(filter).map(Entity.class::cast).toList();
    }

    private static List<Entity> found(List<Entity> entities) throws CommandSyntaxException {
        if (entities.isEmpty()) {
            throw new CommandSyntaxException("No entity was found");
        }
        return entities;
    }

    private static double distanceSquared(Location a, Location b) {
        double dx = a.getX() - b.getX();
        double dy = a.getY() - b.getY();
        double dz = a.getZ() - b.getZ();
        return dx * dx + dy * dy + dz * dz;
    }
}
