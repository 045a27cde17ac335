// Stand-in for brigadier's CommandDispatcher: only what the lanraria mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = walk(root, new StringReader(input), source, Map.of(), arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> walk(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> parsed,
                            Map<String, Object> result) throws CommandSyntaxException {
        if (!reader.canRead()) {
            // Says "Incomplete command" here, whereas brigadier reports a node without a command
            // as "Unknown command".
            if (node.getCommand() == null) throw reader.error(() -> "Incomplete command");
            result.putAll(parsed);
            return node.getCommand();
        }
        if (node != root && reader.peek() != ' ') {
            throw reader.error(() -> "Expected whitespace to end one argument, but found trailing data");
        }
        int start = node == root ? 0 : reader.getCursor() + 1;
        CommandSyntaxException failure = null;
        for (int pass = 0; pass < 2 && start < reader.getString().length(); pass++) {
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                boolean literal = child instanceof LiteralArgumentBuilder;
                if (literal != (pass == 0) || !child.getRequirement().test(source)) continue;
                reader.setCursor(start);
                Map<String, Object> next = new HashMap<>(parsed);
                try {
                    // Takes the first child whose whole subtree parses, literals before arguments.
                    // Brigadier instead parses every relevant child and keeps the best-ranked
                    // result.
                    if (child.parse(reader, next)) return walk(child, reader, source, next, result);
                } catch (CommandSyntaxException e) {
                    reader.setCursor(start);
                    e = e.getCursor() < 0 ? reader.error(e.getRawMessage()) : e;
                    if (failure == null || e.getCursor() > failure.getCursor()) failure = e;
                }
            }
        }
        reader.setCursor(start);
        throw failure != null ? failure : reader.error(() -> "Unknown command");
    }
}
