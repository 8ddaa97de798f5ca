/*
 * Base for the shell's commands. It holds the name used for lookup and in messages, and the
 * command line given by init, through which getContext reaches the session. ShellContext.run calls
 * init and then execute(ShellContext, CommandLine), which by default casts and forwards to
 * execute(CommandOutput, CommandContext). A command overrides either form; one that overrides
 * neither does nothing. Helpers build error exceptions, which the caller throws and run prints,
 * and turn operands into files.
 */
package com.torsalor.datastudio.tools.shell;

import fuck.ShellVariable;
import fuck.SortableItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A command of the built-in shell. The shell hands it its command line through init, then runs
 * execute; a command overrides the execute form it is written in.
 */
public abstract class ShellCommand {
    private final String name;
    private boolean builtIn;
    private CommandLine line;

    protected ShellCommand(String name, boolean hidden) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public abstract String getUsage();

    public abstract String getShortDescription();

    public HelpPage getHelp() {
        return getManPage();
    }

    public ManPage getManPage() {
        return null;
    }

    public CommandCompleter getCompleter() {
        return null;
    }

    public CompletionOptions getCompletionOptions() {
        return null;
    }

    public void execute(ShellContext env, CommandLine line) {
        execute((CommandOutput) env, (CommandContext) line);
    }

    public void execute(CommandOutput out, CommandContext env) {
    }

    /** Takes the command line (and through it the shell) this run works on. */
    public final void init(CommandLine line) {
        this.line = line;
    }

    /**
     * Valid only after init, since line is null before it.
     */
    public final ShellContext getContext() {
        return line.getContext();
    }

    /** The shell's variables. */
    protected final ShellContext getVariables() {
        return getContext();
    }

    /**
     * Returns rather than throws, so callers write throw usageError(...). For name "cp" and
     * message "missing operand" the text is "cp: missing operand", a line break, then "Usage: "
     * and getUsage().
     */
    protected final RuntimeException usageError(String message) {
        return new IllegalArgumentException(name + ": " + message + "\nUsage: " + getUsage());
    }

    protected final RuntimeException notSupported(String what) {
        return new UnsupportedOperationException(what + ": not supported by this console");
    }

    /**
     * Example: with min 2 and operands ["a"], size 1 is below 2, so this throws the usage error.
     */
    protected final void checkOperands(List<String> operands, int min) {
        if (operands.size() < min) {
            throw usageError("missing operand");
        }
    }

    protected final void writeError(CommandOutput out, String message) {
        out.printErr(name + ": " + message);
    }

    protected final void printError(ShellContext env, String message) {
        writeError(env, message);
    }

    public final String formatQuestion(String question) {
        // Ends with a space so the typed answer follows the prompt on the same line.
        return name + ": " + question + " ";
    }

    /** A console that is no terminal cannot answer questions. */
    protected final boolean isNonInteractive(ShellContext env) {
        return !env.getConsole().isConsole();
    }

    protected final String formatVariables(ShellVariable[] variables) {
        StringBuilder text = new StringBuilder();
        for (ShellVariable v : variables) {
            // Entries are separated by line breaks, with none after the last. X=1 and Y=2 give
            // declare -x X="1", a line break, then declare -x Y="2". An empty array gives an empty
            // string.
            text.append(text.length() == 0 ? "" : "\n").append("declare -x ").append(v.getName()).append("=\"").append(v.getValue()).append('"');
        }
        return text.toString();
    }

    /**
     * Relative operands resolve against the session's folder. Each item keeps the operand as
     * typed, and the items stay in operand order.
     */
    protected final List<SortableItem> collectFiles(ShellContext env, List<String> operands) {
        List<SortableItem> items = new ArrayList<SortableItem>();
        for (String operand : operands) {
            items.add(new SortableItem(env.resolve(operand), operand));
        }
        return items;
    }

    /**
     * Keeps operand order and silently drops operands whose file does not exist.
     */
    protected final List<SortableItem> collectExistingFiles(ShellContext env, List<String> operands) {
        List<SortableItem> items = new ArrayList<SortableItem>();
        for (SortableItem item : collectFiles(env, operands)) {
            File file = item.getFile();
            if (file.exists()) {
                items.add(item);
            }
        }
        return items;
    }
}
