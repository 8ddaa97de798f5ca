/*
 * Passes a split pane's divider change to the dashboard once for each of the pane's panes.
 */
package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.jidesoft.swing.JideSplitPane;

/** Tells the items of every column that a column divider moved. */
final class DividerListener implements PropertyChangeListener {
    final DashPanel owner;

    DividerListener(DashPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        // The event source must be a JideSplitPane; added to any other component, this cast
        // throws.
        JideSplitPane splitPane = (JideSplitPane) event.getSource();
        for (int i = 0; i < splitPane.getPaneCount(); i++) {
            owner.notifyComponentChanged(splitPane.getPaneAt(i));
        }
    }
}
