/*
 * Checks how chart settings choose a chart type and mark sizes for a measure. A measure's own
 * setting is used when present, and the chart-wide value is used otherwise. Clearing the last
 * override leaves the chart uncombined.
 */
package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.model.BIDataModel.ChartType;

import org.junit.jupiter.api.Test;

class ChartSettingsTest {

    @Test
    void aMeasureDrawsWithItsOwnTypeAndSizesElseTheChartsOnes() {
        ChartSettings settings = new ChartSettings();
        DataField sales = new DataField("sales", null);
        DataField count = new DataField("count", null);
        settings.setChartType(ChartType.Bar);
        // The Line override for sales mixes a second type into the chart, which is what makes
        // isCombined true below.
        settings.setChartType(sales, ChartType.Line);

        assertEquals(ChartType.Line, settings.getChartTypeFor(sales));
        assertEquals(ChartType.Bar, settings.getChartType(count));
        // A null field falls back to the chart-wide type.
        assertEquals(ChartType.Bar, settings.getChartType(null));
        assertTrue(settings.hasChartType(ChartType.Line));
        assertTrue(settings.isCombined());
        // Passing null removes the override, so Line disappears and the chart is no longer
        // combined.
        settings.setChartType(sales, null);
        assertFalse(settings.hasChartType(ChartType.Line));
        assertFalse(settings.isCombined());

        // The field's own minimum size multiplier becomes its start size. With no end override,
        // its end size falls back to the chart's maximum multiplier, and a field without settings
        // gets the chart's minimum.
        sales.ensureMarkSettings().minSizeMultiplier = 2.5f;
        assertEquals(2.5f, settings.getStartSize(sales));
        assertEquals(settings.getMaxSizeMultiplier(), settings.getEndSize(sales));
        assertEquals(settings.getMinSizeMultiplier(), settings.getStartSize(count));
    }
}
