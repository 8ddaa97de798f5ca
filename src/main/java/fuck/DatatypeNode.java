/*
 * Tree node for a user-defined data type identified by schema and name; its label is qualified or
 * bare depending on the dialect, and its details, CREATE script and context menu come from shared
 * builders.
 */
package fuck;

import com.common.ui.tree.DatabaseObjectNode;
import fuck.SchemaObject;

import javax.swing.JPopupMenu;

public final class DatatypeNode extends DatabaseObjectNode implements SchemaObject {

	private String _name;
	private String _schema;
	
	public DatatypeNode(String schema, String name) {
		super(schema + "." + name, IconLoader.getIcon("/database/uddts.png"));
		_name = name;
		_schema = schema;
	}
	
	@Override
	public String getSchema()
	{
		return _schema;
	}
	
	@Override
	public String getObjectName()
	{
		return _name;
	}

	/**
	 * The label is qualified only when dialect.hasOption(4, QUALIFIED_NAMES) holds; if
	 * getQualifiedName then returns null, it falls back to "schema.name". Without a dialect the
	 * bare name is shown.
	 */
	@Override
	public String toString() {
		DatabaseDialect dialect = getDialect();
		if (dialect != null && dialect.hasOption(4, DatabaseDialect.QUALIFIED_NAMES)) {
			String url = getQualifiedName(_schema, _name, true);
			if (url == null)
				return _schema + "." + _name;
			return url;
		} else {
			return _name;
		}
	}
	
	@Override
	public Object getObject() {
		return ObjectDetails.build(this, true, "DATATYPE", new DataTypeInfo(getDatabase(), _schema, _name, "", "", ""), getDialect(), getConnection());
	}
	
	@Override
	public String scriptCREATE() {
		return ScriptBuilder.createScript(this, false);
	}
	
	@Override
	public JPopupMenu createContextMenu(MenuContext context) {
		return ObjectMenus.createMenu(this, context, false, false, false);
	}
}
