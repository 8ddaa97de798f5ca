/*
 * Checks when a calculated field counts as a table calculation and how its running summary is
 * saved and restored. The flag alone is not enough: at least one calculation must also be listed.
 * Summary data is produced only when the last argument is true and the field already qualifies,
 * and applying saved data turns the flag back on.
 */
package com.torsalor.bistudio.tableCalc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.databindings.BIRunningSummaryData;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.common.FormulaCalculation;
import org.junit.jupiter.api.Test;

class CalcFieldUtilsTest {
    @Test
    void aRunningSummaryIsSavedOnlyForAnEnabledTableCalcAndTurnsItBackOn() {
        CalculatedField field = new CalculatedField(new DataField("sales", null));
        field.setTableCalcEnabled(true);
        assertFalse(CalcFieldUtils.isTableCalculation(field), "enabled without a calculation");
        // Still null here, because the enabled flag is set but no calculation is listed.
        assertNull(CalcFieldUtils.createRunningSummaryData(null, field, true));

        field.getTableCalcs().add(new FormulaCalculation());
        assertTrue(CalcFieldUtils.isTableCalculation(field));
        // Even a qualifying field yields no data when the last argument is false.
        assertNull(CalcFieldUtils.createRunningSummaryData(null, field, false));
        BIRunningSummaryData saved = CalcFieldUtils.createRunningSummaryData(null, field, true);
        assertNotNull(saved);

        field.setTableCalcEnabled(false);
        assertFalse(CalcFieldUtils.isTableCalculation(field));
        // The saved data was taken while enabled, so applying it sets the flag on again and the
        // field qualifies once more.
        CalcFieldUtils.applyRunningSummary(null, saved, field);
        assertTrue(CalcFieldUtils.isTableCalculation(field));
    }
}
