package fuck;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ReferenceFieldItem;
import com.torsalor.bistudio.model.ReferenceKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The reference marks of a studio's sheets that depend on a field. */
final class ReferenceLineUtils {
    private ReferenceLineUtils() {
    }

    /** The references (their models and keys) of the field on the window's sheets; null for none. */
    static List<Map.Entry<ReferenceSheet.ReferenceModel, ReferenceKey>> collect(Object window, DataField field) {
        List<Map.Entry<ReferenceSheet.ReferenceModel, ReferenceKey>> found = new ArrayList<Map.Entry<ReferenceSheet.ReferenceModel, ReferenceKey>>();
        if (window instanceof StudioWindow) {
            for (ReferenceSheet sheet : ((StudioWindow) window).getWorkbook().getSheetsUsing(field)) {
                for (Map.Entry<ReferenceKey, ?> e : sheet.getReferenceModel().getReferences().entrySet()) {
                    Object item = e.getValue();
                    if (e.getKey().getField().isSameAs(field)
                        || item instanceof ReferenceFieldItem && ((ReferenceFieldItem) item).getField() != null && ((ReferenceFieldItem) item).getField().isSameAs(field)) {
                        found.add(new java.util.AbstractMap.SimpleEntry<ReferenceSheet.ReferenceModel, ReferenceKey>(sheet.getReferenceModel(), e.getKey()));
                    }
                }
            }
        }
        return found.isEmpty() ? null : found;
    }

    static void removeAll(List<Map.Entry<ReferenceSheet.ReferenceModel, ReferenceKey>> references) {
        for (Map.Entry<ReferenceSheet.ReferenceModel, ReferenceKey> reference : references) {
            reference.getKey().getReferences().remove(reference.getValue());
        }
    }

    /** The studio keeps no reference state apart from its sheets' models: nothing to record. */
    static void record(Object dataSource, UndoPoint undoGroup) {
    }
}
