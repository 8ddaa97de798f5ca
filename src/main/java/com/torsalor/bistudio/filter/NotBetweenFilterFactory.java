/*
 * Factory for the notBetween filter over the given criteria.
 */
package com.torsalor.bistudio.filter;

final class NotBetweenFilterFactory extends NamedFilterFactory {
    NotBetweenFilterFactory(FilterCriteria criteria) {
        super("notBetween", "Not Between", criteria);
    }
}
