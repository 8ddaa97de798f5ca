package fuck;

import info.clearthought.layout.TableLayout;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel laid out in a table of columns and rows (sizes as TableLayout takes them: -1 fill, -2
 * preferred); a text placed in a cell becomes a label.
 */
public class TableLayoutPanel extends JPanel {

    public TableLayoutPanel(double[] columns, double[] rows) {
        this(columns, rows, 0, 0);
    }

    public TableLayoutPanel(double[] columns, double[] rows, int hgap, int vgap) {
        TableLayout layout = new TableLayout(new double[][] {columns, rows});
        layout.setHGap(hgap);
        layout.setVGap(vgap);
        setLayout(layout);
    }

    public void add(int column, int row, Object content) {
        add(content instanceof String ? new JLabel((String) content) : (Component) content, column + ", " + row);
    }

    /** The component spans the cells from (column1, row1) to (column2, row2). */
    public void add(int column1, int row1, int column2, int row2, Component component) {
        add(component, column1 + ", " + row1 + ", " + column2 + ", " + row2);
    }
}
