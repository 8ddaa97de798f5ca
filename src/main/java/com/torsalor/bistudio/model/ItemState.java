package com.torsalor.bistudio.model;

/** How a chart's mark shows against the selection: as it is, picked, or dimmed beside picked ones. */
public enum ItemState {
    Normal, Selected, Dimmed
}
