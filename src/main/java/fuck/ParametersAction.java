package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

/** The parameters of the selected worksheet's data source, each with its control on the dashboard or not. */
final class ParametersAction extends FieldVisibilityMenu {
    ParametersAction(String text, ChartEditor window) {
        super(text, window);
    }

    @Override
    void addItems(DashboardView view, Worksheet sheet) {
        for (ParameterField2 parameter : sheet.getModel().getFieldFactory().getParameters()) {
            boolean shown = view.isParameterControlShown(parameter);
            addItem(parameter.getDisplayName(), shown, () -> view.setParameterControlVisible(parameter, !shown));
        }
    }
}
