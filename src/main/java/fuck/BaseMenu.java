package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.BIFieldGeographicRole;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.GeoField;
import com.torsalor.bistudio.model.ModelItem;
import com.torsalor.bistudio.model.ModelUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

/**
 * A menu over fields of the data source: edit, rename, delete (calculated fields and
 * parameters), geographic role, create (calculated field, parameter) and profile. The subclass
 * lays it out in configure, which the constructor runs, and opens the editors; the items send
 * their commands to actionPerformed.
 */
public abstract class BaseMenu extends JMenu implements ActionListener {
    private static final String EDIT = "edit", RENAME = "rename", DELETE = "delete", PROFILE = "profile";
    private static final String CREATE_CALC = "create-calc", CREATE_PARAMETER = "create-parameter";
    private final ChartEditor editor;
    private final List<ModelItem> items;
    private final List<JMenuItem> calcItems = new ArrayList<JMenuItem>();
    private final List<JMenuItem> parameterItems = new ArrayList<JMenuItem>();
    private boolean calcFieldEnabled = true;
    private boolean parameterEnabled = true;
    protected final Action createAction = new AbstractAction(Messages.get("BaseMenu.create", "Create")) {
        public void actionPerformed(ActionEvent e) {
        }
    };

    protected BaseMenu(ChartEditor editor, List<ModelItem> items) {
        super(Messages.get("BaseMenu.title", "Field"));
        this.editor = editor;
        this.items = items;
        configure();
    }

    protected abstract void configure();

    /** Opens the field editor: for a new field, an existing one, or its profile. */
    protected abstract void openEditor(boolean supportsAdd, boolean supportsEdit, boolean profile);

    /** Opens the parameter editor. */
    public abstract void openProperties(boolean supportsAdd, boolean supportsEdit, boolean profile);

    public final List<ModelItem> getItems() {
        return items;
    }

    public final FieldFactory getFieldFactory() {
        return editor.getDataSource().getFieldFactory();
    }

    public final StudioWindow getWindow() {
        return getFieldFactory().getWindow();
    }

    /** Fields can be made while the window works on a data source. */
    protected final boolean canCreate() {
        return editor.getDataSource() != null;
    }

    private DataField singleField() {
        return items.size() == 1 && items.get(0) instanceof DataField ? (DataField) items.get(0) : null;
    }

    private List<DataField> ownFields() {
        List<DataField> own = new ArrayList<DataField>();
        for (ModelItem next : items) {
            if (next instanceof DataField && (((DataField) next).isCalculated() || ((DataField) next).isParameter())) {
                own.add((DataField) next);
            }
        }
        return own;
    }

    private JMenuItem addItem(JMenu menu, String key, String text, String command) {
        JMenuItem item = menu.add(new JMenuItem(Messages.get(key, text)));
        item.setActionCommand(command);
        item.addActionListener(this);
        return item;
    }

    /** Edit..., for one calculated field or parameter. */
    protected final boolean addEditItems() {
        if (singleField() == null || ownFields().isEmpty()) {
            return false;
        }
        addItem(this, "BaseMenu.edit", "Edit...", EDIT);
        return true;
    }

    protected final boolean addRenameItems() {
        if (singleField() == null) {
            return false;
        }
        addItem(this, "BaseMenu.rename", "Rename...", RENAME);
        return true;
    }

    /** Delete, for the calculated fields and parameters among the items. */
    protected final boolean addDeleteItems() {
        if (ownFields().isEmpty()) {
            return false;
        }
        addItem(this, "BaseMenu.delete", "Delete", DELETE);
        return true;
    }

    /** Geographic Role: a choice that sets the role of every field of the items (a geographic field's as its kind allows). */
    protected final boolean addConvertItems() {
        final List<DataField> fields = ModelUtils.filterByType(items, DataField.class);
        if (fields.isEmpty()) {
            return false;
        }
        JMenu roles = new JMenu(Messages.get("BaseMenu.geoRole", "Geographic Role"));
        for (final BIFieldGeographicRole role : BIFieldGeographicRole.values()) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(role.name(), fields.get(0).getGeoRole() == role);
            item.addActionListener(e -> {
                for (DataField next : fields) {
                    if (next instanceof GeoField) {
                        ((GeoField) next).setGeoRole(role);
                    } else {
                        next.setRoleValue(role);
                    }
                }
            });
            roles.add(item);
        }
        add(roles);
        return true;
    }

    protected final void setCalcFieldEnabled(boolean enabled) {
        calcFieldEnabled = enabled;
    }

    protected final void setParameterEnabled(boolean enabled) {
        parameterEnabled = enabled;
    }

    /** Calculated Field... and Parameter... */
    protected final void populateCreateMenu(ActionMenu menu) {
        calcItems.add(addItem(menu, "BaseMenu.create.calc", "Calculated Field...", CREATE_CALC));
        parameterItems.add(addItem(menu, "BaseMenu.create.parameter", "Parameter...", CREATE_PARAMETER));
    }

    /**
     * Profile..., for one field, at the position counted from the menu's end; separated from the
     * items above when the menu has any.
     */
    protected final void addStandardItems(int fromEnd, int separators, boolean separated) {
        if (singleField() == null) {
            return;
        }
        int index = getMenuComponentCount() - fromEnd;
        JMenuItem item = new JMenuItem(Messages.get("BaseMenu.profile", "Profile..."));
        item.setActionCommand(PROFILE);
        item.addActionListener(this);
        insert(item, index);
        for (int i = 0; i < separators + (separated ? 1 : 0); i++) {
            insertSeparator(index);
        }
    }

    /** The create items follow the data source's state. */
    protected final void updateItemStates() {
        for (JMenuItem item : calcItems) {
            item.setEnabled(calcFieldEnabled);
        }
        for (JMenuItem item : parameterItems) {
            item.setEnabled(parameterEnabled);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        DataField field = singleField();
        if (EDIT.equals(command)) {
            openEditor(true, true, false);
        } else if (PROFILE.equals(command)) {
            openEditor(false, false, true);
        } else if (CREATE_CALC.equals(command)) {
            openEditor(true, false, false);
        } else if (CREATE_PARAMETER.equals(command)) {
            openProperties(true, false, false);
        } else if (RENAME.equals(command) && field != null) {
            String name = JOptionPane.showInputDialog(this, Messages.get("BaseMenu.rename.prompt", "Name:"), field.getName());
            if (name != null && !name.trim().isEmpty()) {
                getFieldFactory().renameReferences(field, name.trim());
                field.setName(name.trim());
            }
        } else if (DELETE.equals(command)) {
            getFieldFactory().getDataFields().removeAll(ownFields());
        }
        // The data pane lists the data source's fields as the command left them.
        if (getWindow() != null && getWindow().getDataPane() != null) {
            getWindow().getDataPane().onDataSourceChanged(getWindow().getDataSource());
        }
    }
}
