package com.torsalor.aquacore.open.rdbms.features.keys;

/**
 * The kinds of set operators the query builder offers.
 */
public enum SetOperatorFeatureKey {
    UnionOperator
}
