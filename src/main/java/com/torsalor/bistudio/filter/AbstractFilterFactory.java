package com.torsalor.bistudio.filter;

import com.jidesoft.filter.FilterFactory;

import java.util.Locale;

import javax.swing.ImageIcon;

/**
 * A kind of filter a quick filter offers (equal, in list, between, at least...): its name, the
 * label of its condition and its icon; the filter it creates keeps the criteria it was made with.
 */
public abstract class AbstractFilterFactory implements FilterFactory {
    public abstract String getName();

    public abstract String getConditionString(Locale locale);

    public abstract ImageIcon getIcon();

    @Override
    public String toString() {
        return getConditionString(Locale.getDefault());
    }
}
