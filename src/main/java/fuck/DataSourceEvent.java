package fuck;

import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;

/**
 * A data source of a BI worksheet, as its events hand it on: the rows it holds and the factory of
 * its fields, one for each column.
 */
public class DataSourceEvent {
    private final ModelBase model;
    private final FieldFactory fieldFactory;

    public DataSourceEvent(ModelBase model) {
        this.model = model;
        this.fieldFactory = new FieldFactory(model);
        fieldFactory.addColumnFields();
    }

    public ModelBase getModel() {
        return model;
    }

    public FieldFactory getFieldFactory() {
        return fieldFactory;
    }
}
