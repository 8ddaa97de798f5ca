/*
 * Shows a FileDiffDialog's request in IntelliJ's diff request processor, and supplies
 * PlatDirDiffViewer for directory compares.
 */
package fuck;

import com.intellij.diff.DiffContext;
import com.intellij.diff.impl.DiffRequestProcessor;
import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.diff.tools.dir.DirDiffViewer;
import com.intellij.diff.tools.dir.PlatDirDiffViewer;
import com.intellij.diff.util.DiffUserDataKeysEx;

/**
 * Shows the request of a file compare dialog.
 */
final class DiffRequestProcessorImpl extends DiffRequestProcessor {
    private final FileDiffDialog dialog;

    DiffRequestProcessorImpl(FileDiffDialog dialog) {
        super(ProjectProvider.getInstance());
        this.dialog = dialog;
    }

    @Override
    public void updateRequest(boolean force, DiffUserDataKeysEx.ScrollToPolicy scrollToPolicy) {
        // The request is read from the dialog on every update, so a request the dialog changes is
        // picked up here; force and the scroll policy pass through unchanged.
        applyRequest(dialog.getRequest(), force, scrollToPolicy);
    }

    @Override
    protected DirDiffViewer createDirDiffViewer(DiffContext context, ContentDiffRequest request) {
        return new PlatDirDiffViewer(context, request);
    }
}
