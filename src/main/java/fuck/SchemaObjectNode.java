/*
 * Tree node for a constraint-type object belonging to a table, keyed owner.table.name and shown
 * either by its bare name or as name [owner.table]. Details, popup menu and CREATE script come
 * from shared factories given this node, and addObjectNames contributes its three-part name.
 */
package fuck;

import com.common.ui.tree.TableObjectNode;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

public final class SchemaObjectNode extends TableObjectNode {
    private String _schema;
    
    private String _name;
    
    private String _tableName;
    
    private String ownerName;
    
    private boolean qualifiedNames; // show name [owner.table]

    private String databaseName;

    public SchemaObjectNode(String database, String owner, String name, String tableName, int objectType, boolean qualifiedNames)
    {
        // Example: owner dbo, table orders, name pk_orders gives key dbo.orders.pk_orders.
        super(owner+"."+tableName+"."+name, objectType);
        // Schema and owner name both hold the owner argument.
        _schema = owner;
        _name = name;
        _tableName = tableName;
        ownerName = owner;
        this.databaseName = database;
        this.qualifiedNames = qualifiedNames;
    }
        
    @Override
    public String getSchema() {
        return _schema;
    }
    
    @Override
    public String getObjectName()
    {
        return _name;
    }
    
    /** 
     * Table name related to object (if any)
     */
    @Override
    public String getTableName() {
        return _tableName;
    }
    
    @Override
    public String getOwnerName() {
        return ownerName;
    }
    
    @Override
    public void addObjectNames( ArrayList objNames ) {
        objNames.add( new QualifiedName( ownerName, _tableName, _name ));
    }
    
    /*
     * Object implementation 
     */

    @Override
    public String toString()
    {
        // With qualified names the same example displays as pk_orders [dbo.orders].
        if ( qualifiedNames) {
            StringBuilder sb = new StringBuilder();
            sb.append( _name).append( " [" ).append( ownerName ).append( "." ).append(  _tableName ).append( "]" );
            return sb.toString();
        }
        else
            return _name;
    }
    
    @Override
    public Object getObject()
    {
        // The details view receives a ColumnRef carrying the object name, whose table is set to
        // this node's database, owner and table, under the type label CONSTRAINT.
        ColumnRef refCol = new ColumnRef(_name, 0, "");
        refCol.table = new TableInfo(databaseName, ownerName, _tableName);
        return ObjectDetailsFactory.create(
           this, 
           true, 
           "CONSTRAINT",
           refCol, 
           this.getServerInfo(), 
           this.getConnection() );
   }

    @Override
    public JPopupMenu d( MenuContext context ) {
        return PopupMenuFactory.createConstraintMenu( this, context );
    }

    @Override
    public String scriptCREATE() {
        return ScriptWriter.generateCreate(this, false);
    }
    
}
