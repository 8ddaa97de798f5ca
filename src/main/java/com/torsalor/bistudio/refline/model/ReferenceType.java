package com.torsalor.bistudio.refline.model;

import fuck.Messages;

/** The kinds of reference marks on an axis. */
public enum ReferenceType {
    Line, Band, Distribution, Box;

    /** The kind's name as menus show it. */
    public String getDisplayName() {
        return Messages.get("ReferenceType." + name(), name());
    }
}
