/*
 * Panel whose three radio buttons choose automatic, none or custom subtotals, beside a list of
 * summary numbers that is enabled only for custom. loadSubtotals sets the controls from a field's
 * settings. saveSubtotals reads them back, keeps the selected summaries that pass the allowed
 * filter, and writes the type and summaries to a PivotField. The list's choices come from
 * setListModel and the filter from setAllowedSummaries.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * The subtotals of a row or column field: automatic (its data fields' own summaries), none, or
 * custom, the summaries picked in the list; only allowed summaries count.
 */
final class SubtotalsList extends JPanel {
    /**
     * Subtotal type numbers that saveSubtotals writes to the field and loadSubtotals reads back.
     */
    static final int SUBTOTAL_AUTOMATIC = 0;
    static final int SUBTOTAL_NONE = 1;
    static final int SUBTOTAL_CUSTOM = 2;

    private final JRadioButton automatic = new JRadioButton(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.Subtotals.automatic", "Automatic"));
    private final JRadioButton none = new JRadioButton(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.Subtotals.none", "None"));
    private final JRadioButton custom = new JRadioButton(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.Subtotals.custom", "Custom"));
    private final JList<Integer> list = new JList<Integer>();
    /**
     * A null filter means every summary is allowed.
     */
    private int[] allowedSummaries;

    SubtotalsList() {
        super(new BorderLayout(6, 6));
        ButtonGroup group = new ButtonGroup();
        JPanel buttons = new JPanel(new GridLayout(3, 1));
        for (JRadioButton button : new JRadioButton[] {automatic, none, custom}) {
            group.add(button);
            buttons.add(button);
        }
        custom.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                list.setEnabled(custom.isSelected());
            }
        });
        list.setVisibleRowCount(4);
        // The list starts disabled, and only selecting Custom enables it through the listener
        // above.
        list.setEnabled(false);
        add(buttons, BorderLayout.BEFORE_LINE_BEGINS);
        add(new JScrollPane(list));
    }

    void setAllowedSummaries(int[] allowedSummaries) {
        this.allowedSummaries = allowedSummaries;
    }

    @SuppressWarnings("unchecked")
    void setListModel(ListModel<Integer> model) {
        list.setModel(model);
        // Only a SubtotalListModel supplies the panel that the renderer needs to turn numbers into
        // names. Any other model keeps the list's current renderer.
        if (model instanceof SubtotalListModel) {
            list.setCellRenderer(new SummaryTypeRenderer(((SubtotalListModel) model).panel, new DefaultListCellRenderer()));
        }
    }

    void loadSubtotals(int subtotalType, int[] customSubtotals) {
        (subtotalType == SUBTOTAL_CUSTOM ? custom : subtotalType == SUBTOTAL_NONE ? none : automatic).setSelected(true);
        // Summary numbers are used directly as list indices, which matches SubtotalListModel,
        // where each element equals its index. A null array clears the selection.
        list.setSelectedIndices(customSubtotals == null ? new int[0] : customSubtotals);
    }

    private boolean isAllowed(int summary) {
        if (allowedSummaries == null) {
            return true;
        }
        for (int allowed : allowedSummaries) {
            if (allowed == summary) {
                return true;
            }
        }
        return false;
    }

    /** Writes the subtotals to the field: of both sides (0), of rows (1) or of columns (2). */
    void saveSubtotals(PivotField field, int side) {
        // When neither Custom nor None is selected, the type is automatic.
        int type = custom.isSelected() ? SUBTOTAL_CUSTOM : none.isSelected() ? SUBTOTAL_NONE : SUBTOTAL_AUTOMATIC;
        List<Integer> picked = new ArrayList<Integer>();
        // The selection is saved whatever the type, so custom picks survive a switch to another
        // type. For example, with {0, 2, 5} selected and allowed {2, 5, 7}, the saved summaries
        // are [2, 5].
        for (int summary : list.getSelectedIndices()) {
            if (isAllowed(summary)) {
                picked.add(summary);
            }
        }
        int[] summaries = new int[picked.size()];
        for (int i = 0; i < summaries.length; i++) {
            summaries[i] = picked.get(i);
        }
        // Any side other than 1 or 2 goes to the shared setters.
        if (side == 1) {
            field.setRowSubtotalType(type);
            field.setRowCustomSubtotals(summaries);
        } else if (side == 2) {
            field.setColumnSubtotalType(type);
            field.setColumnCustomSubtotals(summaries);
        } else {
            field.setSubtotalType(type);
            field.setCustomSubtotals(summaries);
        }
    }
}
