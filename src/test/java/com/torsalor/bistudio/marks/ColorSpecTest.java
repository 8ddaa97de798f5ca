/*
 * Checks how a colour spec maps numbers onto a gradient between its start and end colours,
 * covering linear interpolation, clamping, reversal and stepping. It also checks that a spec
 * survives a round trip through its binding data with its colours, step count and flags.
 */
package com.torsalor.bistudio.marks;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.databindings.BIColorSpecData;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ColorSpecTest {

    @Test
    void valuesRunFromStartToEndColourReversedOrInSteps() {
        ColorSpec spec = ColorSpec.create(Color.WHITE, Color.BLACK);
        spec.setMinValue(0);
        spec.setMaxValue(100);
        assertEquals(Color.WHITE, spec.getColorFor(0));
        assertEquals(Color.BLACK, spec.getColorFor(100));
        // 50 is halfway between 0 and 100, so each channel goes from 255 toward 0 and lands at
        // 127.5, which is expected to round to 128.
        assertEquals(new Color(128, 128, 128), spec.getColorFor(50));
        // Values past the maximum are clamped to the end colour instead of extrapolated.
        assertEquals(Color.BLACK, spec.getColorFor(250));

        ColorSpec copy = new ColorSpec(spec);
        // Reversing swaps the two ends, so the minimum value now maps to black.
        copy.setReversed(true);
        assertEquals(Color.BLACK, copy.getColorFor(0));
        spec.setStepped(true);
        // With two steps the range splits at 50: 40 takes the start colour, and 60 takes the end
        // colour with no blending.
        spec.setSteps(2);
        assertEquals(Color.WHITE, spec.getColorFor(40));
        assertEquals(Color.BLACK, spec.getColorFor(60));

        // saved and read back, a user's start colour keeps its alpha
        ColorSpec user = ColorSpec.createDefault();
        // Setting a start colour on the default spec makes it user-defined rather than automatic,
        // and the colour's alpha of 128 must survive toBindingData and fromBindingData.
        user.setStartColor(new Color(255, 0, 0, 128));
        BIColorSpecData data = user.toBindingData();
        ColorSpec read = ColorSpec.fromBindingData(data);
        assertEquals(new Color(255, 0, 0, 128), read.getStartColor());
        assertTrue(read.isUserDefined());
        assertFalse(read.isAutomatic());
    }

    @Test
    void endColourStepsAndReversalComeBackFromTheWorkbook() {
        ColorSpec spec = ColorSpec.create(Color.WHITE, Color.BLACK);
        spec.setStepped(true);
        spec.setSteps(3);
        spec.setReversed(true);
        // A spec made by create() reads back as automatic, not user-defined. Its step count is
        // reported through getLabelStepCount.
        ColorSpec read = ColorSpec.fromBindingData(spec.toBindingData());
        assertEquals(Color.BLACK, read.getEndColor());
        assertTrue(read.isStepped());
        assertEquals(3, read.getLabelStepCount());
        assertTrue(read.isReversed());
        assertTrue(read.isAutomatic());
        assertFalse(read.isUserDefined());
    }
}
