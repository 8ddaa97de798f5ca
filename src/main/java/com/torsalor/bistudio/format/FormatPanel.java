package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A chooser of the format of one or more fields: a list of format options and a sample of the
 * chosen one. A subclass lists the options and names the panel.
 */
public abstract class FormatPanel extends JPanel {
    protected final List<DataField> fields;
    protected FieldFormat fieldFormat;
    protected final OptionList options = new OptionList();
    private final JLabel sample = new JLabel(" ");

    protected FormatPanel(List<DataField> fields) {
        super(new BorderLayout());
        this.fields = fields;
        options.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        options.addListSelectionListener(e -> sample.setText(getSample()));
        add(new JScrollPane(options), BorderLayout.CENTER);
        add(sample, BorderLayout.SOUTH);
    }

    public abstract String getTitle();

    protected final void setFormatPanelOptions(Vector<FormatPanelOption> elements) {
        options.setListData(elements);
    }

    /**
     * The list of options. Selecting an entry it doesn't hold puts that entry in place of the
     * listed one of the same option (a custom pattern in place of the plain Custom entry).
     */
    protected static final class OptionList extends JList<FormatPanelOption> {
        @Override
        public void setSelectedValue(Object value, boolean shouldScroll) {
            Vector<FormatPanelOption> elements = new Vector<FormatPanelOption>();
            boolean listed = false;
            for (int i = 0; i < getModel().getSize(); ++i) {
                elements.add(getModel().getElementAt(i));
                listed |= elements.get(i).equals(value);
            }
            if (!listed && value instanceof FormatPanelOption) {
                for (int i = 0; i < elements.size(); ++i) {
                    if (elements.get(i).getFormatOption() == ((FormatPanelOption) value).getFormatOption()) {
                        elements.set(i, (FormatPanelOption) value);
                        setListData(elements);
                        break;
                    }
                }
            }
            super.setSelectedValue(value, shouldScroll);
        }
    }

    /** Selects the entry of the field's format, the first field's when none was given. */
    protected void initFieldFormat() {
        if (fieldFormat == null && !fields.isEmpty()) {
            fieldFormat = fields.get(0).getFieldFormat();
        }
        if (fieldFormat != null) {
            options.setSelectedValue(createPanelOption(fieldFormat), true);
        } else if (options.getModel().getSize() > 0) {
            options.setSelectedIndex(0);
        }
    }

    protected FormatPanelOption createPanelOption(FieldFormat fieldFormat) {
        return new FormatPanelOption(fieldFormat.getFormatOption(), fieldFormat.getFormat());
    }

    /** The format of the selected entry, or null when none is selected. */
    public FieldFormat getFieldFormat() {
        FormatPanelOption option = options.getSelectedValue();
        return option == null ? null : new FieldFormat(option.getFormatOption(), option.getFormat());
    }

    /** The text showing what the chosen format gives; empty without a choice. */
    protected String getSample() {
        return "";
    }

    /** The sample shown under the list. */
    public final String getSampleText() {
        return sample.getText();
    }
}
