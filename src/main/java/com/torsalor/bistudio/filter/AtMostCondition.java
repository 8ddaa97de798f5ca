/*
 * Filter condition named "atMost": it builds its filter through FilterBuilder from the stored
 * criteria and the caller's arguments, and supplies a localized label and an icon for display.
 */
package com.torsalor.bistudio.filter;

import com.jidesoft.filter.Filter;

import fuck.IconLoader;
import fuck.OsUtil;
import fuck.Messages;

import java.util.Locale;

import javax.swing.ImageIcon;

final class AtMostCondition extends BaseCondition
{
    final FilterCriteria criteria;
    
    AtMostCondition(final FilterCriteria criteria) {
        super();
        this.criteria = criteria;
    }
    
    @Override
    public final Filter createFilter(final Object... array) {
        return FilterBuilder.createNamedFilter("atMost", this.criteria, array);
    }
    
    /**
     * Returns an empty array, so this condition declares no expected data types.
     */
    public final Class[] getExpectedDataTypes() {
        return new Class[0];
    }
    
    @Override
    public final String getName() {
        return "atMost";
    }
    
    @Override
    public final String getConditionString(final Locale locale) {
        return Messages.get("BIFilterFactoryManager.quantitative.atMost", "At Most");
    }
    
    @Override
    public final ImageIcon getIcon() {
        // In a headless environment no icon is loaded and null is returned instead.
        if (OsUtil.isHeadlessEnv()) {
            return null;
        }
        return IconLoader.load("/app_bistudio/filter_at_most.png");
    }
}
