package fuck;

/**
 * Dialect Support
 * 
 */
public final class DialectSupport {

	/* Public Static Methods */
	public static boolean isAllowed(final DatabaseDialect dialect) {
		// Asks the dialect for ALLOWED_FEATURE at level 4. A null dialect throws
		// NullPointerException.
		return dialect.hasFeature(4, DatabaseDialect.ALLOWED_FEATURE);
	}
}
