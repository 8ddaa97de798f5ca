/*
 * Reacts to sorting on a sortable table model, sharing state through one-element boolean arrays
 * passed in by its creator. When a sort begins, sortChanging raises changing and, unless
 * preserveSort is set, unsorts every current sorting column so that the new sort replaces them.
 * When it ends, sortChanged lowers changing and sets owner.sortUpdated.
 */
package com.torsalor.datastudio.tools.diff;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.SortListener;

/**
 * SortListener class that responds to sort changed events.
 */
final
class SortChangeListener
    implements SortListener
{

    final DiffSorter owner;
    /**
     * Both arrays have one element and are shared by reference, so a write here is seen by every
     * holder of the same array.
     */
    final boolean[] changing;
    final boolean[] preserveSort;
    final ISortableTableModel sortModel;

    SortChangeListener(DiffSorter owner, boolean[] changing, boolean[] preserveSort, ISortableTableModel sortModel) {
        this.owner = owner;
        this.changing = changing;
        this.preserveSort = preserveSort;
        this.sortModel = sortModel;
    }

    @Override
    public final void sortChanging(SortEvent sortevent) {
        changing[0] = true;
        if (!preserveSort[0]) {
            for (ISortableTableModel.SortItem sortIt : sortModel.getSortingColumns()) {
                int col = sortIt.column;
                sortModel.unsortColumn(col);
            }
        }
    }

    @Override
    public final void sortChanged(SortEvent sortevent) {
        changing[0] = false;
        // Sets the owner's flag so it can tell that a sort has been applied.
        owner.sortUpdated[0] = true;
    }
}
