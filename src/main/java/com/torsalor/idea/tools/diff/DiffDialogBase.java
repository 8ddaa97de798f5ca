/*
 * A modeless compare window with no owner frame, which builds its diff processor on the first
 * refresh and disposes it along with the window. Subclasses supply the processor, the request and
 * the change-navigation callbacks. Nothing appears until refresh() is called. Each later refresh
 * reuses the same processor and re-reads whether previous and next changes exist, which keeps the
 * two navigation buttons enabled correctly after every move.
 */
package com.torsalor.idea.tools.diff;

import com.intellij.diff.impl.DiffRequestProcessor;
import com.intellij.diff.requests.DiffRequest;

import fuck.Messages;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A window showing a compare; the subclass gives the request and the processor that shows it, and
 * says whether the previous/next change buttons are offered.
 */
public abstract class DiffDialogBase extends JDialog {
    /**
     * Null until the first refresh, and set only once after that.
     */
    private DiffRequestProcessor processor;
    /**
     * Created together with next, and only when navigation was enabled at the first refresh, so
     * both are null otherwise.
     */
    private JButton prev;
    private JButton next;

    protected DiffDialogBase() {
        // The null owner and false make the window free-standing and modeless.
        super((Frame) null, Messages.get("DiffDialogBase.title", "Compare"), false);
        // Closing the window runs the dispose override, so the processor is released as well.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(900, 600);
    }

    protected abstract DiffRequestProcessor createProcessor();

    protected abstract DiffRequest getRequest();

    protected abstract boolean isNavigationEnabled();

    protected abstract boolean hasPrevChange();

    protected abstract boolean hasNextChange();

    protected abstract void goToPrevChange(boolean fromDifferences);

    protected abstract void goToNextChange(boolean fromDifferences);

    /**
     * Shows the current request.
     */
    protected void refresh() {
        // isNavigationEnabled is asked only here, on the first call, so changing its answer later
        // does not add or remove the buttons.
        if (processor == null) {
            processor = createProcessor();
            getContentPane().add(processor.getComponent(), BorderLayout.CENTER);
            if (isNavigationEnabled()) {
                prev = new JButton(Messages.get("DiffDialogBase.prev", "Previous Change"));
                next = new JButton(Messages.get("DiffDialogBase.next", "Next Change"));
                // The buttons pass false for fromDifferences, and it is the subclass that moves
                // and then calls refresh.
                prev.addActionListener(e -> goToPrevChange(false));
                next.addActionListener(e -> goToNextChange(false));
                JPanel buttons = new JPanel();
                buttons.add(prev);
                buttons.add(next);
                getContentPane().add(buttons, BorderLayout.NORTH);
            }
        }
        // Runs on every call, so after navigating, a refresh shows the new current request in the
        // existing component.
        processor.updateRequest();
        // prev and next are always set together, so checking prev is enough to know next exists.
        if (prev != null) {
            prev.setEnabled(hasPrevChange());
            next.setEnabled(hasNextChange());
        }
    }

    /**
     * Returns null if refresh has never run.
     */
    public DiffRequestProcessor getProcessor() {
        return processor;
    }

    @Override
    public void dispose() {
        // The processor is null if the window was closed before any refresh.
        if (processor != null) {
            processor.dispose();
        }
        super.dispose();
    }
}
