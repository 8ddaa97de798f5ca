package com.torsalor.openapi.rdbms.schema;

/** A database object as a script sees it. */
public interface AQSynonym extends AQObject {
}
