/*
 * Factory for the notInList filter over the given criteria.
 */
package com.torsalor.bistudio.filter;

final class NotInListFilterFactory extends NamedFilterFactory {
    NotInListFilterFactory(FilterCriteria criteria) {
        super("notInList", "Not In List", criteria);
    }
}
