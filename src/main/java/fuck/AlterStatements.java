package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ConstraintScripts;
import com.torsalor.datastudio.tools.diff.SchemaSyncRow;

/**
 * The ALTER TABLE statements that make the target's constraint into the source's: ADD for one only
 * in the source, DROP for one only in the target, both for a changed one. The table is written in
 * the schema the row deploys to, and so is a foreign key's referenced table when it lies in the
 * source schema.
 */
public final class AlterStatements {
    private AlterStatements() {
    }

    public static String generate(DatabaseDialect dialect, TableInfo table, ColumnRef target, ColumnRef source, SyncData data) {
        TableInfo deployed = new TableInfo(data.getChangeLabel(), table._name);
        String open = data.getOpenQuote();
        String close = data.getCloseQuote();
        StringBuilder script = new StringBuilder();
        if (target != null) {
            script.append(ConstraintScripts.dropConstraint(dialect, target, deployed, "", open, close, true, false, null));
        }
        if (source != null) {
            if (script.length() > 0) {
                SchemaSyncRow row = data.getRow();
                script.append(row.getLineSeparator()).append(row.getStatementSeparator()).append(row.getLineSeparator());
            }
            String refSchema = source.refSchema;
            if (refSchema != null && refSchema.equals(data.getChangeTag())) {
                source.refSchema = data.getChangeLabel();
            }
            try {
                script.append(ConstraintScripts.addConstraint(dialect, source, deployed, "", null, open, close, true, false, true));
            } finally {
                source.refSchema = refSchema;
            }
        }
        return script.length() == 0 ? null : script.toString();
    }
}
