package com.torsalor.aquacore.open.rdbms.features.keys;

/**
 * The object levels a database kind has.
 */
public enum ArchitectureFeatureKey {
    Database, Schema
}
