package com.torsalor.bistudio.model;

/**
 * An item of a data source's model, such as one of its fields, as field events and the worksheet
 * hand them on.
 */
public interface ModelItem {
}
