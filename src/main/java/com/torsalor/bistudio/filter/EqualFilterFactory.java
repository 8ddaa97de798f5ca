/*
 * A named filter factory, "equal" shown as "Equals", over given criteria.
 */
package com.torsalor.bistudio.filter;

final class EqualFilterFactory extends NamedFilterFactory {
    EqualFilterFactory(FilterCriteria criteria) {
        super("equal", "Equals", criteria);
    }
}
