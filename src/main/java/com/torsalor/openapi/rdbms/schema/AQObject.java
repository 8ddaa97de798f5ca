package com.torsalor.openapi.rdbms.schema;

/** What a script reads of each object it extracted: its name and the schema and database it lives in. */
public interface AQObject {
    String getName();

    String getSchema();

    String getDatabase();
}
