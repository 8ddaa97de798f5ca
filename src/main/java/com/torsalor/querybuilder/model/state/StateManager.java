package com.torsalor.querybuilder.model.state;

/** Keeps the state of one Query Builder object. */
public interface StateManager {
    ObjectState getState();

    void setState(ObjectState state);

    void close();
}
