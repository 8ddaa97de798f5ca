package fuck;

import com.torsalor.bistudio.model.ChartHost;

import java.awt.Color;

/**
 * The grays of the worksheet's grid: its header cells' background and its lines, as the HTML
 * export shows them too; it makes the grid view drawn in them.
 */
public final class GrayPalette {
    public static final Color LIGHT_GRAY = new Color(0xF0F0F0);
    private static final GrayPalette INSTANCE = new GrayPalette();

    private GrayPalette() {
    }

    public static GrayPalette getInstance() {
        return INSTANCE;
    }

    /** The grid of the host's worksheet, pivoted again when the host or the shelves' fields change. */
    public GridView createGridView(ChartHost host, HeaderModel rowsHeader, HeaderModel columnsHeader) {
        GridView view = new GridView(host);
        host.addPropertyChangeListener(view);
        rowsHeader.addListDataListener(view);
        columnsHeader.addListDataListener(view);
        return view;
    }
}
