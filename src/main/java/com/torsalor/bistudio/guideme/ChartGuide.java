package com.torsalor.bistudio.guideme;

import com.torsalor.bistudio.model.BIDataModel.ChartType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataSourceModel;

import fuck.GuideMePanel;

import javax.swing.Icon;

/**
 * One chart kind the guide panel offers, in a group, with its icon and the grey icon it shows while
 * the worksheet's fields don't suit it.
 */
public abstract class ChartGuide {
    private final GuideMePanel parent;
    private final String group;
    private final Icon icon;
    private final Icon greyIcon;

    protected ChartGuide(GuideMePanel parent, String group, Icon icon, Icon greyIcon) {
        this.parent = parent;
        this.group = group;
        this.icon = icon;
        this.greyIcon = greyIcon;
    }

    /** Whether the worksheet's fields suit the chart kind. */
    public abstract boolean prepare();

    public abstract ChartType getChartType();

    /** A discrete chart groups one or more measures by at least one dimension. */
    protected boolean prepareDiscrete() {
        ChartHost host = parent.getHost();
        DataSourceModel shelves = host == null ? null : host.getShelfModel();
        return shelves != null && !shelves.getGroupFields().isEmpty() && !shelves.getMeasureFields().isEmpty();
    }
}
