package com.torsalor.bistudio;

import fuck.DataSourceEvent;

/** The BI studio as its editors see it: the data source being worked on. */
public interface ChartEditor {
    DataSourceEvent getCurrentDataSource();
}
