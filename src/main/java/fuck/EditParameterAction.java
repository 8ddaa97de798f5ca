/*
 * Opens the parameter dialog for one named parameter of a data source, looking the field up only
 * when the action fires.
 */
package fuck;

import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.DataField;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Edit... of a parameter's control: the parameter dialog on the parameter of that name. */
final class EditParameterAction extends AbstractAction {
    private final DataSourceEvent dataSource;
    private final String parameterName;
    private final ChartEditor editor;

    EditParameterAction(String name, DataSourceEvent dataSource, String parameterName, ChartEditor editor) {
        super(name);
        this.dataSource = dataSource;
        this.parameterName = parameterName;
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When no field of that name exists at click time, nothing opens.
        DataField field = dataSource.getFieldFactory().getField(parameterName);
        if (field != null) {
            // The editor must be a StudioWindow, or this cast throws.
            new ParameterDialog((StudioWindow) editor, field, false, true, parameterName).setVisible(true);
        }
    }
}
