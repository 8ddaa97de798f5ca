package fuck;

import com.torsalor.bistudio.filter.ClauseList;
import com.torsalor.bistudio.filter.CriteriaFilter;
import com.torsalor.bistudio.filter.FilterConfig;
import com.torsalor.bistudio.model.DataField;

/** A filter a dashboard action set on a field through its clause, with the filter it replaced. */
public class FilterEdit extends DashboardEdit {
    private final ClauseList clauseList;
    private DataField field;
    private CriteriaFilter before;
    private CriteriaFilter after;

    public FilterEdit(ClauseList clauseList) {
        this.clauseList = clauseList;
    }

    /** Sets the filter on the field, keeping the one it replaces for undo. */
    public void recordFilter(DataField field, FilterConfig filter) {
        this.field = field;
        before = field.getFilterHolder();
        field.setFilter(filter);
        after = field.getFilterHolder();
    }

    @Override
    public String getPresentationName() {
        return clauseList.getClauseText();
    }

    @Override
    public void undo() {
        super.undo();
        field.setFilterHolder(before);
    }

    @Override
    public void redo() {
        super.redo();
        field.setFilterHolder(after);
    }
}
