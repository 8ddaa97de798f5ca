/*
 * Fills a menu from the selected worksheet's legends. For each legend kind it lists the field of
 * each legend that maps one, ticked when the dashboard model shows it. Choosing an item asks the
 * dashboard view to flip that legend's visibility.
 */
package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.marks.LegendFrame;
import com.torsalor.bistudio.marks.LegendKind;
import com.torsalor.bistudio.model.DataField;

/** The selected worksheet's colour, shape and size legends, each shown on the dashboard or not. */
final class LegendsAction extends FieldVisibilityMenu {
    /**
     * Indexed by LegendKind ordinal, so this array needs one entry per kind, in the enum's
     * declaration order.
     */
    private static final BIItemType[] TYPES = { BIItemType.ColorMark, BIItemType.ShapeMark, BIItemType.SizeMark };

    LegendsAction(String text, ChartEditor window) {
        super(text, window);
    }

    @Override
    void addItems(DashboardView view, Worksheet sheet) {
        for (LegendKind kind : LegendKind.values()) {
            BIItemType type = TYPES[kind.ordinal()];
            for (LegendFrame legend : sheet.getLegends(kind)) {
                DataField field = sheet.getLegendField(legend, type);
                // Legends that map no field get no menu item.
                if (field != null) {
                    boolean shown = view.getModel().isShown(type, sheet, field);
                    // shown is captured when the menu is filled, so the item sets the opposite of
                    // the state seen at that moment.
                    addItem(field.getDisplayName(), shown, () -> view.setLegendVisible(field, type, !shown));
                }
            }
        }
    }
}
