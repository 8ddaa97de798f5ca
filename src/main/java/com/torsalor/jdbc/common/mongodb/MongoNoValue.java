package com.torsalor.jdbc.common.mongodb;

/** Stands for a field a document does not have, as against a field that holds null. */
public final class MongoNoValue {
    public static final MongoNoValue INSTANCE = new MongoNoValue();

    private MongoNoValue() {
    }
}
