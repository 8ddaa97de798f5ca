package fuck;

import java.text.MessageFormat;

/**
 * Looks up user-visible texts by key. The program ships its English texts as the defaults given
 * with each key; arguments fill the {0}, {1}... places.
 */
public class Messages {

    protected Messages() {
    }

    public static String get(String key, String defaultText, Object... args) {
        if (defaultText == null || args == null || args.length == 0) {
            return defaultText;
        }
        return MessageFormat.format(defaultText, args);
    }
}
