package fuck;

import com.torsalor.bistudio.model.DataField;

import java.util.ArrayList;
import java.util.List;

/** A change of the chart's selected fields: those registered become the selection. */
public class FieldChange {
    private final ChangeOptions options;
    private final List<DataField> fields = new ArrayList<DataField>();

    public FieldChange(ChangeOptions options) {
        this.options = options;
    }

    public void register(List<DataField> selection) {
        fields.addAll(selection);
    }

    void applyTo(ModelTarget target) {
        target.select(fields, options.isNotify());
    }
}
