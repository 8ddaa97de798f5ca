/*
 * Represents a database view in the catalog browser tree, holding its schema, its name and an
 * object index. The index acts as a switch: at -1 the node has no children, info object, popup
 * menu or CREATE script, and any other value enables all four. Children are a columns folder plus,
 * when the engine passes a version check for SQL Server, an indexes folder. The text comes from
 * formatNodeName, or from a schema-qualified name when that returns null.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringHelper;
import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.SchemaObjectNode;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * View Node for Catalog Browser tree
 *
 *
 */

public final class ViewNode extends BaseTreeNode implements SchemaObjectNode {

    private String _name;
    private String _schema;
    /**
     * -1 disables children, object info, popup menu and scripting; the name-first constructor
     * always passes 0.
     */
    private int objectIndex;

    /**
     * Default constructor
     * @param schema  Name of schema
     * @param name    Name of View
     */
    public ViewNode(final String schema, 
                    final String name, 
                    final int objectIndex) {

        // The label handed to the base is always schema.name, even with a blank schema, while
        // toString builds its own text and can drop the prefix.
        super(schema + "." + name,
        	  IconResources.loadIcon("/database/views.png"));

        this._name      = name;
        this._schema    = schema;
        this.objectIndex = objectIndex;

    }

    @Override
    public final String getSchema() {
        return this._schema;
    }

    @Override
    public final String getObjectName() {
        return this._name;
    }


    @Override
    public final java.lang.String toString() {
    	
    	String nodeName = formatNodeName(_schema, _name, true);
    	
    	// Fall back to "schema.name" (or just the name when there is no schema)
    	if (nodeName == null) {
			String temp = "";
			// Blank schema example: ("", "V1") yields "V1", while ("dbo", "V1") yields "dbo.V1".
			if (StringHelper.isNotBlank(this._schema))
				temp += this._schema + ".";
			nodeName = temp + this._name;
		}

		
		return nodeName;

    }

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public final void addChildren(final ArrayList children) {
		if(this.objectIndex != -1) {
            children.add(new ViewColumnsNode(this._schema, this._name, false));
            final DatabaseEngine engine = getDatabaseEngine();
            // Without this check passing, the node has only the columns folder.
            if(engine.checkVersion(4, DatabaseDialect.SQL_SERVER)) {
                children.add(new ViewIndexesNode(_schema, _name, 1));
            }
		}
	}

	@Override
	public final Object getObject() {
		// An info object for the VIEW named by database, schema and name, or null when the index
		// is -1.
		return this.objectIndex != -1 ? ObjectInfoFactory.create(this, true, "VIEW", new DatabaseObjectRef(getDatabase(), this._schema, this._name), getDatabaseEngine(), getConnection()) : null;
	}

	@Override
	public final JPopupMenu createPopupMenu(MenuContext context) {
		return objectIndex != -1 ? PopupMenuBuilder.build(this, context, true, true, false, true, true) : null;
	}

	@Override
	public final String scriptCREATE() {
		return objectIndex != -1 ? ScriptGenerator.createScript(this, false) : null;
	}

	@Override
	public final void refresh() {
		this.reloadChildren();
	}

    /** A view listed by name first, as the dependency folders give it. */
    public ViewNode(String name, String schema, boolean system) {
        // Arguments arrive name first and are swapped when delegating; index 0 is not -1, so these
        // nodes get children, object info, a menu and a script.
        this(schema, name, 0);
    }
}
