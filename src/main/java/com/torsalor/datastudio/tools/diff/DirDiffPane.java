/*
 * Result tab that compares two directories with the IntelliJ diff framework. openDirDiff creates
 * the pane, which installs a toolbar and registers itself with the action context. It then turns
 * both java.io.File arguments into VirtualFiles and calls showDiff. showDiff builds a content diff
 * request from the two files and wraps it in a DirDiffProcessor configured with the shared text
 * diff settings and a DirDiffSettings carrying the count flag. It then loads the request and adds
 * the processor's component; refresh reloads through that processor, and close disposes it.
 */
package com.torsalor.datastudio.tools.diff;

import com.intellij.diff.DiffRequestFactory;
import com.intellij.diff.chains.SimpleDiffRequestChain;
import com.intellij.diff.impl.DiffRequestProcessor;
import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.diff.tools.util.base.TextDiffSettingsHolder;
import com.intellij.diff.util.DiffUserDataKeysEx;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.local.CoreLocalFileSystem;

import fuck.AbstractMainView;
import fuck.ActionContext;
import fuck.DiffSettings;
import fuck.IconLoader;
import fuck.Messages;
import fuck.ProjectProvider;
import fuck.ToolbarPanel;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public final class DirDiffPane extends FolderComparePanel {

    /**
     * Null until showDiff runs; canRefresh, refresh and close all test it before use.
     */
    private DiffRequestProcessor diffProcessor;
    private ContentDiffRequest diffRequest;

    protected final void showDiff (final Project project, final VirtualFile f1, final VirtualFile f2,
                                    final boolean showCounts) {
        setLayout(new BorderLayout());

        this.diffRequest = DiffRequestFactory.getInstance().createFromFiles(project, f1, f2);

        // A single-request chain, since the pane shows exactly one pair of directories.
        this.diffProcessor =
            new DirDiffProcessor(this, project, new SimpleDiffRequestChain(this.diffRequest));

        // Both settings go into the processor's context before refresh, so the first load already
        // sees them.
        this.diffProcessor.putContextUserData(TextDiffSettingsHolder.KEY, DiffSettings.getTextDiffSettings());

        final DirDiffSettings s = new DirDiffSettings();
        s.showDiffCounts = showCounts;
        this.diffProcessor.putContextUserData(DirDiffSettings.KEY, s);

        // Must come after the processor is assigned, since refresh does nothing while it is null.
        refresh();

        add(this.diffProcessor.getComponent(), BorderLayout.CENTER);
    }

    protected DirDiffPane (final ActionContext context) {
        super();
        // The pane is registered as a view of the context right after its toolbar is set.
        setToolbars(new ToolbarPanel[]{context.createToolbar(1)});
        context.addView(this);
    }

    public final ActionContext getSource() {
        return this._source;
    }

    @Override
    public final int close (final boolean preprocess, final boolean aggressive, final boolean remove) {
        if (this.diffProcessor != null) {
            this.diffProcessor.dispose();
        }

        return 1;
    }

    @Override
    public final Icon getIcon () {
        return IconLoader.getIcon("/app_actions/menu_tab_diff.png");
    }

    @Override
    public final String getTabTitle () {
        return getTitle();
    }

    @Override
    public final String getTitle () {
        return Messages.get("DirDiffPaneView.title", "Dir Compare Results");
    }

    /**
     * A shown compare can be made again.
     */
    @Override
    public final boolean canRefresh () {
        return this.diffProcessor != null;
    }

    @Override
    public final boolean isModified () {
        return false;
    }

    @Override
    public final void refresh () {
        if (this.diffProcessor != null) {
            // Reloads the current request and scrolls to the first change.
            this.diffProcessor.updateRequest(true, DiffUserDataKeysEx.ScrollToPolicy.FIRST_CHANGE);
        }
    }

    /**
     * Requests the focus once pending UI events have been processed.
     */
    protected final void focusLater () {
        SwingUtilities.invokeLater(this::requestFocus);
    }

    /**
     * f1 becomes the left side and f2 the right. Focus is requested through focusLater, so it
     * happens only after pending UI events, including the new layout, are processed.
     */
    public static void openDirDiff (final ActionContext context, final File f1, final File f2,
                                    final boolean showCounts) {
        final DirDiffPane diffPane = new DirDiffPane(context);
        final CoreLocalFileSystem fileSystem = CoreLocalFileSystem.getInstance();
        final VirtualFile left = fileSystem.findFileByIoFile(f1);
        final VirtualFile right = fileSystem.findFileByIoFile(f2);

        diffPane.showDiff(ProjectProvider.getInstance(), left, right, showCounts);
        diffPane.focusLater();
    }
}
