package fuck;

import com.torsalor.bistudio.model.DataField;

import java.util.List;

/** The parameter filters removed from a sheet, with the sheet's filter state before, to undo it. */
public class FilterLinkGroup extends StudioEvent {
    private final List<DataField> fields;
    private final Object filterState;

    public FilterLinkGroup(List<DataField> fields, Object filterState) {
        this.fields = fields;
        this.filterState = filterState;
    }

    public List<DataField> getFields() {
        return fields;
    }

    public Object getFilterState() {
        return filterState;
    }
}
