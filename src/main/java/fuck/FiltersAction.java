package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.model.DataField;

/** The selected worksheet's filters (its Filters shelf), each shown on the dashboard as a card or not. */
final class FiltersAction extends FieldVisibilityMenu {
    FiltersAction(String text, ChartEditor window) {
        super(text, window);
    }

    @Override
    void addItems(DashboardView view, Worksheet sheet) {
        for (DataField field : sheet.getFields().getFilterItems()) {
            boolean shown = view.isFilterShown(sheet, field);
            addItem(field.getDisplayName(), shown, () -> view.setFilterVisible(field, !shown));
        }
    }
}
