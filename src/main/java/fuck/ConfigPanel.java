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

    /** Puts the component in the centre, in place of the one there before. */
    public void setCenter(Component component) {
        Component old = ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
        if (old != null) {
            remove(old);
        }
        add(component, BorderLayout.CENTER);
    }

    public void setLayout(double[] columns, double[] rows) {
        setLayout(columns, rows, 0, 0);
    }

    public void setLayout(double[] columns, double[] rows, int hGap, int vGap) {
        TableLayout layout = new TableLayout(new double[][] { columns, rows });
        layout.setHGap(hGap);
        layout.setVGap(vGap);
        setLayout(layout);
    }

    /** A panel laid out in cells takes a component added without a cell in its first cell. */
    @Override
    public Component add(Component component) {
        if (getLayout() instanceof TableLayout) {
            add(0, 0, component);
            return component;
        }
        return super.add(component);
    }

    /** Adds the component to the cell; a row past the last one is added with preferred size. */
    public void add(int column, int row, Component component) {
        TableLayout layout = (TableLayout) getLayout();
        while (layout.getNumRow() <= row) {
            layout.insertRow(layout.getNumRow(), TableLayout.PREFERRED);
        }
        add(component, new TableLayoutConstraints(column, row));
    }

    /** Adds the component over the cells from column1, row1 to column2, row2. */
    public void add(int column1, int row1, int column2, int row2, Component component) {
        add(component, new TableLayoutConstraints(column1, row1, column2, row2));
    }

    public void setSouth(Component component) {
        add(component, BorderLayout.SOUTH);
    }

    public void setEast(Component component) {
        add(component, BorderLayout.EAST);
    }

    public void setWest(Component component) {
        add(component, BorderLayout.WEST);
    }

    public void setPreferredSize(int width, int height) {
        setPreferredSize(new java.awt.Dimension(width, height));
    }

    /** The panel of the content: the centre component, or this panel when it lays out cells. */
    public Component getCenter() {
        return getLayout() instanceof BorderLayout ? ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER) : this;
    }
}
