package com.torsalor.bistudio.model;

import java.beans.PropertyChangeListener;
import com.torsalor.bistudio.filter.FilterFactory;
import com.torsalor.bistudio.StudioWindow;
import fuck.PivotData;

/**
 * What hosts a chart: the worksheet, with the pivot of its data.
 */
public interface ChartHost {
    /** The text shown for a null value. */
    String NULL_STRING = "Null";

    PivotData getPivotData();

    ChartSettings getSettings();

    /** Status of a field whose filter names a factory that is not known. */
    String ERROR_UNKNOWN_FILTER = "Unknown filter";

    /** The rows and columns of the data source the chart shows. */
    ModelBase getModel();

    FieldFactory getFieldFactory();

    default StudioWindow getWindow() {
        return getFieldFactory().getWindow();
    }

    /** The data source: the factory of all its fields. */
    default FieldFactory getDataSource() {
        return getFieldFactory().getFieldFactory();
    }

    default FilterFactory getFilterFactory() {
        return new FilterFactory(this);
    }

    default void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        HostChanges.of(this).addPropertyChangeListener(name, listener);
    }

    default void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        HostChanges.of(this).removePropertyChangeListener(name, listener);
    }

    /** Tells the listeners of the property that it changed. */
    default void firePropertyChange(String name) {
        HostChanges.of(this).firePropertyChange(name, null, this);
    }

    /** The chart has changes to save; its "modified" listeners are told. */
    default void markModified() {
        firePropertyChange("modified");
    }

    /** Whether the chart's data is being worked out; these hosts work it out at once. */
    default boolean isCalculating() {
        return false;
    }
}
