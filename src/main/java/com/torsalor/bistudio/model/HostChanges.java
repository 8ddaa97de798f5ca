package com.torsalor.bistudio.model;

import java.beans.PropertyChangeSupport;

/** The property change listeners of each chart host, kept by the host itself. */
final class HostChanges {
    private HostChanges() {
    }

    static PropertyChangeSupport of(ChartHost host) {
        return host.changes;
    }
}
