package com.torsalor.bistudio.filter;

import com.jidesoft.range.Range;

import fuck.RangeListener;

/**
 * Forwards range changes to the owning range filter panel.
 */
final class RangeRefreshListener implements RangeListener {
    RangeRefreshListener(RangeFilterPanel filter) {
        this.filter = filter;
    }

    /**
     * The changed range is not passed on; the owning panel is only told that a change happened.
     */
    @Override
    public final void rangeChanged(Range<Integer> rangeEvent) {
        filter.handleRangeChange();
    }

    // Fields ---------------------------------------------------------------

    final RangeFilterPanel filter;
}
