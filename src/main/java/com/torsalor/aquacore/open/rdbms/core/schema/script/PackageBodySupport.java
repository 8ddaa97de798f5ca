package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;

/**
 * The kinds with package bodies, which are replaced in place.
 */
public final class PackageBodySupport {
    private PackageBodySupport() {
    }

    public static boolean isDeployable(DatabaseDialect dialect) {
        return dialect.isOracle();
    }
}
