/*
 * Keeps two arrays indexed like KINDS: fonts holds what the table shows and edits, and loaded
 * holds what was read from the store at the last reset. reset fills both, the table model edits
 * fonts, isModified compares the two, and apply writes only the kinds that differ and then saves
 * the store once. reset must run before isModified or apply, because both read every entry of both
 * arrays.
 */
package fuck;

import com.intellij.openapi.options.Configurable;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The "Fonts" Options page: the font of each editor kind ("editor", "texteditor"... under
 * "<kind>.font"), picked from the installed families with a FontSelectCellEditor.
 */
public final class FontSettingsPanel implements Configurable {
    /**
     * The order of KINDS sets the table's row order and the index into both font arrays; each
     * kind's key is the kind followed by ".font".
     */
    static final String[] KINDS = {"editor", "texteditor", "htmleditor", "xmleditor", "javaeditor", "javascripteditor"};
    static final Font DEFAULT_FONT = new Font(Font.MONOSPACED, Font.PLAIN, 12);

    final Font[] fonts = new Font[KINDS.length];
    /** The fonts as the page loaded them: only those changed here are saved over the store. */
    final Font[] loaded = new Font[KINDS.length];
    final FontTableModel model = new FontTableModel();

    @Override
    public String getDisplayName() {
        return Messages.get("FontSettingsPanel.title", "Fonts");
    }

    @Override
    public JComponent createComponent() {
        JTable table = new JTable(model);
        // Ending the edit when the table loses focus commits a pending font choice even when the
        // user clicks elsewhere on the page.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.getColumnModel().getColumn(1).setCellEditor(new FontSelectCellEditor(this));
        table.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                // Shows only the family and the size, separated by a space; the style is not
                // shown.
                setText(value == null ? "" : ((Font) value).getFamily() + " " + ((Font) value).getSize());
            }
        });
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        return panel;
    }

    static Font storedFont(String kind) {
        String text = LicenseBase.getProperty(kind + ".font");
        // A missing key gives the plain 12-point monospaced default; otherwise Font.decode parses
        // the stored "Family-STYLE-size" text, the same form that apply writes.
        return text == null ? DEFAULT_FONT : Font.decode(text);
    }

    @Override
    public boolean isModified() {
        for (int i = 0; i < KINDS.length; i++) {
            if (!loaded[i].equals(fonts[i])) return true;
        }
        return false;
    }

    @Override
    public void apply() {
        for (int i = 0; i < KINDS.length; i++) {
            Font f = fonts[i];
            // Unchanged fonts are skipped, so a kind's stored text is left exactly as it was.
            if (f.equals(loaded[i])) continue;
            // For example, a bold italic 14-point Serif font is stored as "Serif-BOLDITALIC-14".
            String style = f.isBold() ? (f.isItalic() ? "BOLDITALIC" : "BOLD") : (f.isItalic() ? "ITALIC" : "PLAIN");
            LicenseBase.setProperty(KINDS[i] + ".font", f.getFamily() + "-" + style + "-" + f.getSize());
        }
        LicenseBase.saveProperties();
    }

    @Override
    public void reset() {
        // Both arrays receive the same Font object for each kind, so isModified is false right
        // after a reset.
        for (int i = 0; i < KINDS.length; i++) fonts[i] = loaded[i] = storedFont(KINDS[i]);
        model.fireTableDataChanged();
    }

    final class FontTableModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            return KINDS.length;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? Messages.get("FontSettingsPanel.editor", "Editor") : Messages.get("FontSettingsPanel.font", "Font");
        }

        @Override
        public Object getValueAt(int row, int column) {
            if (column == 0) return KINDS[row];
            return fonts[row];
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // A value that is not a Font leaves the row unchanged, but the cell is still
            // repainted.
            if (value instanceof Font) fonts[row] = (Font) value;
            fireTableCellUpdated(row, column);
        }
    }
}
