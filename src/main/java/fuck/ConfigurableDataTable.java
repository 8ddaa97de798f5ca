package fuck;

/** The configurable table of rows (session details, statistics, locks). */
public class ConfigurableDataTable extends ConfigurableTable {

    public ConfigurableDataTable(String key, FilteredTablePanel panel) {
        super(key, panel.getMainTable());
    }
}
