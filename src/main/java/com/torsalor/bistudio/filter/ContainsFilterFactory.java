/*
 * Registers the contains condition, labelled Contains, over the given criteria.
 */
package com.torsalor.bistudio.filter;

final class ContainsFilterFactory extends NamedFilterFactory {
    ContainsFilterFactory(FilterCriteria criteria) {
        super("contains", "Contains", criteria);
    }
}
