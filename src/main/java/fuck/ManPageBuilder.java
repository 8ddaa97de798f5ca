/*
 * Builds a manual page in one StringBuilder. The constructor writes the NAME, SYNOPSIS and
 * DESCRIPTION headings from the command, later calls append text in the order they are made, and
 * getText returns everything written so far.
 */
package fuck;

import com.torsalor.datastudio.tools.shell.ManPage;
import com.torsalor.datastudio.tools.shell.ShellCommand;

/**
 * Builds a command's manual page as text: its name and usage, then the sections added.
 */
public final class ManPageBuilder implements ManPage {
    private final StringBuilder text = new StringBuilder();

    public ManPageBuilder(ShellCommand command) {
        text.append("NAME\n    ").append(command.getName()).append(" - ").append(command.getShortDescription())
                .append("\nSYNOPSIS\n    ").append(command.getUsage()).append("\nDESCRIPTION\n");
    }

    public void add(String paragraph) {
        // Each paragraph is indented four spaces and ends with a newline. It falls under whichever
        // heading was appended last.
        text.append("    ").append(paragraph).append('\n');
    }

    public void addText(String paragraph) {
        add(paragraph);
    }

    public void addParagraph(String paragraph) {
        add(paragraph);
    }

    public void addOption(String option, String description) {
        // Option and description are separated by four spaces, with no column alignment.
        text.append("    ").append(option).append("    ").append(description).append('\n');
    }

    public void beginOptions() {
        text.append("OPTIONS\n");
    }

    /**
     * Writes nothing, so the options end where the next heading begins.
     */
    public void endOptions() {
    }

    public void beginNotes() {
        text.append("NOTES\n");
    }

    public void beginSeeAlso() {
        text.append("SEE ALSO\n");
    }

    @Override
    public String getText() {
        return text.toString();
    }
}
