package fuck;

import info.clearthought.layout.TableLayout;

import java.awt.Component;

import javax.swing.JPanel;

/** A panel on a TableLayout: its columns and rows, then each component at its cell. */
public final class TablePanel extends JPanel {
    public void setLayout(double[] columns, double[] rows, int hGap, int vGap) {
        TableLayout layout = new TableLayout(columns, rows);
        layout.setHGap(hGap);
        layout.setVGap(vGap);
        setLayout(layout);
    }

    public void add(int column, int row, Component component) {
        add(component, column + "," + row);
    }
}
