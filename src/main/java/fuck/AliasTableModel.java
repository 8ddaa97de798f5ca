/*
 * Supplies the rows and four column headers to ObjectRowsModel.
 */
package fuck;

import java.util.ArrayList;

/** Grid of a schema's aliases. */
public class AliasTableModel extends ObjectRowsModel {
    public AliasTableModel(ArrayList rows) {
        // Each header is looked up through Messages by key, with the English text as its default.
        super(rows, Messages.get("AliasTableModel.name", "Name"), Messages.get("AliasTableModel.baseSchema", "Base Schema"),
                Messages.get("AliasTableModel.baseName", "Base Object"), Messages.get("AliasTableModel.baseType", "Type"));
    }
}
