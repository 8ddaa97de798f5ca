package fuck;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.filter.FilterConfig;
import com.torsalor.bistudio.filter.FilterCriteria;
import com.torsalor.bistudio.filter.FilterCriteriaImpl;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.SelectionItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * What a dashboard filter action builds: the fields it matches between sheets, the combined item
 * it filters by and the filters it sets.
 */
public final class ActionUtils {
    /** Joins the values of several matching fields, as the combined item it filters by does. */
    static final String SEPARATOR = ", ";

    private ActionUtils() {
    }

    /** The fields that place the marks of the host's chart: those on Columns and Rows, dimensions only if asked. */
    public static List<DataField> getIndexItems(ChartHost host, boolean dimensionsOnly) {
        List<DataField> items = new ArrayList<DataField>();
        for (DataField field : host.getDataSourceModel().getAllFields()) {
            if (!dimensionsOnly || field.isDimension()) {
                items.add(field);
            }
        }
        return items;
    }

    /** The target's own fields named like the given ones, in their order. */
    public static List<DataField> findMatchingItems(ChartHost target, List<DataField> items) {
        List<DataField> matching = new ArrayList<DataField>();
        for (DataField item : items) {
            DataField field = target.getFieldFactory().getField(item.getName());
            if (field != null) {
                matching.add(field);
            }
        }
        return matching;
    }

    /** The value of each selected mark over the fields: the one value, or the values joined. */
    public static List<Object> buildFilterValues(ChartHost source, List<DataField> fields, List<SelectionItem> selected) {
        List<Object> values = new ArrayList<Object>();
        for (SelectionItem item : selected) {
            if (fields.size() == 1) {
                values.add(item.getValue(fields.get(0)));
            } else {
                StringBuilder joined = new StringBuilder();
                for (DataField field : fields) {
                    joined.append(joined.length() == 0 ? "" : SEPARATOR).append(item.getValue(field));
                }
                values.add(joined.toString());
            }
        }
        return values;
    }

    /** Drops repeated values when distinct, then sorts them when a comparator is given. */
    public static void normalizeValues(List<Object> values, Comparator<Object> comparator, boolean distinct) {
        if (distinct) {
            List<Object> unique = new ArrayList<Object>(new LinkedHashSet<Object>(values));
            values.clear();
            values.addAll(unique);
        }
        if (comparator != null) {
            values.sort(comparator);
        }
    }

    /** The name of the item that filters by the fields, the same for the same fields. */
    public static String buildItemName(List<DataField> fields, FilterItemType type) {
        StringBuilder name = new StringBuilder(type.name()).append('(');
        for (int i = 0; i < fields.size(); i++) {
            name.append(i == 0 ? "" : ",").append(fields.get(i).getName());
        }
        return name.append(')').toString();
    }

    public static String buildDisplayName(List<DataField> fields) {
        StringBuilder name = new StringBuilder();
        for (DataField field : fields) {
            name.append(name.length() == 0 ? "" : SEPARATOR).append(field.getDisplayName());
        }
        return name.toString();
    }

    /** A filter keeping every value, built by the field's own factory. */
    public static FilterConfig createClearingFilter(ChartSheet sheet, DataField field) {
        FilterCriteria criteria = copyCriteria(field);
        criteria.setAll(true);
        criteria.setSelectedValues(new ArrayList<Object>());
        return new FilterConfig(field.getFilter().getFilterFactoryName(), criteria);
    }

    /**
     * A filter keeping (include) or dropping the values. Kept criteria are the index filter's own,
     * with its factory; otherwise a values list filter.
     */
    public static FilterConfig createValueFilter(ChartHost host, DataField indexFilter, List<Object> values, boolean include, boolean keepCriteria) {
        FilterCriteria criteria = keepCriteria ? copyCriteria(indexFilter) : new FilterCriteriaImpl();
        criteria.setAll(false);
        criteria.setInclude(include);
        criteria.setSelectedValues(new ArrayList<Object>(values));
        return new FilterConfig(keepCriteria ? indexFilter.getFilter().getFilterFactoryName() : "multiValueList", criteria);
    }

    private static FilterCriteria copyCriteria(DataField field) {
        FilterCriteriaImpl criteria = new FilterCriteriaImpl();
        FilterCriteriaImpl.copy(field.getFilter().getCriteria(), criteria);
        return criteria;
    }

    /** Tells the user which sheets the action could not filter (or highlight). */
    public static void showSkippedSheets(StudioWindow window, List<String> sheets, boolean filter) {
        String message = filter
                ? Messages.get("ActionUtils.skippedFilter", "The action could not filter these sheets: {0}", String.join(SEPARATOR, sheets))
                : Messages.get("ActionUtils.skippedHighlight", "The action could not highlight these sheets: {0}", String.join(SEPARATOR, sheets));
        MessageDialogs.showWarning(window, Messages.get("ActionUtils.title", "Dashboard Action"), message);
    }
}
