package com.torsalor.jdbc.common.mongodb;

import java.util.ArrayList;

/** A MongoDB array as the MongoDB JDBC layer hands it out: its elements in order. */
public class MongoList<T> extends ArrayList<T> {
}
