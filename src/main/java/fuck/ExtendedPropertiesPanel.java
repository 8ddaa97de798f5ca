/*
 * Lays out a comment field, a grid check box, a font size spinner and a banding check box in one
 * column, filled from the given settings. ExtendedPropertiesDialog reads each control back through
 * the read methods when it executes.
 */
package fuck;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The extended properties' controls, filled from the source's settings; each read gives the
 * control's value, or the fallback where a control holds none.
 */
public class ExtendedPropertiesPanel extends JPanel {
    final JTextField comment = new JTextField();
    final JCheckBox showGrid = new JCheckBox(Messages.get("ExtendedPropertiesPanel.ShowGrid", "Show grid"));
    /**
     * Starts at 10 and steps by 1 between 1 and 72.
     */
    final JSpinner defaultFontSize = new JSpinner(new SpinnerNumberModel(10, 1, 72, 1));
    final JCheckBox dimensionAxis2Banding = new JCheckBox(Messages.get("ExtendedPropertiesPanel.Banding", "Second dimension axis in the banding direction"));

    public ExtendedPropertiesPanel(ExtendedSettings settings) {
        super(new GridLayout(0, 1, 5, 5));
        add(new JLabel(Messages.get("ExtendedPropertiesPanel.Comment", "Comment:")));
        add(comment);
        add(showGrid);
        add(defaultFontSize);
        add(dimensionAxis2Banding);
        comment.setText(settings.comment);
        showGrid.setSelected(settings.showGrid);
        // A stored size of zero or less leaves the spinner at its starting 10.
        if (settings.defaultFontSize > 0) {
            defaultFontSize.setValue(settings.defaultFontSize);
        }
        dimensionAxis2Banding.setSelected(settings.dimensionAxis2Banding);
    }

    /** The comment typed, or the source's own when the field is empty. */
    public String readComment(ExtendedPropertiesSource source) {
        String text = comment.getText();
        // An empty field gives the source's stored comment, so clearing the field leaves the
        // comment as it was.
        return text == null || text.isEmpty() ? source.getSettings().comment : text;
    }

    public boolean readShowGrid(boolean fallback) {
        // Only a disabled box gives the fallback; an enabled one gives its checked state.
        return showGrid.isEnabled() ? showGrid.isSelected() : fallback;
    }

    public int readDefaultFontSize(boolean fallback) {
        // Returns the spinner's current Integer; the fallback argument has no effect on the
        // result.
        return (Integer) defaultFontSize.getValue();
    }

    public boolean readDimensionAxis2Banding(boolean fallback) {
        // Same rule as the grid box: the fallback applies only while the box is disabled.
        return dimensionAxis2Banding.isEnabled() ? dimensionAxis2Banding.isSelected() : fallback;
    }
}
