/*
 * Builds the popup menu for data fields in a chart editor and opens the dialogs its items call
 * for. configure adds the edit, rename, delete and convert groups, enables calculated-field and
 * parameter actions only for a valid data source, optionally adds a create submenu, then appends
 * the standard items and refreshes item states. The open callbacks show the profile, field,
 * calculated-field or parameter dialogs.
 */
package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.calcField.CalcFieldDialog;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelUtils;
import com.torsalor.bistudio.util.FieldUtils;

import java.awt.event.ActionEvent;
import java.util.List;

public final class ModelPopupMenu extends BaseMenu {
	public ModelPopupMenu(ChartEditor editor, List<? extends DataField> fields) {
		super(editor, ModelUtils.toItemList(fields));
	}
	
	@Override
	protected final void configure() {
		boolean supportsCreate = canCreate();
		
		// every group is added; a separator follows if any of them added items
		boolean showMenu = false;
		showMenu |= addEditItems();
		showMenu |= addRenameItems();
		showMenu |= addDeleteItems();
		showMenu |= addConvertItems();		
		if (showMenu) addSeparator();
		
		boolean editMode = getFieldFactory().getDataSource().isValid();
		setCalcFieldEnabled(editMode);
		setParameterEnabled(editMode);
			
		// create button in top level menu.
		if (supportsCreate) {
			addSeparator();
			// create menu items
			ActionMenu createMenu;
			add(createMenu = new ActionMenu(createAction));
			populateCreateMenu(createMenu);
		}

		// The last argument is true when anything, including a separator or the create submenu, is
		// already in the menu.
		addStandardItems(0, 0, getMenuComponentCount() > 0);
			
		updateItemStates();	
	}

	/** Callback to open edit dialog. */
	@Override
	protected final void openEditor(boolean supportsAdd, boolean supportsEdit, boolean profile) {
		// Acts on the first item only, so the menu needs at least one field.
		DataField field = (DataField)getItems().get(0);
		// check for profile operation, e.g. for "profile" menu option
		if (profile) {
			ProfileDialog dialog = new ProfileDialog(getWindow(), field);
			dialog.setVisible(true);
		}
		else {
			if (supportsAdd && supportsEdit) {
				FieldUtils.editField(field);
			}
			else {
				// When either flag is false, the calculated-field dialog gets both flags and a
				// generated name with prefix "C".
				FieldFactory factory = field.getFieldFactory();
				CalcFieldDialog editor = new CalcFieldDialog(factory, field, supportsAdd, supportsEdit, FieldUtils.createName(factory, "", "C"));
				editor.setVisible(true);
			}
		}
	}

    /** Callback to open properties dialog. */
	@Override
	public final void openProperties(boolean supportsAdd, boolean supportsEdit, boolean profile) {
		ParameterDialog dialog = new ParameterDialog(getWindow(), null, supportsAdd, true, FieldUtils.createName(getFieldFactory(), "", "P"));
		dialog.setVisible(true);
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
	}
	
}
