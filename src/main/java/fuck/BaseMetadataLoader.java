package fuck;

import org.apache.log4j.Logger;

/** Base of the static catalog loaders: the log they report failed queries to. */
public class BaseMetadataLoader {
    protected static final Logger log = Logger.getLogger(BaseMetadataLoader.class);
}
