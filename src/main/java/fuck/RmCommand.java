/*
 * Shell rm command that deletes files and, with -r, directory trees. execute parses -f, -i and -r
 * into fields that removeEntry and needsConfirmation read afterwards, so these flags must be set
 * before any removal starts. It then collects the operand files and passes each to removeEntry.
 * For a directory, removeEntry recurses into each child, then deletes the directory itself only
 * once it is empty. Cancellation is checked before each operand and each child, stopping the walk
 * early.
 */
package fuck;

import com.torsalor.datastudio.tools.shell.CommandLine;
import com.torsalor.datastudio.tools.shell.CompletionOptions;
import com.torsalor.datastudio.tools.shell.ManPage;
import com.torsalor.datastudio.tools.shell.ShellCommand;
import com.torsalor.datastudio.tools.shell.ShellContext;

import java.io.File;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.List;

/**
 * rm command.
 */
public final class RmCommand extends ShellCommand {
    private boolean force;
    private boolean interactive;
    private boolean recursive;

    /**
     * Default constructor.
     */
    public RmCommand() {
        super("rm", false);
    }

    @Override
    public String getUsage() {
        return "rm [OPTION...] FILE...";
    }

    @Override
    public String getShortDescription() {
        return "remove files or directories";
    }

    @Override
    public ManPage getManPage() {
        ManPageBuilder man = new ManPageBuilder(this);
        man.addText(MessageFormat.format("{0} removes each specified file.  By default, it does not remove directories.", "rm"));
        man.beginOptions();
        man.addOption("-f", "Ignore nonexistent files, never prompt.");
        man.addOption("-i", "Prompt before every removal.");
        man.addOption("-r", "Remove directories and their contents recursively.");
        man.endOptions();
        man.addText("cp");
        return man;
    }

    @Override
    public CompletionOptions getCompletionOptions() {
        CompletionOptions options = new CompletionOptions();
        options.completeFiles();
        return options;
    }

    @Override
    public void execute(ShellContext env, CommandLine streams) {
        init(streams);
        OptionParser op = new OptionParser(this.getDefaultArgs(), this.getOptionNames());
        try {
            op.parse(streams, this);
        } catch (Exception e) {
            throw usageError(op.getError());
        }

        List<String> operands = op.getOperands();
        // At least one operand is required.
        checkOperands(operands, 1);

        force = op.hasOption("-f");
        interactive = op.hasOption("-i");
        recursive = op.hasOption("-r");

        // -i without -f would need to prompt, which a non-interactive environment cannot do. With
        // -f added, needsConfirmation is false and nothing is asked.
        if (interactive && isNonInteractive(env) && !force) {
            throw notSupported("rm -i");
        }

        // With -f only existing files are collected, so missing operands are skipped silently.
        List<SortableItem> items = force ? collectExistingFiles(env, operands) : collectFiles(env, operands);
        for (SortableItem p : items) {
            if (env.isCanceled()) {
                break;
            }
            this.removeEntry(env, p.getFile(), p.getDisplayPath());
        }
    }

    private boolean isEmptyPath(String path) {
        // Only an empty string counts as empty; a null path does not.
        return path != null && path.length() == 0;
    }

    private void removeEntry(ShellContext env, File file, String f) {
        if (env.isCanceled()) {
            return;
        }

        if (isEmptyPath(f) || !file.exists()) { /* file not exists */
            // -f suppresses the missing-file error.
            if (!force) {
                printError(env, Localizer.get("RmCommand.file.not.exists", "cannot remove '{0}': No such file or directory", f));
            }
            return;
        }
        if (file.isDirectory() && !recursive) {
            printError(env, Localizer.get("RmCommand.is.directory", "cannot remove '{0}': Is a directory", f));
            return;
        }

        // A directory is asked about twice: here before descending into it, and again before it is
        // itself deleted.
        if (needsConfirmation()) {
            String question;
            if (file.isDirectory()) {
                question = Localizer.get("RmCommand.question.descend.into.directory", "Descend into directory '{0}'?", f);
            } else {
                question = Localizer.get("RmCommand.question.remove.file", "Remove regular file '{0}'?", f);
            }
            if (!ShellUtil.confirm(this, formatQuestion(question))) {
                return;
            }
        }
        if (!file.isDirectory()) {            
            this.deleteFile(env, file, f);
            return;
        }

        // A link to a directory is removed itself; what it points to is left alone.
        if (Files.isSymbolicLink(file.toPath())) {
            this.deleteFile(env, file, f);
            return;
        }
        File[] entries = file.listFiles();
        if (entries != null) {
            String sep = ShellUtil.getSeparator(f);
            for (File entry : entries) {
                if (env.isCanceled()) {
                    break;
                }
                // The child's display path extends the parent's; with a separator of /, dir and
                // a.txt give dir/a.txt.
                removeEntry(env, entry, f + sep + entry.getName());
            }
        }
        if (env.isCanceled()) {
            return;
        }
        String[] af = file.list();
        // A child that was declined or failed to delete leaves the directory non-empty, so the
        // directory is kept and reported.
        if (af != null && af.length > 0) {
            printError(env, Localizer.get("RmCommand.directory.not.empty", "cannot remove '{0}': Directory is not empty", f));
            return;
        }
        if (needsConfirmation() && !ShellUtil.confirm(this, formatQuestion(Localizer.get("RmCommand.question.remove.directory", "Remove directory '{0}'?", f)))) {
            return;
        }
        this.deleteFile(env, file, f);
    }

    private boolean needsConfirmation() {
        if (interactive && !force) { /* both -i and -f exist, then no confirmation */
            return true;
        }
        return false;
    }

    private void deleteFile(ShellContext env, File file, String f) {
        try {
            // File.delete signals failure by returning false rather than throwing; that case is
            // reported as permission denied.
            if (file.delete()) {
                return;
            }
            printError(env, Localizer.get("RmCommand.fileOrDir.permission.denied", "cannot remove '{0}': Permission denied", f));
        } catch (Throwable e) {
            // Any throwable, such as a SecurityException, is reported with its message instead of
            // stopping the command.
            printError(env, Localizer.get("RmCommand.fileOrDir.remove.failed", "cannot remove '{0}': {1}", f, e.getMessage()));
        }
    }

    private String[] getDefaultArgs() {
        return null;
    }

    private String[] getOptionNames() {
        return new String[]{"-f", "-i", "-r"};
    }
}
