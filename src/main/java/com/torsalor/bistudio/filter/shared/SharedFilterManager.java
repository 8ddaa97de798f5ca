package com.torsalor.bistudio.filter.shared;

import com.torsalor.bistudio.filter.FilterBuilder;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;

import fuck.Messages;
import fuck.SheetContext;
import fuck.Worksheet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * The filters that the worksheets of one data source share, by field name: the field whose filter
 * is shared. Each worksheet sharing it holds that same field on its Filters shelf, so a change of
 * the filter on one is the change on all; their cards and charts are told. Removing one stops the
 * field filtering.
 */
public final class SharedFilterManager {
    private final Map<String, DataField> filters = new LinkedHashMap<String, DataField>();
    private final Map<String, Set<Worksheet>> sheets = new LinkedHashMap<String, Set<Worksheet>>();
    private final Map<String, SharedFilterType> types = new LinkedHashMap<String, SharedFilterType>();
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * Shares the field's filter. The factory name and clause text describe the filter the field
     * already holds; the description is what a list of shared filters shows beside it.
     */
    public void addFilter(DataField field, String factoryName, String clauseText, String description) {
        filters.put(field.getName(), field);
    }

    /** One edit for each shared one of the fields, taken before removeFilters; undo gives the filter back. */
    public List<FieldChangeEdit> createRemoveEdits(List<DataField> fields) {
        List<FieldChangeEdit> edits = new ArrayList<FieldChangeEdit>();
        for (DataField field : fields) {
            if (filters.containsKey(field.getName())) {
                edits.add(new FieldChangeEdit(null, field, null, -1));
            }
        }
        return edits;
    }

    public void removeFilters(List<DataField> fields) {
        for (DataField field : fields) {
            if (filters.remove(field.getName()) != null) {
                sheets.remove(field.getName());
                types.remove(field.getName());
                field.setFilterHolder(FilterBuilder.createEmptyFilter());
            }
        }
    }

    /** How the field's filter is shared. */
    public SharedFilterType getType(DataField field) {
        return filters.get(field.getName()) == field ? types.getOrDefault(field.getName(), SharedFilterType.NotShared) : SharedFilterType.NotShared;
    }

    /** The names of the worksheets sharing the field's filter. */
    public Set<String> getSheetNames(DataField field) {
        Set<String> names = new LinkedHashSet<String>();
        for (Worksheet sheet : sheets.getOrDefault(field.getName(), Collections.<Worksheet>emptySet())) {
            names.add(sheet.getSheetName());
        }
        return names;
    }

    /**
     * Adds to the menu of the field's card on the sheet how its filter can be shared: with chosen
     * worksheets or with all of the data source, or, once shared, the other way.
     */
    public void populateMenu(JPopupMenu menu, SheetContext context, DataField field) {
        SharedFilterType type = getType(field);
        if (type == SharedFilterType.NotShared) {
            menu.add(createAction(context, field, type, SharedFilterType.SelectedWorksheets, Messages.get("SharedFilterManager.shareSelected", "Share With Selected Worksheets...")));
            menu.add(createAction(context, field, type, SharedFilterType.AllWorksheets, Messages.get("SharedFilterManager.shareAll", "Share With All Worksheets")));
            return;
        }
        if (type == SharedFilterType.SelectedWorksheets) {
            menu.add(createAction(context, field, type, type, null));
        }
        menu.add(createAction(context, field, type, type == SharedFilterType.AllWorksheets ? SharedFilterType.SelectedWorksheets : SharedFilterType.AllWorksheets, null));
    }

    private Action createAction(SheetContext context, DataField field, SharedFilterType source, SharedFilterType target, String name) {
        ChangeSharedFilterAction action = new ChangeSharedFilterAction(this, context.getSheet().getWindow(), source, target);
        if (name != null) {
            action.putValue(Action.NAME, name);
        }
        action.addActionListener(e -> changeType(context, field, source, target));
        return action;
    }

    /**
     * Shares the field's filter the new way: with the worksheets chosen in the sharing dialog (not
     * when it is cancelled), or with every worksheet of the data source.
     */
    public void changeType(SheetContext context, DataField field, SharedFilterType source, SharedFilterType target) {
        Set<String> names = new LinkedHashSet<String>();
        if (target == SharedFilterType.SelectedWorksheets) {
            names.add(context.getSheetName());
            if (source == SharedFilterType.SelectedWorksheets) {
                names.addAll(getSheetNames(field));
            }
            SharedWorksheetDialog dialog = new SharedWorksheetDialog(context, names);
            dialog.setVisible(true);
            if (!dialog.isConfirmed()) {
                return;
            }
            names = dialog.getSelectedSheets();
        } else {
            for (Worksheet sheet : context.getWorksheets()) {
                names.add(sheet.getSheetName());
            }
        }
        share(context, field, target, names);
    }

    /**
     * The field with its filter stands on the Filters shelf of the named worksheets (and of the
     * context's); those it was shared with before and are not named lose it.
     */
    public void share(SheetContext context, DataField field, SharedFilterType type, Collection<String> names) {
        Set<Worksheet> targets = new LinkedHashSet<Worksheet>();
        for (Worksheet sheet : context.getWorksheets()) {
            if (sheet == context.getSheet() || names.contains(sheet.getSheetName())) {
                targets.add(sheet);
            }
        }
        unshare(field, targets);
        for (Worksheet sheet : targets) {
            DataSourceModel store = sheet.getFields();
            DataField own = store.findFilter(field);
            if (own != field) {
                if (own != null) {
                    store.removeFilters(Collections.singletonList(own));
                }
                store.addFields(Collections.singletonList(field), -1);
            }
            refresh(sheet);
        }
        field.getFilter().getCriteria().setSharedType(type);
        filters.put(field.getName(), field);
        sheets.put(field.getName(), targets);
        types.put(field.getName(), type);
    }

    /** "Only This Worksheet": the field's filter stays on the named worksheet alone. */
    public void applySheetTo(DataField field, String sheetName) {
        Set<Worksheet> keep = new LinkedHashSet<Worksheet>();
        for (Worksheet sheet : sheets.getOrDefault(field.getName(), Collections.<Worksheet>emptySet())) {
            if (sheet.getSheetName().equals(sheetName)) {
                keep.add(sheet);
            }
        }
        unshare(field, keep);
        if (field.hasFilter()) {
            field.getFilter().getCriteria().setSharedType(SharedFilterType.NotShared);
        }
        filters.remove(field.getName());
        sheets.remove(field.getName());
        types.remove(field.getName());
    }

    /** Takes the field off the sheets it is shared with that are not kept. */
    private void unshare(DataField field, Set<Worksheet> kept) {
        for (Worksheet sheet : sheets.getOrDefault(field.getName(), Collections.<Worksheet>emptySet())) {
            if (!kept.contains(sheet)) {
                sheet.getFields().removeFilters(Collections.singletonList(field));
                refresh(sheet);
            }
        }
    }

    /** The sheet's chart is worked out again. */
    private static void refresh(Worksheet sheet) {
        sheet.getModel().markModified();
        sheet.getModel().applyFilterEvent(true, true, null, false);
    }

    /** Listens for the shared filters' changes: the new value is a list holding the field. */
    public void addFilterListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removeFilterListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    /**
     * The card applied the field's filter: when the field is shared, the cards showing it (range
     * cards in place, the others made again) and the charts of the other worksheets follow.
     */
    public void fireFilterChanged(FilterEditor source, DataField field) {
        if (filters.get(field.getName()) != field) {
            return;
        }
        field.getFilter().getCriteria().setSharedType(getType(field));
        changes.firePropertyChange(new PropertyChangeEvent(source, "filter", null, Collections.singletonList(field)));
        for (Worksheet sheet : sheets.getOrDefault(field.getName(), Collections.<Worksheet>emptySet())) {
            if (sheet.getModel() != source.getHost()) {
                sheet.getPanel().getFilterDeck().followFilter(field);
                refresh(sheet);
            }
        }
    }
}
