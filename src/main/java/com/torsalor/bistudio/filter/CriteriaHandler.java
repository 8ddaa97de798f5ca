package com.torsalor.bistudio.filter;

/**
 * Handler that is reset and then given new filter criteria.
 */
interface CriteriaHandler {
    /** Notify we're about to apply a new criteria. */
    void reset();

    /** Apply {@code FilterCriteria}. */
    void apply(FilterCriteria fc);
}
