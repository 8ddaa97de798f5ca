package com.torsalor.querybuilder.model.state;

/** The state of a Query Builder object. */
public enum ObjectState {
    Valid, Closed
}
