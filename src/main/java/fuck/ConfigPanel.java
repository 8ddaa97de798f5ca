package fuck;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstraints;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel of a settings dialog: a component in its centre, or a grid of cells laid out by
 * setLayout(columns, rows, gaps) and filled by add(column, row, component). Sizes follow
 * TableLayout: -1 fills, -2 takes the preferred size.
 */
public class ConfigPanel extends JPanel {
    public ConfigPanel() {
        super(new BorderLayout());
    }

    public Component getComponent() {
        return this;
    }

    public void setCenter(Component component) {
        add(component, BorderLayout.CENTER);
    }

    public void setLayout(double[] columns, double[] rows, int hGap, int vGap) {
        TableLayout layout = new TableLayout(new double[][] { columns, rows });
        layout.setHGap(hGap);
        layout.setVGap(vGap);
        setLayout(layout);
    }

    /** Adds the component to the cell; a row past the last one is added with preferred size. */
    public void add(int column, int row, Component component) {
        TableLayout layout = (TableLayout) getLayout();
        while (layout.getNumRow() <= row) {
            layout.insertRow(layout.getNumRow(), TableLayout.PREFERRED);
        }
        add(component, new TableLayoutConstraints(column, row));
    }
}
