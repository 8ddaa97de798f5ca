package com.torsalor.jdbc.common.mongodb;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bson.Document;

/**
 * A MongoDB document as the MongoDB JDBC layer hands it out in a result column: field names in
 * document order with their values.
 */
public class MongoDocument extends Document {

    public MongoDocument() {
    }

    public MongoDocument(Map<String, Object> fields) {
        super(fields);
    }

    /** A copy of the fields, in document order. */
    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(this);
    }

    /** The document as extended JSON. */
    public String toJsonString() {
        return toJson();
    }
}
