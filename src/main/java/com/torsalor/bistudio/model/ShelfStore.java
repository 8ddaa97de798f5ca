package com.torsalor.bistudio.model;

/**
 * DataSourceModel under the name the worksheet panel uses: its shelves' store is the chart's
 * data source model.
 */
public class ShelfStore extends DataSourceModel {
    public ShelfStore(ChartHost host) {
        super(host);
    }
}
