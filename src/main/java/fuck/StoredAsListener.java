package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Stored As of a Hive storage page: another file format drops the input and output format classes of the one before. */
final class StoredAsListener implements PropertyChangeListener {
    final HiveStoragePanel panel;

    StoredAsListener(HiveStoragePanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        panel.inputFormat.set(null);
        panel.outputFormat.set(null);
        panel.refreshEditable();
    }
}
