package com.torsalor.datastudio.tools.shell;

import java.util.List;

/**
 * The arguments a command was called with.
 */
public abstract class CommandContext {
    public abstract List<String> getArguments();
}
