package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Tells the dashboard that its resizable column panel changed. */
final class PaneChangeListener implements PropertyChangeListener {
    final DashPanel owner;

    PaneChangeListener(DashPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        owner.onChanged();
    }
}
