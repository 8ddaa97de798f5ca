package fuck;

import com.torsalor.bistudio.model.ModelBase;

/**
 * A data source of a BI worksheet, as its events hand it on: the rows it holds.
 */
public class DataSourceEvent {
    private final ModelBase model;

    public DataSourceEvent(ModelBase model) {
        this.model = model;
    }

    public ModelBase getModel() {
        return model;
    }
}
