/*
 * Mouse listener that swaps a view between chart and table on each mouse release: when the
 * settings say the chart is shown it sends the show-table command to the host, otherwise
 * show-chart.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ChartTableToggleListener
extends MouseAdapter {
    final ChartSettings viewState;
    final ChartHost model;

    ChartTableToggleListener(ChartSettings chartSettings, ChartHost chartHost) {
        this.viewState = chartSettings;
        this.model = chartHost;
    }

    public final void mouseReleased(MouseEvent mouseEvent) {
        if (this.viewState.isChartShown()) {
            this.model.executeCommand("show-table");
            return;
        }
        this.model.executeCommand("show-chart");
    }
}
