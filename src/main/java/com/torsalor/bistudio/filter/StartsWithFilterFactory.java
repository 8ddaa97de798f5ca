/*
 * Declares the "startsWith" filter factory, labelled "Starts With", over given criteria.
 */
package com.torsalor.bistudio.filter;

final class StartsWithFilterFactory extends NamedFilterFactory {
    StartsWithFilterFactory(FilterCriteria criteria) {
        super("startsWith", "Starts With", criteria);
    }
}
