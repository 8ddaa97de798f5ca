package fuck;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * A row of components, left to right, with a gap between them. fill() puts in a part that takes
 * the spare width; addField gives a component its share of it.
 */
public class FormPanel extends JPanel {
    private int gap = 5;
    private int column;

    public FormPanel() {
        super(new GridBagLayout());
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    private void addAt(Component component, double weight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column++;
        c.weightx = weight;
        c.fill = weight > 0 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        c.insets = new Insets(0, c.gridx == 0 ? 0 : gap, 0, 0);
        super.add(component, c);
    }

    @Override
    public Component add(Component component) {
        addAt(component, 0);
        return component;
    }

    public void addSpacing(int width) {
        addAt(Box.createHorizontalStrut(width), 0);
    }

    public void fill() {
        addAt(Box.createHorizontalGlue(), 1);
    }

    public void addField(double weight, Component component) {
        addAt(component, weight);
    }
}
