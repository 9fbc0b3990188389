// Part of the stand-in server (stubs/), not the real thing: the command tree the plug-ins register into, and its dispatch.
package standin;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

public class CommandDispatcher implements Commands {

    private final Map<String, CommandNode<CommandSourceStack>> roots = new LinkedHashMap<>();

    @Override
    public Set<String> register(LiteralCommandNode<CommandSourceStack> node) {
        roots.put(node.getName(), node);
        return Set.of(node.getName());
    }

    /**
     * Walks the tree one word at a time and runs the command of the node the line ends on. The
     * sender is told when no node matches, a node's requirement fails or the last node has no
     * command, and gets the message of a syntax error.
     */
    public int dispatch(CommandSourceStack source, String line) {
        Map<String, Object> arguments = new HashMap<>();
        Collection<CommandNode<CommandSourceStack>> candidates = roots.values();
        CommandNode<CommandSourceStack> node = null;
        try {
            for (String word : line.trim().split("\\s+")) {
                node = match(candidates, word, source, arguments);
                if (node == null) break;
                candidates = node.getChildren();
            }
            if (node == null || node.getCommand() == null) {
                source.getSender().sendMessage(Component.text("Unknown or incomplete command", NamedTextColor.RED));
                return 0;
            }
            return node.getCommand().run(new CommandContext<>(source, arguments));
        } catch (CommandSyntaxException e) {
            source.getSender().sendMessage(Component.text(e.getMessage(), NamedTextColor.RED));
            return 0;
        }
    }

    private static CommandNode<CommandSourceStack> match(Collection<CommandNode<CommandSourceStack>> nodes, String word,
                                                         CommandSourceStack source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        for (CommandNode<CommandSourceStack> node : nodes) {
            if (!node.canUse(source)) continue;
            if (node instanceof ArgumentCommandNode<CommandSourceStack, ?> argument) {
                arguments.put(argument.getName(), argument.getType().parse(word));
                return node;
            }
            if (node.getName().equals(word)) return node;
        }
        return null;
    }
}
