/*
 * Tree node that lists the aliases in one schema. buildTableListSql produces a catalog query with
 * five columns: name, base name, base schema, a base-exists flag and a type code. createNode turns
 * each row into an AliasNode, skipping rows that have no name or that the dialect hides.
 * createTableModel loads the same aliases through SynonymQueries for the table view, and the popup
 * menu comes from the shared ALIASES menu type.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.common.ui.tree.ObjectTreeNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class Db2AliasesNode extends SchemaObjectsNode {
    public static final String NAME = NodeNames.ALIASES;
    private String _schema;

    public Db2AliasesNode(String schema) {
        super(NAME);
        this._schema = schema;
    }

    @Override
    public final String getSchema() {
        return this._schema;
    }

    // Schema name with single quotes doubled for use inside an SQL string literal
    private String escapedSchema() {
        // A quote inside the name is doubled, so A'B becomes A''B; a null schema gives null, which
        // StringBuilder.append writes as the text null.
        return this._schema == null ? null : this._schema.replace("'", "''");
    }

    @Override
    public final String buildTableListSql() {
        DatabaseDialect dbType = getDialect();
        StringBuilder queryStr = new StringBuilder();
        // Releases that pass the isAtLeast check union three catalog queries, covering table,
        // sequence and module aliases; older releases query table aliases only. Both branches keep
        // the same five-column shape that createNode reads by position.
        if (dbType.isAtLeast(4, DatabaseDialect.RELEASE_WITH_MODULES)) {
            // The CASE gives 1 when the LEFT JOIN found the base object and 0 when it did not,
            // because COALESCE maps the missing name to ''; the fifth column is o.type here and
            // the literals 'S' and 'M' in the later parts.
            queryStr.append("SELECT t.TABNAME name, COALESCE(t.BASE_TABNAME,''), COALESCE(t.BASE_TABSCHEMA,''), CASE COALESCE (o.TABNAME, '') WHEN '' THEN 0 ELSE 1 END, o.type ");
            queryStr.append("FROM syscat.tables t ");
            queryStr.append("LEFT JOIN syscat.tables o ON t.BASE_TABSCHEMA = o. TABSCHEMA AND t.BASE_TABNAME = o.TABNAME ");
            queryStr.append("WHERE t.TABSCHEMA = '").append(escapedSchema()).append("' AND t.TYPE = 'A' ");
            queryStr.append(" UNION ");
            queryStr.append("SELECT s.SEQNAME name, COALESCE(s.BASE_SEQNAME,''), COALESCE(s.BASE_SEQSCHEMA,''), CASE COALESCE (o.SEQNAME, '') WHEN '' THEN 0 ELSE 1 END, 'S' ");
            queryStr.append("FROM syscat.sequences s LEFT JOIN syscat.sequences o ON s.BASE_SEQSCHEMA = o. SEQSCHEMA AND s.BASE_SEQNAME = o.SEQNAME ");
            queryStr.append("WHERE s.SEQSCHEMA = '").append(escapedSchema()).append("' AND s.SEQTYPE = 'A'");
            queryStr.append(" UNION ");
            queryStr.append("SELECT a.MODULENAME name, COALESCE(a.BASE_MODULENAME,''), COALESCE(a.BASE_MODULESCHEMA,''), CASE COALESCE (o.MODULENAME, '') WHEN '' THEN 0 ELSE 1 END, 'M' ");
            queryStr.append("FROM syscat.modules a LEFT JOIN syscat.modules o ON a.BASE_MODULESCHEMA = o. MODULESCHEMA AND a.BASE_MODULENAME = o.MODULENAME ");
            queryStr.append("WHERE a.MODULESCHEMA = '").append(escapedSchema()).append("' AND a.MODULETYPE = 'A' ");
            // ORDER BY 1 sorts the whole union by its first column, the alias name.
            queryStr.append("ORDER BY 1");
        } else {
            queryStr.append("SELECT t.TABNAME, COALESCE(t.BASE_TABNAME,''), COALESCE(t.BASE_TABSCHEMA,''), CASE COALESCE (o.TABNAME, '') WHEN '' THEN 0 ELSE 1 END, o.type ");
            queryStr.append("FROM syscat.TABLES t LEFT JOIN syscat.TABLES o ON (t.BASE_TABSCHEMA = o.TABSCHEMA AND t.BASE_TABNAME = o.TABNAME) ");
            queryStr.append("WHERE t.TYPE = 'A' AND t.TABSCHEMA = '").append(escapedSchema()).append("' ");
            queryStr.append("ORDER BY t.TABNAME");
        }
        return queryStr.toString();
    }

    @Override
    public final ObjectTreeNode createNode(ResultSet rs) {
        try {
            // Columns are read by position, so they must stay aligned with both SQL branches
            // above.
            String rawName = ScriptUtils.clean(rs.getString(1));
            String baseRawName = ScriptUtils.clean(rs.getString(2));
            String baseSchema = ScriptUtils.clean(rs.getString(3));
            boolean systemTable = ScriptUtils.getBooleanValueFromString(rs.getString(4));
            String type = SynonymQueries.toTypeName(ScriptUtils.clean(rs.getString(5)));
            // Returning null yields no node for this row; that happens for a null name or when the
            // dialect's visibility rule for this schema and name says no.
            if (rawName == null || !getDialect().isVisible(ObjectType.Aliases, this._schema, rawName)) {
                return null;
            }
            return new AliasNode(getDatabase(), this._schema, rawName, baseRawName, baseSchema, type, systemTable);
        } catch (Exception e) {
            this.log.error(e);
            return null;
        }
    }

    @Override
    public final TableModel createTableModel() {
        DatabaseInfo dbinfo = SynonymQueries.loadAliases(null, getDialect(), getConnection(), getDatabase(), this._schema, true, false);
        // The loaded items are copied into a fresh ArrayList, so the table model holds its own
        // list.
        ArrayList arrayList = new ArrayList<>(dbinfo.getItems());
        return new AliasTableModel(arrayList);
    }

    @Override
    public final JPopupMenu createPopupMenu(MenuContext context) {
        return PopupMenus.create(this, context, MenuTypes.ALIASES);
    }
}
