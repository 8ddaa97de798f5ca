package fuck;

import com.torsalor.bistudio.filter.CategoricalFilterEditorPane;
import com.torsalor.bistudio.model.ChartElement;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

/** The entries of a filter card's list: the "(All)" entry, then the values the field can take. */
public class ValueListModel extends DefaultComboBoxModel<Object> {
    private final CategoricalFilterEditorPane pane;

    public ValueListModel(CategoricalFilterEditorPane pane, List values) {
        this.pane = pane;
        fill(values);
    }

    private void fill(List values) {
        removeAllElements();
        addElement(ChartElement.ALL_ENTRY);
        for (Object value : values) {
            addElement(value);
        }
    }

    /** Lists the values the field can take now. */
    public void refresh() {
        fill(pane.getPossibleValues());
    }

    public int getAllEntryIndex() {
        return 0;
    }

    public int indexOf(Object value) {
        return getIndexOf(value);
    }
}
