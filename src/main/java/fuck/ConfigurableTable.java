package fuck;

import javax.swing.JTable;

/** A session monitor's table whose column widths are kept in the settings under its key. */
public abstract class ConfigurableTable {
    protected final String key;
    protected final JTable table;

    protected ConfigurableTable(String key, JTable table) {
        this.key = key;
        this.table = table;
    }

    /** Gives the columns their kept widths. */
    public void restoreLayout() {
        String[] widths = SettingsReader.getProperty(key + ".widths", "").split(",");
        for (int i = 0; i < widths.length && i < table.getColumnCount() && !widths[i].isEmpty(); i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(widths[i]));
        }
    }

    /** Keeps the columns' widths (written with the settings). */
    public void saveLayout() {
        StringBuilder widths = new StringBuilder();
        for (int i = 0; i < table.getColumnCount(); i++) {
            widths.append(i == 0 ? "" : ",").append(table.getColumnModel().getColumn(i).getWidth());
        }
        LicenseBase.getProperties().setProperty(key + ".widths", widths.toString());
    }
}
