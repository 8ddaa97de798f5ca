package fuck;

import com.torsalor.bistudio.model.ChartHost;

import javax.swing.JPanel;

/**
 * The panel of chart guides for a worksheet's host, grouped by the kind of chart.
 */
public class GuideMePanel extends JPanel {
    public static final String DISCRETE = "discrete";

    private final ChartHost host;

    public GuideMePanel(ChartHost host) {
        this.host = host;
    }

    public ChartHost getHost() {
        return host;
    }
}
