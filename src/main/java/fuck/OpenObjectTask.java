/*
 * Builds an object properties pane up front and, when run, gets a dialog for it from the context
 * and the object's name, packs it and shows it over the context. setObject swaps the object in
 * both the task and the pane.
 */
package fuck;

import java.awt.Window;
import java.sql.Connection;

import javax.swing.JDialog;

/**
 * Shows the properties of a loaded object in a window of their own.
 */
public class OpenObjectTask implements Runnable {
    private final ObjectPropertiesPane pane;
    private final ActionContext context;
    private NamedItem object;

    public OpenObjectTask(ActionContext context, DatabaseDialect dialect, Connection connection, NamedItem object, int mode, boolean modal) {
        this.context = context;
        this.object = object;
        this.pane = new ObjectPropertiesPane(context, dialect, connection, object, mode, modal);
    }

    public final void setObject(NamedItem object) {
        this.object = object;
        pane.setObject(object);
    }

    public final ObjectPropertiesPane getPane() {
        return pane;
    }

    @Override
    public void run() {
        // A null object gives an empty name rather than failing.
        JDialog dialog = ObjectPropertiesPane.dialogFor(context, object == null ? "" : object._name, pane);
        dialog.pack();
        dialog.setLocationRelativeTo(context);
        dialog.setVisible(true);
    }
}
