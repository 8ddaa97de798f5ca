package fuck;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.Selection;
import com.torsalor.bistudio.model.SelectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What a dashboard action reads of the dashboard it runs on: the selections, the sheet they were
 * made in (the highlight source) and the window.
 */
public interface DashboardHost {
    StudioWindow getWindow();

    List<Selection> getSelections();

    Worksheet getHighlightSourceSheet();

    /** The marks selected, over all selections. */
    default List<SelectionItem> getSelectedItems() {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        for (Selection selection : getSelections()) {
            for (Object item : selection.getItems()) {
                if (item instanceof SelectionItem) {
                    items.add((SelectionItem) item);
                }
            }
        }
        return items;
    }

    /** The name of the sheet the selection was made in; null when nothing is selected. */
    default String getSelectedSourceName() {
        Worksheet source = getHighlightSourceSheet();
        return source == null ? null : source.getName();
    }
}
