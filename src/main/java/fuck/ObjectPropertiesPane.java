/*
 * A two-column Swing table of property names and values, read by reflection from an object's
 * public instance fields. setObject replaces all rows, and getProperty looks a value up by its
 * listed name. dialogFor places any component in a new dialog.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The properties of a database object: one row per field of its info object.
 */
public class ObjectPropertiesPane extends JPanel {
    private final DefaultTableModel model = new DefaultTableModel(new Object[] {
            Messages.get("ObjectPropertiesPane.Property", "Property"), Messages.get("ObjectPropertiesPane.Value", "Value") }, 0);

    public ObjectPropertiesPane(ActionContext context, DatabaseDialect dialect, Connection connection, Object object, int mode, boolean modal) {
        super(new BorderLayout());
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        setObject(object);
    }

    public final void setObject(Object object) {
        // Old rows are cleared first, so a null object leaves an empty table.
        model.setRowCount(0);
        if (object == null) {
            return;
        }
        // Walks from the object's class up to, but not including, Object, so inherited fields are
        // listed after the class's own. getDeclaredFields returns non-public fields too, hence the
        // public check. A field hidden by a same-named subclass field yields two rows.
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        // A leading underscore is dropped from the name, e.g. _schema is listed as
                        // schema. Values are stored as read, null included.
                        model.addRow(new Object[] { field.getName().replaceFirst("^_", ""), field.get(object) });
                    } catch (IllegalAccessException e) {
                        // public fields are readable
                    }
                }
            }
        }
    }

    public final int getPropertyCount() {
        return model.getRowCount();
    }

    public final Object getProperty(String name) {
        for (int i = 0; i < model.getRowCount(); i++) {
            // Returns the first row whose name matches exactly, case included. Null comes back
            // both when no row matches and when the matching value is null.
            if (model.getValueAt(i, 0).equals(name)) {
                return model.getValueAt(i, 1);
            }
        }
        return null;
    }

    static JDialog dialogFor(Window owner, String title, JComponent view) {
        // The dialog is not sized, packed or shown here; the caller must do that.
        JDialog dialog = new JDialog(owner, title);
        dialog.getContentPane().add(view, BorderLayout.CENTER);
        return dialog;
    }
}
