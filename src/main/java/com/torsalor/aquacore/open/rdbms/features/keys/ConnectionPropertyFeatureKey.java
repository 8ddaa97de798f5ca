package com.torsalor.aquacore.open.rdbms.features.keys;

/**
 * Connection settings whose property names differ per database kind.
 */
public enum ConnectionPropertyFeatureKey {
    MaxResults
}
