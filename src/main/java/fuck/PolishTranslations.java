package fuck;

import java.util.Properties;

/** The Polish texts; the first commit holds none, so it is empty. */
public class PolishTranslations extends Properties {
}
