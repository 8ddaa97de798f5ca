package fuck;

import java.util.Properties;

/**
 * Remembers, under a prefix of the settings, the last script command and the folder its file was
 * saved in.
 */
public final class ScriptSettings {

    private ScriptSettings() {
    }

    public static void update(ActionContext context, String actionId, Properties properties, String prefix) {
        properties.setProperty(prefix + ".lastaction", actionId);
        if (ScriptAction.lastFolder != null) {
            properties.setProperty(prefix + ".folder", ScriptAction.lastFolder.getPath());
        }
    }
}
