/*
 * Holds one view column's name, hidden flag, alias, comment and other settings as plain public
 * fields.
 */
package fuck;

/** A column of a view. */
public class ViewColumn {

    public String _name;
    public boolean _hidden;
    public String alias;
    public String extendedProps;
    public boolean flattened;
    public String comment;

    public ViewColumn() {
    }

    public ViewColumn(String name) {
        this._name = name;
    }
}
