package com.torsalor.datastudio.tools.diff;

import com.jidesoft.grid.MultiTableModel;

import fuck.DataSource;
import fuck.SortableTableModel;

/** Sortable table model bound to a data source. */
final class ResultsTableModel extends SortableTableModel {

    /** Data source for model. */
    final DataSource source;
    /** Owner of this model. */
    final DiffSorter owner;

    /**
     * Creates and initializes a ResultsTableModel instance.
     *
     * @param owner Owner of this model.
     * @param model Table model wrapped by this model.
     * @param sort true if sorted
     * @param source Data source for model.
     */
    ResultsTableModel(DiffSorter owner, MultiTableModel model, boolean sort, DataSource source) {
        // Sorting is set up by the base class. Owner and source are only stored here.
        super(model, sort);
        this.owner = owner;
        this.source = source;
    }

    /** {@inheritDoc} */
    @Override
    public final DataSource getDataSource() {
        // Returns the source given at construction, not one taken from the wrapped model.
        return source;
    }
}
