package fuck;

import com.torsalor.bistudio.filter.shared.SharedFilterManager;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A data source of a BI worksheet, as its events hand it on: the rows it holds and the factory of
 * its fields, one for each column.
 */
public class DataSourceEvent {
    private final ModelBase model;
    private final FieldFactory fieldFactory;
    private final FieldRegistry fieldRegistry = new FieldRegistry();
    private final SharedFilterManager sharedFilters = new SharedFilterManager();

    public DataSourceEvent(ModelBase model) {
        this(new FieldFactory(model));
        fieldFactory.addColumnFields();
    }

    private DataSourceEvent(FieldFactory fieldFactory) {
        this.model = fieldFactory.getModel();
        this.fieldFactory = fieldFactory;
        fieldFactory.setDataSource(this);
    }

    /** The data source of the rows of a field factory made on its own, with the fields it holds. */
    public static DataSourceEvent of(FieldFactory fieldFactory) {
        return new DataSourceEvent(fieldFactory);
    }

    public ModelBase getModel() {
        return model;
    }

    public FieldFactory getFieldFactory() {
        return fieldFactory;
    }

    public FieldFactory getFieldModel() {
        return getFieldFactory();
    }

    /** The filters shared by the sheets on the data source. */
    public SharedFilterManager getSharedFilters() {
        return sharedFilters;
    }

    /** Which sheets use which of the data source's fields. */
    public FieldRegistry getFieldRegistry() {
        return fieldRegistry;
    }

    /** The sheets, by name, that use each field of a data source. */
    public static final class FieldRegistry {
        private final Map<DataField, Set<String>> uses = new LinkedHashMap<DataField, Set<String>>();

        /** The sheet uses the fields from now on. */
        public void useFields(Collection<? extends DataField> fields, String sheetName) {
            for (DataField field : fields) {
                uses.computeIfAbsent(field, f -> new HashSet<String>()).add(sheetName);
            }
        }

        /** The sheet no longer uses the fields; a field no sheet uses leaves the registry. */
        public void releaseFields(Collection<? extends DataField> fields, String sheetName) {
            for (DataField field : fields) {
                Set<String> sheets = uses.get(field);
                if (sheets != null && sheets.remove(sheetName) && sheets.isEmpty()) {
                    uses.remove(field);
                }
            }
        }
    }
}
