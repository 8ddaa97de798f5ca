/*
 * Applies criteria to a range filter panel. reset detaches the panel from its range and model
 * change supports. apply copies the criteria onto the panel, rebuilds the range model for
 * aggregate fields, sets the bounds and the selected range, and then refreshes the view.
 */
package com.torsalor.bistudio.filter;

import java.util.List;

final class RangeCriteriaHandler implements CriteriaHandler {

    RangeCriteriaHandler(final RangeFilterPanel filter) {
        this.filter = filter;
    }

    @Override
    public final void reset() {
        filter.rangeChangeSupport.detach(filter);
        filter.modelChangeSupport.detach(filter);
    }

    @Override
    public final void apply(final FilterCriteria criteria) {
        // copy the criteria onto the filter
        FilterCriteriaImpl.copyCriteria(criteria, filter);
        // rebuild the range model for aggregate fields
        if (FieldTypes.isAggregate(filter.getField())) {
            filter.rangeModel = filter.createRangeModel();
            if (filter.rangeModel == null) {
                // no range model available
                filter.clearFilter();
                // With no range model the filter is cleared, and the bounds and selection are left
                // unchanged.
                return;
            }
        }
        List np;
        // Exactly two values are read as the low and high bounds; any other count resets the
        // bounds to the model's lowest and highest values.
        if ((np = criteria.getValues()).size() == 2) {
            filter.rangeModel.setBounds(np.get(0),
                np.get(1));
            Integer min = (int) filter.rangeModel.getIndexRange().minimum();
            Integer max = (int) filter.rangeModel.getIndexRange().maximum();
            if (filter.rangeSlider != null) {
                // Slider indices that already map to the requested values are kept. For example,
                // with criteria [10, 50] and a slider low index that maps to 10, min becomes that
                // index.
                if (filter.rangeModel.getValue(filter.rangeSlider.getLowValue()).equals(np.get(0))) {
                    min = filter.rangeSlider.getLowValue();
                }
                if (filter.rangeModel.getValue(filter.rangeSlider.getHighValue()).equals(np.get(1))) {
                    max = filter.rangeSlider.getHighValue();
                }
            }
            filter.rangeModel.setSelectedRange(min, max);
        }
        else {
            filter.rangeModel.setBounds(filter.rangeModel.getLowestValue(), filter.rangeModel.getHighestValue());
        }
        filter.refreshView();
    }

    final RangeFilterPanel filter;
}
