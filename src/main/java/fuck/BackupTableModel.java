/*
 * Wraps backup history rows in a three-column grid whose headers are localized, falling back to
 * Id, Backup Set and Database.
 */
package fuck;

import java.util.ArrayList;

/** Grid of the Netezza backup history. */
public class BackupTableModel extends ObjectRowsModel {
    public BackupTableModel(ArrayList rows) {
        super(rows, Messages.get("BackupTableModel.id", "Id"), Messages.get("BackupTableModel.backupSet", "Backup Set"),
                Messages.get("BackupTableModel.database", "Database"));
    }
}
