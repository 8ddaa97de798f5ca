/*
 * Grid model for a server's database rows, handing them to ObjectRowsModel with three localized
 * column headings: name, creation time and compatibility level.
 */
package fuck;

import java.util.ArrayList;

/** Grid of a server's databases. */
public class DatabaseTableModel extends ObjectRowsModel {
    public DatabaseTableModel(ArrayList rows) {
        super(rows, Messages.get("DatabaseTableModel.name", "Name"), Messages.get("DatabaseTableModel.created", "Created"),
                Messages.get("DatabaseTableModel.level", "Compatibility Level"));
    }
}
