/*
 * Opens a read-only, side-by-side diff of two local files in the IDE's diff viewer. compareFiles
 * turns each java.io.File into a VirtualFile, wraps it as diff content, stores the resulting
 * request and calls refresh. The processor from createProcessor is built around this dialog and
 * gets the request through getRequest. Change navigation is switched off: both has-change checks
 * return false and both go-to methods do nothing.
 */
package fuck;

import com.torsalor.idea.tools.diff.DiffDialogBase;
import com.torsalor.idea.tools.diff.EditorSetup;
import com.intellij.diff.DiffContentFactoryImpl;
import com.intellij.diff.contents.DiffContent;
import com.intellij.diff.contents.EmptyContent;
import com.intellij.diff.impl.DiffRequestProcessor;
import com.intellij.diff.requests.DiffRequest;
import com.intellij.diff.requests.SimpleDiffRequest;
import com.intellij.diff.tools.util.base.TextDiffSettingsHolder;
import com.intellij.diff.util.DiffUserDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

/*
 * Shows two files side by side, both read-only.
 */
public class FileDiffDialog extends DiffDialogBase {
    private DiffRequest request;

    protected boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected final DiffRequestProcessor createProcessor() {
        final DiffRequestProcessor processor = new DiffRequestProcessorImpl(this);
        // The processor carries the shared text diff settings in its context under
        // TextDiffSettingsHolder.KEY, so this dialog uses whatever
        // DiffSettings.getTextDiffSettings returns.
        processor.putContextUserData(TextDiffSettingsHolder.KEY, DiffSettings.getTextDiffSettings());
        return processor;
    }

    protected boolean hasPrevChange() {
        return false;
    }

    protected boolean hasNextChange() {
        return false;
    }

    protected void goToPrevChange(final boolean fromDifferences) {
    }

    protected void goToNextChange(final boolean fromDifferences) {
    }

    public final void compareFiles(final String leftTitle, final String rightTitle, final File tempFile, final File actualFile) {
        final DiffContentFactoryImpl factory = DiffContentFactoryImpl.getInstanceImpl();
        DiffContent leftDiff = new EmptyContent();
        final Project x = ProjectProvider.getInstance();
        // This is an identity check, not equals. Passing the same File object for both sides, or a
        // null tempFile, leaves the left pane as EmptyContent. Two distinct File objects naming
        // the same path still load both sides.
        if (tempFile != null && tempFile != actualFile) {
            final VirtualFile oldfile = toVirtualFile(tempFile, x);
            EditorSetup.prepare(oldfile);
            leftDiff = factory.create(x, oldfile);
        }
        DiffContent rightDiff = new EmptyContent();
        if (actualFile != null) {
            final VirtualFile rightFile = toVirtualFile(actualFile, x);
            EditorSetup.prepare(rightFile);
            rightDiff = factory.create(x, rightFile);
        }
        request = new SimpleDiffRequest("", leftDiff, rightDiff, leftTitle, rightTitle);
        // One flag per side, left then right; both true so neither pane can be edited.
        final boolean[] readOnly = {true, true};
        request.putUserData(DiffUserDataKeys.FORCE_READ_ONLY_CONTENTS, readOnly);
        refresh();
    }

    private VirtualFile toVirtualFile(final File file, final Project x) {
        // Directories are looked up through LocalFileSystem with a refresh first. Regular files go
        // through FileLookup with the project.
        if (file.isDirectory()) {
            return LocalFileSystem.getInstance().refreshAndFindFileByIoFile(file);
        }
        return FileLookup.findFile(file, x);
    }

    @Override
    protected final DiffRequest getRequest() {
        // Null until compareFiles has run; after that, each compareFiles call replaces it.
        return request;
    }
}
