package fuck;

import java.awt.event.ActionEvent;

/**
 * Execute › Auto Complete and Auto Complete on All Schemas switch their setting
 * (completion.autopopup, completion.allschemas); Refresh Auto Complete Schema applies the
 * settings to the open editors again.
 */
public final class AutoCompleteSettingAction extends ActionNode {
    public static final String[] COMMANDS = {"AUTOCOMPLETE", "AUTOONALLSCHEMAS", "REFRESHAUTOSCHEMA"};

    public AutoCompleteSettingAction(String command) {
        super(command);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        if ("AUTOCOMPLETE".equals(getName())) {
            UserPrefs.setProperty("completion.autopopup", String.valueOf(!UserPrefs.getBoolean("completion.autopopup", true)));
        } else if ("AUTOONALLSCHEMAS".equals(getName())) {
            UserPrefs.setProperty("completion.allschemas", String.valueOf(!UserPrefs.getBoolean("completion.allschemas", false)));
        }
        UserPrefs.saveProperties();
        context.updateEditorSettings();
    }
}
