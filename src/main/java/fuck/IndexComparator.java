package fuck;

import com.torsalor.datastudio.tools.diff.SyncContext;

/**
 * Whether two loaded indexes are the same: same uniqueness and the same columns in the same order
 * and direction, names compared by the context's case rule.
 */
public final class IndexComparator {
    private IndexComparator() {
    }

    public static boolean isSameIndex(DatabaseDialect targetPlatform, TableInfo targetTable, IndexInfo target,
                                      DatabaseDialect sourcePlatform, TableInfo sourceTable, IndexInfo source, SyncContext context) {
        if (target == null || source == null) {
            return target == source;
        }
        if (target.uniqueness != source.uniqueness || target._columns.size() != source._columns.size()) {
            return false;
        }
        for (int i = 0; i < target._columns.size(); i++) {
            IndexColumn t = target._columns.get(i);
            IndexColumn s = source._columns.get(i);
            if (t._order != s._order || !context.isEqual(t.getName(), s.getName())) {
                return false;
            }
        }
        return true;
    }
}
