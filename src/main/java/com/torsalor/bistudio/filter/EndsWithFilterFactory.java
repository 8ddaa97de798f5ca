/*
 * A named filter factory, "endsWith" shown as "Ends With", over given criteria.
 */
package com.torsalor.bistudio.filter;

final class EndsWithFilterFactory extends NamedFilterFactory {
    EndsWithFilterFactory(FilterCriteria criteria) {
        super("endsWith", "Ends With", criteria);
    }
}
