package com.torsalor.datastudio.tools.shell;

import java.util.ArrayList;
import java.util.List;

/**
 * One command line of the shell: the command name and its arguments, split at blanks; a quoted
 * part ("a b" or 'a b') stays one word.
 */
public final class CommandLine extends CommandContext {
    private final ShellContext context;
    private final List<String> words = new ArrayList<String>();

    public CommandLine(ShellContext context, String line) {
        this.context = context;
        StringBuilder word = null;
        char quote = 0;
        for (char c : line.toCharArray()) {
            if (quote != 0 ? c == quote : c == '"' || c == '\'') {
                quote = quote != 0 ? 0 : c;
                word = word == null ? new StringBuilder() : word;
            } else if (quote == 0 && Character.isWhitespace(c)) {
                if (word != null) words.add(word.toString());
                word = null;
            } else {
                word = (word == null ? new StringBuilder() : word).append(c);
            }
        }
        if (word != null) words.add(word.toString());
    }

    public ShellContext getContext() {
        return context;
    }

    public String getCommandName() {
        return words.isEmpty() ? null : words.get(0);
    }

    @Override
    public List<String> getArguments() {
        return words.subList(Math.min(1, words.size()), words.size());
    }
}
