package fuck;

import com.torsalor.bistudio.model.FieldFactory;

/** The data source a BI sheet's data comes from, with the factory of its fields. */
public interface DataSourceEvent {
    FieldFactory getFieldFactory();
}
