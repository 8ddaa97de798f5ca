package fuck;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The program's texts: a key's text from the messages bundle, or the given default. */
public class Messages {
    private static ResourceBundle bundle;

    static {
        try {
            bundle = ResourceBundle.getBundle("messages");
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public static String get(String key, String defaultText) {
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        return defaultText;
    }
}
