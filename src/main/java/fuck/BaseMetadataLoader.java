package fuck;

/**
 * Base of the static metadata loaders: holds the shared logger.
 */
public class BaseMetadataLoader {
    protected static AppLogger log = AppLogger.getInstance();
}
