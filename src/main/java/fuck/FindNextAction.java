/*
 * Swing action that passes every trigger to its Finder's findNext.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class FindNextAction extends AbstractAction {
    private Finder finder;

    public FindNextAction(Finder finder) {
        this.finder = finder;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.finder.findNext();
    }
}
