package fuck;

import java.util.Properties;

/**
 * The script settings under the name some commands use; see ScriptSettings.
 */
public final class PropertiesEditor {

    private PropertiesEditor() {
    }

    public static void editProperties(ActionContext context, String actionKey, Properties properties, String prefix) {
        ScriptSettings.update(context, actionKey, properties, prefix);
    }
}
