/*
 * Checks how a mark size theme turns a value's place in a range into a size, linearly or
 * logarithmically. It also checks the interval list it reports, and that only fixed range ends are
 * saved to binding data.
 */
package com.torsalor.bistudio.marks;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MarkSizeThemeTest {

    @Test
    void sizesFollowTheValuesPlaceInTheRange() {
        MarkSizeTheme theme = new MarkSizeTheme();
        theme.setRange(10, 1000);
        // A graduated theme over 10..1000 is split into four equal gaps of 247.5.
        assertEquals(Arrays.asList(10.0, 257.5, 505.0, 752.5, 1000.0), theme.getIntervals());
        // The arguments 8f and 4f give a size of 8 at the minimum and 8 × 4 = 32 at the maximum.
        // Values past the maximum stay at 32.
        assertEquals(8f, theme.getSize(10, 8f, 1f, 4f));
        assertEquals(32f, theme.getSize(1000, 8f, 1f, 4f));
        assertEquals(32f, theme.getSize(5000, 8f, 1f, 4f));
        // Linear placement: 100 is 90/990 of the way along, giving 8 + 24 × 90/990, about 10.18.
        assertEquals(8f + 24f * 90 / 990, theme.getSize(100, 8f, 1f, 4f), 1e-4f);

        MarkSizeTheme log = new MarkSizeTheme(theme);
        log.setLogarithmic(true);
        log.setGraduated(false);
        assertEquals(Arrays.asList(10.0, 1000.0), log.getIntervals());
        // Logarithmic placement: log10(100) = 2 lies halfway between log10(10) = 1 and log10(1000)
        // = 3, so the size is 8 + 24 × 0.5 = 20.
        assertEquals(20f, log.getSize(100, 8f, 1f, 4f), 1e-4f);

        // a fixed end is saved and read back; an unfixed one is not
        log.setMaxFlag(true);
        // Only the fixed maximum is written out, so minValue is null. The theme read back starts
        // its range at 0.
        MarkSizeTheme read = MarkSizeTheme.fromBindingData(log.toBindingData());
        assertNull(log.toBindingData().minValue);
        assertEquals(1000.0, log.toBindingData().maxValue);
        assertEquals(Arrays.asList(0.0, 1000.0), read.getIntervals());
    }
}
