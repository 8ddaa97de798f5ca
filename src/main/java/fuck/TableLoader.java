package fuck;

import java.sql.SQLException;

/** Builds the parts of a table model that its loader read as raw text. */
public interface TableLoader {
    void initialize() throws SQLException;
}
