/*
 * Names the multiValueList factory with its "In List" label and criteria.
 */
package com.torsalor.bistudio.filter;

final class InListFilterFactory extends NamedFilterFactory {
    InListFilterFactory(FilterCriteria criteria) {
        super("multiValueList", "In List", criteria);
    }
}
