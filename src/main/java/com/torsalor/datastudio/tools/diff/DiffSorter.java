package com.torsalor.datastudio.tools.diff;

import com.jidesoft.grid.MultiTableModel;

import fuck.DataSource;
import fuck.SortableTableModel;

/**
 * Sorts a results compare's rows: a new sort replaces the one before unless the sort is to be
 * kept, and sortUpdated tells that the sort changed.
 */
public class DiffSorter
{
    final boolean[] sortUpdated = {false};
    final boolean[] changing = {false};
    final boolean[] preserveSort = {false};
    final SortableTableModel model;

    public DiffSorter(MultiTableModel results, DataSource source)
    {
        model = new ResultsTableModel(this, results, true, source);
        model.addSortListener(new SortChangeListener(this, changing, preserveSort, model));
    }
}
