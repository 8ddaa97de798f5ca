package fuck;

import com.torsalor.bistudio.model.DataField;

/** An axis of a chart: the measure whose marks it carries, laid along it up or across. */
public class ChartAxis {
    private final Integer id;
    private final DataField seriesKey;
    private final boolean vertical;

    public ChartAxis(Integer id, DataField seriesKey, boolean vertical) {
        this.id = id;
        this.seriesKey = seriesKey;
        this.vertical = vertical;
    }

    public Integer getId() {
        return id;
    }

    public DataField getSeriesKey() {
        return seriesKey;
    }

    public boolean isVertical() {
        return vertical;
    }
}
