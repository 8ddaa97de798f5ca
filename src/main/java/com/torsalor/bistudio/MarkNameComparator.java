/*
 * Orders color theme converters for the mark list: the pinned entry comes first and the others
 * follow by case-sensitive String order of their names. The raw compare casts both arguments, so
 * any other element type fails with a ClassCastException.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.marks.ColorThemeConverter;

import java.util.Comparator;

final class MarkNameComparator implements Comparator
{
    MarkNameComparator(final MarkListPanel owner, final ColorThemeConverter pinned) {
        this.owner = owner;
        this.pinned = pinned;
    }
    
    // the pinned entry sorts first, the rest by name
    public final int compareMarks(final ColorThemeConverter colorThemeConverter, final ColorThemeConverter colorThemeConverter2) {
        // The identity check comes first, so the pinned entry compared with itself gives 0 rather
        // than -1.
        if (colorThemeConverter == colorThemeConverter2) {
            return 0;
        }
        if (colorThemeConverter == this.pinned) {
            return -1;
        }
        if (colorThemeConverter2 == this.pinned) {
            return 1;
        }
        return colorThemeConverter.getName().compareTo(colorThemeConverter2.getName());
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return this.compareMarks((ColorThemeConverter) o, (ColorThemeConverter) o2);
    }
    
    final ColorThemeConverter pinned;
    final MarkListPanel owner;
}
