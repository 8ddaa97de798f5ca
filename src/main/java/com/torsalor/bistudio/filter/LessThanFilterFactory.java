/*
 * Names the lessThan factory with its "Less Than" label and criteria.
 */
package com.torsalor.bistudio.filter;

final class LessThanFilterFactory extends NamedFilterFactory {
    LessThanFilterFactory(FilterCriteria criteria) {
        super("lessThan", "Less Than", criteria);
    }
}
