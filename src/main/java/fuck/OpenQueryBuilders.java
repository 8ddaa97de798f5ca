package fuck;

import com.torsalor.querybuilder.model.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Query Builder windows that are open.
 */
public final class OpenQueryBuilders {
    private static final List<QueryBuilder> open = new ArrayList<QueryBuilder>();

    private OpenQueryBuilders() {
    }

    static void add(QueryBuilder builder) {
        open.add(builder);
    }

    static void remove(QueryBuilder builder) {
        open.remove(builder);
    }

    /** The open window that has the file, or null. */
    public static QueryBuilder findByFile(File file) {
        for (QueryBuilder builder : open) {
            if (builder.getFile() != null && builder.getFile().getAbsoluteFile().equals(file.getAbsoluteFile())) {
                return builder;
            }
        }
        return null;
    }
}
