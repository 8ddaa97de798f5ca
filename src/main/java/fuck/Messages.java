package fuck;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized texts: the key is looked up in the "messages" bundle when one is present, otherwise the
 * given English text is used; arguments fill its {0}, {1}... placeholders. A single quote in a text
 * is a quote character, as the texts are written.
 */
public class Messages {
    private static ResourceBundle bundle;

    static {
        try {
            bundle = ResourceBundle.getBundle("messages");
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public static String get(String key, String defaultText, Object... args) {
        String text = defaultText;
        if (bundle != null && key != null && bundle.containsKey(key)) text = bundle.getString(key);
        return args == null || args.length == 0 ? text : MessageFormat.format(text.replace("'", "''"), args);
    }
}
