/*
 * Menu action that runs the parent action's handling, opens the application properties for editing
 * under "document.scripts" with this action's key, and then saves the properties.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.util.Properties;

public final class ScriptDocumentAction extends ScriptMenuAction
{
    public ScriptDocumentAction() {
        super("SCRIPT_ARRAYTYPE_DROP_FILEAS");
    }
    
    @Override
    public final void perform(final ActionContext ctx, final ActionEvent evt) {
        super.perform(ctx, evt);
        final Properties props = AppContext.getInstance().getProperties();
        PropertiesEditor.editProperties(ctx, this.actionKey, props, "document.scripts");
        // The instance returned here is discarded; saveProperties is then called statically.
        AppContext.getInstance();
        AppContext.saveProperties();
    }
}
