package fuck;

import com.torsalor.bistudio.filter.shared.SharedFilterManager;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;

import java.util.ArrayList;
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
    private String name = Messages.get("DataSourceEvent.name", "Query result");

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

    /** The name the data source is shown by. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A data source can be worked on (fields made on it) while it has its rows. */
    public boolean isValid() {
        return model != null;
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

    public SharedFilterManager getSheetManager() {
        return getSharedFilters();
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

        /** The field's number in the registry, in the order sheets came to use the fields; null for one no sheet uses. */
        public Integer getId(DataField field) {
            int id = new ArrayList<DataField>(uses.keySet()).indexOf(field);
            return id < 0 ? null : id;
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
