package fuck;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataSourceModel;

/**
 * A worksheet as a dashboard action filters it: its name and title, the fields on its shelves,
 * its chart host and the data source its fields come from.
 */
public interface ChartSheet {
    String getName();

    String getTitle();

    DataSourceModel getFields();

    ChartHost getChartHost();

    DataSourceEvent getDataSource();
}
