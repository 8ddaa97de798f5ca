package com.torsalor.bistudio.model;

import java.beans.PropertyChangeSupport;
import java.util.Map;
import java.util.WeakHashMap;

/** The property change listeners of each chart host. */
final class HostChanges {
    private static final Map<ChartHost, PropertyChangeSupport> SUPPORTS = new WeakHashMap<ChartHost, PropertyChangeSupport>();

    private HostChanges() {
    }

    static synchronized PropertyChangeSupport of(ChartHost host) {
        return SUPPORTS.computeIfAbsent(host, PropertyChangeSupport::new);
    }
}
