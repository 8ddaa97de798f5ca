package com.torsalor.datastudio.tools.shell;

/** Completes the arguments of a command. */
public interface CommandCompleter {
}
