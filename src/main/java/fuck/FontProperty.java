package fuck;

import javax.swing.JLabel;

/**
 * A font option, edited in the grid with a FontCellEditor.
 */
public class FontProperty extends DbProperty {

    public FontProperty(PreferenceBase preference) {
        super(preference, true);
    }

    @Override
    protected void initEditorAndRenderer() {
        setEditorAndRenderer(new FontCellEditor(this));
    }

    /** A label that shows font names as plain text even when they start with "<html>". */
    public JLabel getLabelWithoutHTMLSupport() {
        JLabel label = new JLabel();
        label.putClientProperty("html.disable", Boolean.TRUE);
        return label;
    }
}
