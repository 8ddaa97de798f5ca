/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.command.WriteCommandAction (not
 * served): a named command that changes files; execute runs it.
 */
package com.intellij.openapi.command;

import com.intellij.openapi.application.Result;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class WriteCommandAction<T> {
    private final String commandName;

    /**
     * The project and files are ignored; the platform's WriteCommandAction checks that the files
     * can be written and runs the command under the write lock with undo, which this stub doesn't.
     */
    protected WriteCommandAction(Project project, String commandName, PsiFile... files) {
        this.commandName = commandName;
    }

    public final Result<T> execute() {
        Result<T> result = new Result<>();
        String previous = CommandProcessor.getInstance().getCurrentCommandName();
        CommandProcessor.getInstance().setCurrentCommandName(commandName);
        try {
            run(result);
        } catch (Throwable e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            CommandProcessor.getInstance().setCurrentCommandName(previous);
        }
        return result;
    }

    protected abstract void run(Result<T> result) throws Throwable;
}
