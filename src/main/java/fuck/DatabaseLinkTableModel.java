/*
 * Shows database link rows under four localized headers (Name, User, Host, Created), in the column
 * order listDatabaseLinkRows selects.
 */
package fuck;

import java.util.ArrayList;

/** Grid of a schema's database links. */
public class DatabaseLinkTableModel extends ObjectRowsModel {
    public DatabaseLinkTableModel(ArrayList rows) {
        super(rows, Messages.get("DatabaseLinkTableModel.name", "Name"), Messages.get("DatabaseLinkTableModel.user", "User"),
                Messages.get("DatabaseLinkTableModel.host", "Host"), Messages.get("DatabaseLinkTableModel.created", "Created"));
    }
}
