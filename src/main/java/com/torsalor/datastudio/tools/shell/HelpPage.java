package com.torsalor.datastudio.tools.shell;

/** The help text of a command. */
public interface HelpPage {
    String getText();
}
