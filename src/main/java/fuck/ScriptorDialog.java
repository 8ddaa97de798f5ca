/*
 * Fills a list with the tables and views of the target's schema (or, on MySQL, its database) when
 * the dialog opens, and on Script joins the CREATE scripts of the selected entries into the text
 * area beside it. The list model is filled through JDBC metadata before the components are laid
 * out. Each entry carries the target's dialect, connection and database, so
 * ScriptAction.buildScript can script it later without the dialog.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * Scripts several objects at once: lists the tables and views of the selected object's schema
 * and writes the CREATE scripts of the chosen ones.
 */
public class ScriptorDialog extends JDialog {
    private final ConnectionContext target;
    private final DefaultListModel<DatabaseObject> objects = new DefaultListModel<>();
    private final JList<DatabaseObject> list = new JList<>(objects);
    private final JTextArea scripts = new JTextArea(20, 60);

    /**
     * With a null target or a target without a connection nothing is loaded, so the list stays
     * empty and Script writes an empty text.
     */
    public ScriptorDialog(ConnectionContext target, Object objectTypes, Object selection, Object options) {
        setTitle(Messages.get("ScriptorDialog.Title", "Scriptor"));
        setModal(true);
        this.target = target;
        if (target != null && target.connection != null) {
            loadObjects();
        }
        JButton script = new JButton(Messages.get("ScriptorDialog.Script", "Script"));
        // Each press replaces the whole text area with the scripts of the current selection;
        // earlier output is not kept.
        script.addActionListener(e -> scripts.setText(scriptSelected()));
        JButton close = new JButton(Messages.get("ScriptorDialog.Close", "Close"));
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(script);
        buttons.add(close);
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(list), new JScrollPane(scripts)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void loadObjects() {
        // MySQL reports its databases as JDBC catalogs, so there the database is the catalog and
        // no schema pattern is given; on other servers the schema filters and the catalog is left
        // open.
        boolean catalogs = target.dialect.isMySQL();
        try (ResultSet rs = target.connection.getMetaData().getTables(catalogs ? target.database : null, catalogs ? null : target.schema, "%",
                new String[] { "TABLE", "VIEW" })) {
            while (rs.next()) {
                // The entry takes target.schema even on MySQL, where it did not filter the call;
                // TABLE_TYPE keeps tables and views apart.
                DatabaseObject object = new DatabaseObject(target.schema, rs.getString("TABLE_NAME"), rs.getString("TABLE_TYPE"));
                object.setConnection(target.dialect, target.connection, target.database);
                objects.addElement(object);
            }
        } catch (SQLException e) {
            // A metadata failure is shown, and the objects read before it stay in the list.
            MessageDialogs.showException(this, e);
        }
    }

    /**
     * The CREATE scripts of the chosen objects, one after another, as the tree's Script CREATE gives them.
     */
    public String scriptSelected() {
        // Order follows getSelectedValuesList, which is ascending list index. Objects whose
        // buildScript returns null are skipped, so two selected objects with one failing give a
        // single script, and an empty selection gives an empty string.
        List<String> parts = new ArrayList<>();
        for (DatabaseObject object : list.getSelectedValuesList()) {
            String create = ScriptAction.buildScript(object, "CREATE");
            if (create != null) {
                parts.add(create);
            }
        }
        return String.join("\n", parts);
    }

    public final JList<DatabaseObject> getObjectList() {
        return list;
    }
}
