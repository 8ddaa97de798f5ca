/*
 * Names the greaterThan factory with its "Greater Than" label and criteria.
 */
package com.torsalor.bistudio.filter;

final class GreaterThanFilterFactory extends NamedFilterFactory {
    GreaterThanFilterFactory(FilterCriteria criteria) {
        super("greaterThan", "Greater Than", criteria);
    }
}
