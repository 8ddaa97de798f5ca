package fuck;

import java.sql.SQLException;

/** Thrown by metadata that wraps nothing and so can not be unwrapped. */
public class WrapperException extends SQLException {
    public WrapperException() {
        super("Not a wrapper.");
    }
}
