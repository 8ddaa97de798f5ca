package fuck;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Constraints a kind writes by itself, which a deployment leaves alone: the check that a column is
 * not null, which the column's NOT NULL already gives.
 */
public final class ConstraintRules {
    private static final Pattern NOT_NULL_CHECK = Pattern.compile("^[\\s(]*[\"`\\[]?(\\S+?)[\"`\\]]?\\s+IS\\s+NOT\\s+NULL[\\s)]*$", Pattern.CASE_INSENSITIVE);

    private ConstraintRules() {
    }

    public static boolean isRedundant(DatabaseDialect dialect, ColumnRef constraint) {
        if (dialect == null || constraint == null || constraint._type != ColumnRef.CHECK || constraint.checkCondition == null) {
            return false;
        }
        Matcher check = NOT_NULL_CHECK.matcher(constraint.checkCondition);
        return check.matches() && isNotNullColumn(constraint.table, check.group(1));
    }

    /** Whether the table has a NOT NULL column of that name. */
    private static boolean isNotNullColumn(TableInfo table, String name) {
        ColumnInfo column = table == null ? null : table.getColumn(name);
        return column != null && !column.isNullable();
    }
}
