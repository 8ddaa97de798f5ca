package fuck;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import info.clearthought.layout.TableLayout;

/**
 * One tab of the server registration dialog: loads its values, builds its components and applies
 * the values to the connection's settings. Made by itself, a panel laid out in a table of cells.
 */
public class ConfigPanel extends JPanel {
    public ConfigPanel() {
        super(new BorderLayout());
    }

    public void initValues() {
    }

    public void initComponents() {
    }

    public Component getComponent() {
        return this;
    }

    public void commit() {
    }

    public void updateProps() {
    }

    /** Whether changes must also reach the open connections of the server. */
    public boolean requireLiveConnectionChanges() {
        return false;
    }

    public void apply(DatabaseDialect dialect) {
    }

    /** Lays the panel out in columns and rows of the sizes given (TableLayout's FILL -1, PREFERRED -2). */
    public void setLayout(double[] columns, double[] rows, int hgap, int vgap) {
        TableLayout layout = new TableLayout(new double[][]{columns, rows});
        layout.setHGap(hgap);
        layout.setVGap(vgap);
        setLayout(layout);
    }

    public void add(int column, int row, Component component) {
        add(component, column + "," + row);
    }

    public void add(int column1, int row1, int column2, int row2, Component component) {
        add(component, column1 + "," + row1 + "," + column2 + "," + row2);
    }

    protected void setCenter(Component component) {
        add(component, BorderLayout.CENTER);
    }
}
