package com.torsalor.aquacore.open.rdbms.features.querybuilder.operator;

/**
 * The set operators of the query builder; CUSTOM lets the user type the operator.
 */
public enum UnionOperator implements SetOperator {
    UNION("UNION"), UNIONALL("UNION ALL"), INTERSECT("INTERSECT"), EXCEPT("EXCEPT"), CUSTOM("");

    private final String sql;

    UnionOperator(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }
}
