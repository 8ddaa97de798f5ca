/*
 * Factory for the notEqual filter over the given criteria.
 */
package com.torsalor.bistudio.filter;

final class NotEqualFilterFactory extends NamedFilterFactory {
    NotEqualFilterFactory(FilterCriteria criteria) {
        super("notEqual", "Does Not Equal", criteria);
    }
}
