// Stand-in for the IntelliJ platform's DirDiffViewer (not served by any registry): a table of the
// compared entries, the counts when DirDiffSettings asks for them, and below it the selected
// entry's two sides; and the key that marks an editor as a compare side.
package com.intellij.diff.tools.dir;

import com.intellij.diff.DiffContext;
import com.intellij.diff.contents.DiffContent;
import com.intellij.diff.contents.DirectoryContent;
import com.intellij.diff.contents.EmptyContent;
import com.intellij.diff.contents.FileContent;
import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.ide.diff.JarFileDiffElement;
import com.intellij.ide.diff.VirtualFileDiffElement;
import com.intellij.openapi.diff.impl.dir.DirDiffTableModel;
import com.intellij.openapi.util.Key;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class DirDiffViewer {
    public static final Key<Boolean> EDITOR_IS_DIFF = Key.create("EDITOR_IS_DIFF");
    private final DiffContext context;
    private final ContentDiffRequest request;
    private DirDiffTableModel model;
    private JLabel countsLabel;

    public DirDiffViewer(DiffContext context, ContentDiffRequest request) {
        this.context = context;
        this.request = request;
    }

    protected DiffElement createDiffElement(DiffContent content) {
        if (content instanceof EmptyContent) {
            return null;
        } else if (content instanceof DirectoryContent) {
            return new VirtualFileDiffElement(((DirectoryContent) content).getFile());
        }
        // Any content other than empty or a folder is cast to FileContent and opened as an
        // archive, with no check of its type; the platform's DirDiffViewer opens only archive file
        // contents this way.
        return new JarFileDiffElement(((FileContent) content).getFile());
    }

    public DirDiffTableModel getModel() {
        return model;
    }

    public JLabel getCountsLabel() {
        return countsLabel;
    }

    public JComponent getComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        try {
            model = new DirDiffTableModel(createDiffElement(request.getContents().get(0)), createDiffElement(request.getContents().get(1)));
        } catch (IOException e) {
            panel.add(new JLabel(e.toString()), BorderLayout.NORTH);
            return panel;
        }
        panel.add(new JLabel(request.getContentTitles().get(0) + "  |  " + request.getContentTitles().get(1)), BorderLayout.NORTH);
        JTable table = new JTable(model);
        JPanel detail = new JPanel(new BorderLayout());
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            if (e.getValueIsAdjusting() || row < 0) {
                return;
            }
            DiffElement source = model.getSourceElement(row);
            DiffElement target = model.getTargetElement(row);
            JComponent shown = source != null && target != null
                ? source.getDiffComponent(target, context.getProject(), SwingUtilities.getWindowAncestor(panel), model)
                : (source != null ? source : target).getViewComponent(context.getProject());
            detail.removeAll();
            if (shown != null) {
                detail.add(shown instanceof JSplitPane ? shown : new JScrollPane(shown), BorderLayout.CENTER);
            }
            detail.revalidate();
            detail.repaint();
        });
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), detail);
        split.setResizeWeight(0.6);
        panel.add(split, BorderLayout.CENTER);
        DirDiffSettings settings = context.getUserData(DirDiffSettings.KEY);
        if (settings != null && settings.showDiffCounts) {
            countsLabel = new JLabel("Equal: " + model.getCount(DirDiffTableModel.State.EQUAL)
                + "   Changed: " + model.getCount(DirDiffTableModel.State.CHANGED)
                + "   Left only: " + model.getCount(DirDiffTableModel.State.SOURCE)
                + "   Right only: " + model.getCount(DirDiffTableModel.State.TARGET));
            panel.add(countsLabel, BorderLayout.SOUTH);
        }
        return panel;
    }

    public void dispose() {
        if (model != null) {
            model.dispose();
        }
    }
}
