package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ReferenceKey;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A sheet of a workbook as a parameter's edit sees it: the reference marks, the shelf of fields
 * and the filters that may use the parameter.
 */
public interface ReferenceSheet {
    /** The reference marks of a sheet by their keys. */
    interface ReferenceModel {
        LinkedHashMap<ReferenceKey, ?> getReferences();
    }

    /** The fields placed on a sheet. */
    interface Shelf {
        List<DataField> getFields(BIItemType type);

        void refresh(boolean all);
    }

    /** The view of a sheet, whose filter state can be kept and put back. */
    interface View {
        FilterState getFilterState();
    }

    interface FilterState {
        Object snapshot();
    }

    interface FilterManager {
        void remove(List<DataField> filterFields);
    }

    /** Whether the sheet shows or filters by the field. */
    boolean uses(DataField field);

    ReferenceModel getReferenceModel();

    String getTitle();

    Shelf getShelf();

    View getView();

    FilterManager getFilterManager();

    boolean isSelected();
}
