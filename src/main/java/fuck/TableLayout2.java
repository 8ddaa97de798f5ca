package fuck;

import info.clearthought.layout.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel laid out by a TableLayout of the given column widths and row heights; a text placed in
 * a cell becomes a label.
 */
public class TableLayout2 extends JPanel {
    public TableLayout2(double[] columns, double[] rows) {
        super(new TableLayout(new double[][] {columns, rows}));
    }

    public void add(int column, int row, Object content) {
        add(content instanceof String ? new JLabel((String) content) : (java.awt.Component) content, column + ", " + row);
    }
}
