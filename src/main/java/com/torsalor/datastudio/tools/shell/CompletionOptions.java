package com.torsalor.datastudio.tools.shell;

/** What a command's arguments complete to. */
public final class CompletionOptions {
    private boolean files;

    public void completeFiles() {
        files = true;
    }

}
