package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** The External flag of a Hive storage page: shows the page again. */
final class ExternalListener implements PropertyChangeListener {
    final HiveStoragePanel panel;

    ExternalListener(HiveStoragePanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        panel.refreshEditable();
    }
}
