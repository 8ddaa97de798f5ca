/*
 * Represents one table constraint as a schema tree node. The constructor stores the server,
 * database, table and constraint names. The getters, the reference list, the display text, the
 * object fetch, the popup menu and the CREATE script are all derived from those stored names.
 */
package fuck;

import com.common.ui.tree.SchemaTreeNode;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

public final class ConstraintNode extends SchemaTreeNode {

  private String _schema, _name, _tableName;
  private String catalogName, serverName;
  private boolean qualifiedName;
  
  public ConstraintNode(String serverName, String dbName, String name, 
      String tableName, int colCnt, boolean isReadOnly) {
    // The node key joins the database, table and constraint names with dots, for example
    // "sales.orders.pk_id"; colCnt is passed to the superclass unchanged.
    super(dbName + "." + tableName + "." + name, colCnt); 
    _schema = dbName;
    _name = name;
    _tableName = tableName;
    catalogName = dbName;
    this.serverName = serverName;
    // The argument passed as isReadOnly is what switches toString to the bracketed qualified form.
    qualifiedName = isReadOnly;
  }
  
  @Override
  public final String getSchema() {
    return _schema;
  }

  @Override
  public final String getObjectName() {
    return _name;
  }
  
  @Override
  public final String getTableName() {
    return _tableName;
  }
  
  @Override
  public final String getCatalog() {
  	return catalogName;
  }
  
  @Override
  public final void addReferences(ArrayList list) {
    list.add(new ObjectReference(catalogName, _tableName, _name));
  }
  
  /** 
   * returns name of constraint only;
   * if a qualified name is requested, the catalog name and table name are shown too
   */
  @Override
  public final String toString() {
  	// Example: name pk_id, catalog sales and table orders give "pk_id [sales.orders]".
  	if (qualifiedName) {
  	  StringBuilder sb = new StringBuilder();
  	  sb.append(_name)
  	    .append(" [")
  	    .append(catalogName)
  	    .append(".")
  	    .append(_tableName)
  	    .append("]");
  	  return sb.toString();
  	}
    return _name;
  }
  
  @Override
  public final Object getObject() {
  	// The constraint name travels in a ColumnRef at position 0 with empty text, and its reference
  	// carries the server, catalog and table names.
  	ColumnRef ref = new ColumnRef(_name, 0, "");
  	ref.reference = new QualifiedName(serverName, catalogName, _tableName);
  	return DatabaseObject.fetchObject(this, true, "CONSTRAINT", ref, getConnSettings(), 
  			getConnection());
  }
  
  @Override
  public final JPopupMenu getPopupMenu(PopupMenuContext context) {
    return MenuBuilder.buildMenu(this, context);
  }
  
  @Override
  public final String scriptCREATE() {
    return ScriptWriter.write(this, false);
  }
  
}
