package com.torsalor.datastudio.tools.shell;

/** A command's manual page. */
public interface ManPage extends HelpPage {
}
