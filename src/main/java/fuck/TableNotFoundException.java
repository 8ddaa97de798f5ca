package fuck;

import java.sql.SQLException;

/** Thrown when a table the loader asks for is not in the catalog. */
public class TableNotFoundException extends SQLException {
    public TableNotFoundException(String message) {
        super(message);
    }
}
