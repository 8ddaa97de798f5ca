package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The Storage Format of a Hive storage page, in an editable mode: opens the fields of the chosen
 * format (delimited: terminators and STORED AS; SerDe: its name, properties and STORED AS;
 * storage handler: STORED BY and SerDe properties) and closes the others.
 */
final class FormatListener implements PropertyChangeListener {
    final HiveStoragePanel panel;
    final DatabaseDialect dialect;

    FormatListener(HiveStoragePanel panel, DatabaseDialect dialect) {
        this.panel = panel;
        this.dialect = dialect;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (panel.mode != 1 && panel.mode != 2) {
            return;
        }
        String format = panel.storedFormat.getValueString();
        boolean delimited = format.equals("Row Format Delimited");
        boolean serde = format.equals("Row Format SerDe");
        boolean handler = format.equals("Storage Handler");
        boolean restricted = dialect.isRestrictedHive() || dialect.getServerType().equals("HIVECI");
        panel.fieldsTerminator.setEditable(delimited);
        panel.linesTerminator.setEditable(delimited);
        panel.storedAs.setEditable(delimited || serde);
        panel.serdeName.setEditable(serde);
        panel.serdeProperties.setEditable(serde || handler || delimited && restricted);
        panel.storedBy.setEditable(handler);
        panel.refreshEditable();
    }
}
