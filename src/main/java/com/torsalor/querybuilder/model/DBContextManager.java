package com.torsalor.querybuilder.model;

import fuck.DbContext;

/** The database contexts of a Query Builder model; the default one is the builder's database and schema. */
public final class DBContextManager {
    private final DbContext defaultContext;

    public DBContextManager(DbContext defaultContext) {
        this.defaultContext = defaultContext;
    }

    public DbContext getDefaultContext() {
        return defaultContext;
    }
}
