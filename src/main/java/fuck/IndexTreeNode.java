package fuck;

import com.common.ui.tree.DbObjectNode;
import com.common.ui.tree.DbTreeNode;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * DB schema index.
 */
public final class IndexTreeNode extends DbTreeNode implements DbObjectNode, com.common.ui.tree.SchemaObjectNode
{
    /**
     * DB schema name
     */
    private String _schema;
    /**
     * Index name
     */
    private String _name;
    /**
     * Table name (index refers to)
     */
    private String _tableName;
    /**
     * Database name
     */
    private String databaseName;
    /**
     * Flag - whether to show table name
     */
    private boolean qualified;
    /**
     * Flag - whether catalog-system object
     */
    private boolean systemObject;
    /**
     * Flag - whether object is marked as restricted
     */
    private boolean restricted;

    /**
     * Creates new DB index object.
     * 
     * @param schema Schema name
     * @param name Index name
     * @param tableName Table name
     * @param unique Unique index flag
     * @param clustered Clustered index flag
     */
    public IndexTreeNode(final boolean qualified, final String schema, final String name, final String dbName, final String tableName, final boolean unique, final boolean clustered, final boolean _system, final boolean restricted)
    {
        // The node text combines schema, table and index name.
        super(schema + "." + tableName + "." + name, IconLoader.getIcon("/database/indexes.png"));
        
        //Set qualified flag (whether to show table name)
        this.qualified = qualified;
        
        //Set schema
        this._schema = schema;
        
        //Set name
        this._name = name;
        
        //Set table name
        this._tableName = tableName;

        //Set database name
        this.databaseName = dbName;
        
        //System object flag
        systemObject = _system;
        
        //Restricted object flag
        this.restricted = restricted;
        
        //Choose icon
        if (!unique && clustered)
        {
            setIcon(IconLoader.getIcon("/database/index-nonunique-clustered.png"));
        }
        else if (!unique && !clustered)
        {
            setIcon(IconLoader.getIcon("/database/index-nonunique-nonclustered.png"));
        }
        else if (unique && clustered)
        {
            setIcon(IconLoader.getIcon("/database/index-unique-clustered.png"));
        }
        else if (unique && !clustered)
        {
            setIcon(IconLoader.getIcon("/database/index-unique-nonclustered.png"));
        }        
    }

    //=======================================================
    //Implementation of DbObjectNode
    //=======================================================

    @Override
    public final String getSchema()
    {
        return _schema;
    }

    @Override
    public final String getObjectName()
    {
        return _name;
    }
    
    @Override
    public final String getTableName()
    {
        return _tableName;
    }
    
    @Override
    public final String getDatabaseName()
    {
        return databaseName;
    }
    
    //=======================================================
    //Overrides
    //=======================================================
    
    @Override
    public final String toString()
    {
        // Qualified form, for example "idx [db.tbl]", or "idx [tbl]" without a database. With no
        // table it falls back to the bare name.
        if (qualified)
        {
            if (_tableName == null)
                return _name;
            
            if (databaseName != null)
                return _name + " [" + databaseName + "." + _tableName + "]";
            else
                return _name + " [" + _tableName + "]";
        }
        else
        {
            return _name;
        }
    }

    @Override
    public final void addObjectRefs(final ArrayList list)
    {
        list.add(new ObjectRef(_schema, _tableName, _name, systemObject));
    }

    @Override
    public final Object getObject()
    {
        // System and restricted indexes have no properties panel.
        if (systemObject || restricted)
        {
            return null;
        }

        // The object code is always 0.
        int objectCode = 0;

        //Build index meta data
        IndexInfo indexInfo = new IndexInfo(getDatabase(), _schema, _name, false, 0, objectCode);
        indexInfo.ownerDatabase = databaseName;
        indexInfo._tableName = _tableName;

        //Create properties dialog for object and return
        return PropertyPanels.create(this, true, "INDEX", indexInfo, getConnectionSettings(), getConnection());
    }

    @Override
    public final JPopupMenu createPopupMenu(final MenuContext ctx)
    {
        // System indexes get no menu. Restricted ones get the reduced generic object menu instead
        // of the index menu.
        if (systemObject)
        {
            return null;
        }
        else if (restricted)
        {
            return ObjectMenus.createMenu(this, ctx, false, false, false, true, false, false);
        }
        else
        {
            return ObjectMenus.createIndexMenu(this, ctx, false, true, false);
        }
    }

    /**
     * Returns the CREATE script for the object.
     * 
     * @return CREATE SQL script, NULL - CREATE script is not applicable
     */
    @Override
    public final String scriptCREATE()
    {
        // Restricted indexes are still scripted; only system indexes are not.
        if (systemObject)
        {
            return null;
        }
        else
        {
            return ScriptGenerator.createScript(this, false);
        }
    }

    /** On PostgreSQL and Oracle the index expands to its columns and expressions. */
    @Override
    public void loadChildren(java.util.ArrayList children) {
        if (getDialect() != null && getDialect().isPostgreSQL()) {
            children.add(new PgIndexNode(getDialect(), _schema, _tableName, _name));
        } else if (getDialect() != null && getDialect().isOracle()) {
            children.add(new IndexColumnsLoader(_schema, _tableName, _schema, _name, null));
        }
    }
}
