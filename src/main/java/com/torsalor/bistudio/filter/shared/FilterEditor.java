package com.torsalor.bistudio.filter.shared;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

/** The filter card of a field on a worksheet (FilterEditorPane). */
public interface FilterEditor {
    ChartHost getHost();

    DataField getField();
}
