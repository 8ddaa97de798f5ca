/*
 * Commits with the message typed into the dialog. When amending, the constructor fills the text
 * from the newest commit. execute commits every modified tracked file (setAll), replacing the last
 * commit when amend is set, then tells the repository it changed.
 */
package com.common.vcontrol.git.ui.commit;

import fuck.BaseDialog;
import fuck.GitRepository;
import fuck.Messages;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Commits every changed tracked file of the repository with the message typed; with amend, it
 * replaces the last commit and starts from its message.
 */
public final class GitCommitDialog extends BaseDialog {
    private final GitRepository repository;
    private final boolean amend;
    private final JTextArea message = new JTextArea(8, 50);

    public GitCommitDialog(GitRepository repository, Component owner, boolean amend) {
        super(SwingUtilities.getWindowAncestor(owner), amend ? Messages.get("GitCommitDialog.title.amend", "Amend Last Commit")
                : Messages.get("GitCommitDialog.title", "Commit"), 500, 300);
        this.repository = repository;
        this.amend = amend;
        if (amend) {
            try {
                // Reads only the newest commit. If there is none, this throws, and the catch
                // leaves the text blank.
                message.setText(repository.getGit().log().setMaxCount(1).call().iterator().next().getFullMessage());
            } catch (Exception e) {
                // no commit to amend: the message starts empty
            }
        }
        setContent(new JScrollPane(message));
        setLocationRelativeTo(getOwner());
    }

    public void open() {
        setVisible(true);
    }

    @Override
    protected boolean execute() {
        if (message.getText().trim().isEmpty()) {
            err(Messages.get("GitCommitDialog.err.no message", "Please enter a commit message."), message);
        }
        try {
            repository.getGit().commit().setAll(true).setAmend(amend).setMessage(message.getText()).call();
        } catch (Exception e) {
            // A failed commit reaches the caller as an unchecked exception that keeps the original
            // message and cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
        // Reached only after the commit call returned without an exception.
        repository.changed();
        return true;
    }
}
