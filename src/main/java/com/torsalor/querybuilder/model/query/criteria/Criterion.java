package com.torsalor.querybuilder.model.query.criteria;

/** One condition of a query's WHERE clause, as the user wrote it. */
public final class Criterion {
    private final String condition;

    public Criterion(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

    @Override
    public String toString() {
        return condition;
    }
}
