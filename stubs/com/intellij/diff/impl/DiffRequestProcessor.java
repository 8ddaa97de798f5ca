// Stand-in for the IntelliJ platform's DiffRequestProcessor (not served by any registry): shows a
// request in its component, folders and archives through a DirDiffViewer, two files side by side.
package com.intellij.diff.impl;

import com.intellij.diff.DiffContext;
import com.intellij.diff.contents.DiffContent;
import com.intellij.diff.contents.EmptyContent;
import com.intellij.diff.contents.FileContent;
import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.diff.requests.DiffRequest;
import com.intellij.diff.tools.dir.DirDiffViewer;
import com.intellij.diff.util.DiffUserDataKeysEx;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.VirtualFileDiffElement;
import com.intellij.ide.highlighter.ArchiveFileType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Shows a content request in its own panel: when either side is a folder or an archive file, the
 * compare goes to a DirDiffViewer; otherwise each side's file is shown alone, or both side by
 * side. Unlike the platform, it picks no viewer from registered diff tools, and a request that is
 * not a ContentDiffRequest leaves the panel empty.
 */
public abstract class DiffRequestProcessor implements Disposable {
    private final Project project;
    private final Map<Key<?>, Object> contextData = new HashMap<>();
    private final JPanel panel = new JPanel(new BorderLayout());
    private DirDiffViewer dirViewer;
    private final DiffContext context = new DiffContext() {
        @Override
        public Project getProject() {
            return project;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getUserData(Key<T> key) {
            return (T) contextData.get(key);
        }
    };

    protected DiffRequestProcessor(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    public <T> void putContextUserData(Key<T> key, T value) {
        contextData.put(key, value);
    }

    public JComponent getComponent() {
        return panel;
    }

    public DirDiffViewer getDirDiffViewer() {
        return dirViewer;
    }

    public void updateRequest() {
        updateRequest(false, null);
    }

    public abstract void updateRequest(boolean force, DiffUserDataKeysEx.ScrollToPolicy scrollToPolicy);

    protected DirDiffViewer createDirDiffViewer(DiffContext diffContext, ContentDiffRequest request) {
        return new DirDiffViewer(diffContext, request);
    }

    /**
     * Replaces what is shown with the request; nothing is shown for a null request.
     */
    protected void applyRequest(DiffRequest request, boolean force, DiffUserDataKeysEx.ScrollToPolicy scrollToPolicy) {
        disposeViewer();
        panel.removeAll();
        if (request instanceof ContentDiffRequest) {
            ContentDiffRequest contentRequest = (ContentDiffRequest) request;
            if (isDirCompare(contentRequest)) {
                dirViewer = createDirDiffViewer(context, contentRequest);
                panel.add(dirViewer.getComponent(), BorderLayout.CENTER);
            } else {
                DiffElement left = element(contentRequest.getContents().get(0));
                DiffElement right = element(contentRequest.getContents().get(1));
                JComponent shown = left != null && right != null ? left.getDiffComponent(right, project, null, this)
                    : left != null ? left.getViewComponent(project) : right != null ? right.getViewComponent(project) : null;
                if (shown != null) {
                    panel.add(shown instanceof JSplitPane ? shown : new JScrollPane(shown), BorderLayout.CENTER);
                }
            }
        }
        panel.revalidate();
        panel.repaint();
    }

    private static boolean isDirCompare(ContentDiffRequest request) {
        for (DiffContent content : request.getContents()) {
            if (content instanceof FileContent && (((FileContent) content).getFile().isDirectory() || content.getContentType() instanceof ArchiveFileType)) {
                return true;
            }
        }
        return false;
    }

    private static DiffElement element(DiffContent content) {
        return content instanceof EmptyContent || content == null ? null : new VirtualFileDiffElement(((FileContent) content).getFile());
    }

    private void disposeViewer() {
        if (dirViewer != null) {
            dirViewer.dispose();
            dirViewer = null;
        }
    }

    @Override
    public void dispose() {
        disposeViewer();
        panel.removeAll();
    }
}
