/*
 * Defines the /beam command: a permission-gated literal with one entity-selector argument, whose
 * handler builds a fixed four-phase BeamSequence aimed at the chosen entity and starts it. The
 * handler refuses while another beam runs and tells a player executor so on the action bar. Start
 * failure or success is reported by chat, and only when the executor is a player. Results follow
 * Brigadier's convention: 1 on success, 0 otherwise.
 */
package dk.lorrelio.sunsWrath;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dk.lorrelio.sunsWrath.beam.BeamSequence;
import dk.lorrelio.sunsWrath.beam.Phase;
import dk.lorrelio.sunsWrath.beam.phases.ChargePhase;
import dk.lorrelio.sunsWrath.beam.phases.GatherPhase;
import dk.lorrelio.sunsWrath.beam.phases.ReleasePhase;
import dk.lorrelio.sunsWrath.beam.phases.TimeDilationPhase;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.EntitySelectorArgumentResolver;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CommandBuilder {

    /**
     * Only senders with the sunswrath.commands permission can use it, and the literal has no
     * handler of its own, so the target argument is required.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> getCommand() {
        return Commands.literal("beam")
                .requires(source -> source.getSender().hasPermission("sunswrath.commands"))
                .then(Commands.argument("target", ArgumentTypes.entity())
                        .executes(CommandBuilder::runBeamCommand)
                );
    }

    private static int runBeamCommand(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Entity executor = ctx.getSource().getExecutor();

        // Checked before the selector is resolved, so a busy server does no extra work; start()
        // repeats the same check.
        if (BeamSequence.isActive()) {
            if (executor instanceof Player p) {
                p.sendActionBar(Component.text("A beam is already active!", NamedTextColor.RED));
            }
            return 0;
        }

        var targetResolver = ctx.getArgument("target", EntitySelectorArgumentResolver.class);
        // Only the first matched entity is used, even when the selector matches several.
        Entity target = targetResolver.resolve(ctx.getSource()).getFirst();

        // Null for non-player executors such as the console; the beam still runs, but every chat
        // message below is skipped.
        Player caster = executor instanceof Player p ? p : null;

        // The sequence runs the phases in this list order.
        List<Phase> phases = List.of(
                new TimeDilationPhase(),
                new GatherPhase(),
                new ChargePhase(),
                new ReleasePhase()
        );

        var beam = new BeamSequence(target, caster, phases);
        if (!beam.start()) {
            if (caster != null) {
                caster.sendMessage(Component.text("Failed to start beam!", NamedTextColor.RED));
            }
            return 0;
        }

        if (caster != null) {
            caster.sendMessage(Component.text("Sun's Wrath unleashed!", NamedTextColor.GOLD));
        }
        return 1;
    }
}
