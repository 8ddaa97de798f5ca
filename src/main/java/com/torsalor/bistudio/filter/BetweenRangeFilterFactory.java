/*
 * Registers the between condition, labelled Between, over the given criteria.
 */
package com.torsalor.bistudio.filter;

final class BetweenRangeFilterFactory extends NamedFilterFactory {
    BetweenRangeFilterFactory(FilterCriteria criteria) {
        super("between", "Between", criteria);
    }
}
