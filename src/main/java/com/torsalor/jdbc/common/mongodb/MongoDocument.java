package com.torsalor.jdbc.common.mongodb;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A MongoDB document as the MongoDB JDBC layer hands it out in a result column: field names in
 * document order with their values.
 */
public class MongoDocument extends LinkedHashMap<String, Object> {

    /** A copy of the fields, in document order. */
    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(this);
    }
}
