package com.torsalor.querybuilder.model.query.orderby;

/** One ORDER BY column of a query. */
public final class OrderByItem {
    private final String column;

    public OrderByItem(String column) {
        this.column = column;
    }

    @Override
    public String toString() {
        return column;
    }
}
