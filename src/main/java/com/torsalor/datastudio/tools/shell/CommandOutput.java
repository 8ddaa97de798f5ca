package com.torsalor.datastudio.tools.shell;

/**
 * Where a command writes, and whether its run was cancelled.
 */
public abstract class CommandOutput {
    public abstract void println(String text);

    public abstract void printErr(String text);

    public abstract boolean isCanceled();
}
