package com.torsalor.aquacore.open.rdbms.features.keys;

/**
 * The context levels a user may switch in an open connection.
 */
public enum ChangeableContextFeatureKey {
    Database, Schema
}
