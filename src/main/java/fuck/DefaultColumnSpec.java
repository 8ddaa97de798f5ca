package fuck;

import com.torsalor.er.data.ColumnType;
import com.torsalor.er.data.EDatabaseType;

/** The type and size a new column of a database kind starts with. */
public class DefaultColumnSpec {
    public final EDatabaseType databaseType;
    public final ColumnType columnType;
    public final long size;

    public DefaultColumnSpec(EDatabaseType databaseType, ColumnType columnType, long size) {
        this.databaseType = databaseType;
        this.columnType = columnType;
        this.size = size;
    }
}
