package com.torsalor.bistudio;

import com.torsalor.bistudio.format.FormatUtil;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import com.torsalor.bistudio.tableCalc.CalcFieldUtils;
import fuck.DeckItem;
import fuck.DialogUtils;
import fuck.FieldInfo;
import fuck.HeaderModel;
import fuck.Messages;
import fuck.ModelTarget;
import fuck.Orientation;
import fuck.ShelfItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A worksheet shelf (columns, rows, filters) showing one item per field in shelf order, of which
 * one may be selected by a click; shelves of one ShelfGroup share that selection. The shelf shows
 * the fields its store holds for it (itemsOf) and gives them to its header model; the fields
 * dropped on it go to the end of that shelf of the store.
 */
public abstract class FieldShelf extends DropTargetPanel implements ShelfComponent {
    private static final int EMPTY_HEIGHT = 24;
    private final List<ShelfItem> items = new ArrayList<ShelfItem>();
    private final HeaderModel headerModel = new HeaderModel();
    private final Component frame;
    private DeckItem selectedEntry;
    private ChartHost host;
    ShelfGroup group;

    /** frame is the deck that holds the shelf; it is laid out again when the fields change. */
    protected FieldShelf(Component frame) {
        this.frame = frame;
        setOrientation(Orientation.HORIZONTAL);
    }

    /** An empty shelf keeps a row's height, so fields can be dropped on it. */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(size.width, Math.max(size.height, EMPTY_HEIGHT));
    }

    /** The fields of the store this shelf shows. */
    public abstract List<DataField> itemsOf(DataSourceModel store);

    /** The kind of the shelf's items in the store: Column, Row or Filter. */
    protected abstract BIItemType getItemType();

    /** The chart whose store the shelf shows and takes the dropped fields into. */
    public void setHost(ChartHost host) {
        this.host = host;
    }

    @Override
    public void dropFields(Collection<? extends FieldInfo> info) {
        List<DataField> fields = new ArrayList<DataField>();
        for (FieldInfo next : info) {
            fields.add(next.getField());
        }
        supply(fields);
    }

    /** The fields go to the end of the store's shelf (a field there moves), and the chart is worked out again. */
    @Override
    public void supply(List<DataField> fields) {
        if (host != null && !fields.isEmpty()) {
            new ModelTarget(host).addFields(getItemType().name(), fields, null);
        }
    }

    public void setOrientation(Orientation orientation) {
        setLayout(new BoxLayout(this, orientation == Orientation.VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
    }

    /** Takes the fields off the shelf; the worksheet then takes them out of its store. */
    public void applyFields(List<DataField> fields) {
        List<DataField> kept = getFields();
        kept.removeAll(fields);
        setFields(kept);
    }

    /** Shows the fields in this order; the items of fields already shown stay, with their selection. */
    public void setFields(List<DataField> fields) {
        if (fields.equals(getFields())) {
            return;
        }
        List<ShelfItem> old = new ArrayList<ShelfItem>(items);
        items.clear();
        for (DataField next : fields) {
            items.add(itemFor(old, next));
        }
        if (!items.contains(selectedEntry)) {
            selectedEntry = null;
        }
        headerModel.setFields(fields);
        showItems();
    }

    private static ShelfItem itemFor(List<ShelfItem> old, DataField field) {
        for (ShelfItem next : old) {
            if (next.getField() == field) {
                old.remove(next);
                return next;
            }
        }
        return new ShelfItem(field);
    }

    private void showItems() {
        removeAll();
        for (final ShelfItem next : items) {
            JLabel label = new JLabel(next.getField().getDisplayName());
            label.setEnabled(isEnabled());
            label.setBorder(BorderFactory.createCompoundBorder(next == selectedEntry
                    ? BorderFactory.createLineBorder(Color.BLUE) : BorderFactory.createEtchedBorder(),
                    BorderFactory.createEmptyBorder(1, 4, 1, 4)));
            label.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // selecting lays the labels out anew, so the menu shows over the shelf
                    MouseEvent onShelf = SwingUtilities.convertMouseEvent(e.getComponent(), e, FieldShelf.this);
                    setSelectedEntry(next);
                    if (DialogUtils.isPopupTrigger(onShelf)) {
                        showPopup(next.getField(), onShelf);
                    }
                }
            });
            add(label);
        }
        revalidate();
        repaint();
        if (frame != null) {
            frame.revalidate();
        }
    }

    /**
     * A measure on Columns or Rows offers its table calculation (added, or edited where it has one);
     * a date there, its format.
     */
    private void showPopup(final DataField field, MouseEvent e) {
        if (host == null || !field.isMeasure() && !field.isDate() || getItemType() == BIItemType.Filter) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        if (field.isMeasure()) {
            boolean edit = field instanceof CalculatedField && ((CalculatedField) field).hasTableCalcs();
            menu.add(edit ? Messages.get("FieldShelf.editTableCalc", "Edit Table Calculation...") : Messages.get("FieldShelf.addTableCalc", "Add Table Calculation..."))
                    .addActionListener(a -> CalcFieldUtils.openTableCalc(e.getComponent(), host, field));
        } else {
            menu.add(Messages.get("FieldShelf.format", "Format...")).addActionListener(a -> FormatUtil.chooseDateFormat(e.getComponent(), host, field));
        }
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    public List<DataField> getFields() {
        List<DataField> fields = new ArrayList<DataField>();
        for (ShelfItem next : items) {
            fields.add(next.getField());
        }
        return fields;
    }

    public List<ShelfItem> getItems() {
        return new ArrayList<ShelfItem>(items);
    }

    public HeaderModel getHeaderModel() {
        return headerModel;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public DeckItem getSelectedEntry() {
        return selectedEntry;
    }

    /** The selected item of the shelf, or null. */
    public ShelfItem getShelfItem() {
        return selectedEntry instanceof ShelfItem ? (ShelfItem) selectedEntry : null;
    }

    /** Selects an item of this shelf, clearing the selection of the other shelves of its group. */
    public void setSelectedEntry(DeckItem entry) {
        if (entry == selectedEntry) {
            return;
        }
        selectedEntry = entry;
        if (entry != null && group != null) {
            group.selected(this);
        }
        showItems();
    }

    /** A disabled shelf shows its fields greyed. */
    @Override
    public void setShelfEnabled(boolean enabled) {
        setEnabled(enabled);
        showItems();
    }
}
