package com.torsalor.bistudio.filter;

import fuck.CalculatedTableModel;
import fuck.PivotCalculator;

/**
 * The pivot a Top N filter ranks the values of its field with, over the columns it sets up.
 */
final class CalculatedPivotTable extends PivotCalculator {
    CalculatedPivotTable(CalculatedTableModel model) {
        super(model);
    }
}
