package fuck;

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
        return dialect != null && constraint != null && constraint._type == ColumnRef.CHECK
            && constraint.checkCondition != null && NOT_NULL_CHECK.matcher(constraint.checkCondition).matches()
            && isNotNullColumn(constraint.table, NOT_NULL_CHECK.matcher(constraint.checkCondition).replaceFirst("$1"));
    }

    /** Whether the table has a NOT NULL column of that name. */
    private static boolean isNotNullColumn(TableInfo table, String name) {
        ColumnInfo column = table == null ? null : table.getColumn(name);
        return column != null && !column.isNullable();
    }
}
