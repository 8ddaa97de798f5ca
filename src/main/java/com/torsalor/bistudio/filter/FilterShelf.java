package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.FieldShelf;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import java.util.List;

/** The Filters shelf of a worksheet; each field on it has its filter deck. */
public class FilterShelf extends FieldShelf {
    private final FilterDeckManager decks;

    public FilterShelf(FilterDeckManager decks) {
        super(null);
        this.decks = decks;
    }

    @Override
    public List<DataField> itemsOf(DataSourceModel store) {
        return store.getFilterItems();
    }

    /** The filter decks follow the fields. */
    @Override
    public void setFields(List<DataField> fields) {
        super.setFields(fields);
        decks.loadFilters(getFields());
    }

    @Override
    protected BIItemType getItemType() {
        return BIItemType.Filter;
    }
}
