/*
 * Keeps one object's state in a single field that starts as Valid. setState accepts any value, and
 * close sets Closed without checking the current state, so a second close changes nothing.
 */
package com.torsalor.querybuilder.model.state;

/** The state of one object; closing it marks it closed. */
public final class DefaultStateManager implements StateManager {
    private final Object owner;
    private ObjectState state = ObjectState.Valid;

    public DefaultStateManager(Object owner) {
        this.owner = owner;
    }

    @Override
    public ObjectState getState() {
        return state;
    }

    @Override
    public void setState(ObjectState state) {
        this.state = state;
    }

    @Override
    public void close() {
        state = ObjectState.Closed;
    }
}
