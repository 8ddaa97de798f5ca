package com.torsalor.bistudio;

import com.torsalor.bistudio.model.BIDataModel.ChartType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;

/**
 * The data label of one mark (a measure's mark in a group) as its menu changes it: when it shows,
 * its leader line and its place. Its format is kept in the chart's label model; each change marks
 * the chart modified and draws it again.
 */
public class DataLabelTarget {
    private final ChartHost host;
    private final BIDataLabelFormat format;

    public DataLabelTarget(ChartHost host, int measureIndex, int groupIndex) {
        this.host = host;
        this.format = host.getSettings().getLabelModel().getFormat(measureIndex, groupIndex);
    }

    public BIDataLabelFormat.MarkType getMarkType() {
        return format.getMarkType();
    }

    public void setMarkType(BIDataLabelFormat.MarkType markType) {
        format.setMarkType(markType);
        changed();
    }

    /** Labels of tables, pies and treemaps sit inside their marks and can't be moved. */
    public boolean isFixedPosition() {
        ChartSettings settings = host.getSettings();
        return settings.isTabular() || settings.getChartType() == ChartType.Pie || settings.getChartType() == ChartType.Treemap;
    }

    public boolean isLeaderLineShown() {
        return format.isShowLine();
    }

    public void toggleLeaderLine() {
        format.setShowLine(!format.isShowLine());
        changed();
    }

    /** Puts a moved label back in its place by its mark. */
    public void resetPosition() {
        format.setOffset(0f, 0f);
        changed();
    }

    private void changed() {
        host.markModified();
        host.fireModelChange("settings", null, "labels");
        host.refreshLayout();
    }
}
