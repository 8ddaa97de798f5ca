/*
 * A QuickListFilterField over a ValueListModel whose preferred and maximum sizes both resolve to
 * its minimum size, so layouts cannot stretch it.
 */
package com.torsalor.bistudio.filter;

import com.jidesoft.list.QuickListFilterField;

import fuck.ValueListModel;

import java.awt.Dimension;

final class FixedSizeQuickListFilterField extends QuickListFilterField {

    public FixedSizeQuickListFilterField(ValueListModel valueModel) {
        super(valueModel);
    }

    public final Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public final Dimension getPreferredSize() {
        return getMinimumSize();
    }
}
