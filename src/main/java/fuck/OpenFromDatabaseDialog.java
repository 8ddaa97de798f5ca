package fuck;

import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;

/** Open From Database on a server: its procedures and functions (or objects of one type), listed again for the chosen schema. */
public final class OpenFromDatabaseDialog extends OpenFromDbDialog {

    public OpenFromDatabaseDialog(Frame parent, DatabaseDialect connSettings, Connection conn, String database, String schema, String type) {
        super(parent, connSettings, conn, database, schema, type);
    }

    @Override
    public void refreshList() {
        String schema = schemaCombo.getSelectedString();
        ArrayList<DatabaseObject> list = new ArrayList<>();
        for (String type : _type == null ? new String[] {"PROCEDURE", "FUNCTION"} : new String[] {_type}) {
            try {
                list.addAll(DatabaseObject.listObjects(false, type, _database, schema.equals(allSchemasLabel) ? null : schema, _connSettings, _conn, false));
            } catch (Exception e) {
                log.logError(e);
            }
        }
        objectList.setList(list);
    }
}
