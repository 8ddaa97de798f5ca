package com.torsalor.aquacore.open.rdbms.features.querybuilder.operator;

/**
 * An operator that joins two queries; getSql gives its SQL text.
 */
public interface SetOperator {
    String getSql();
}
