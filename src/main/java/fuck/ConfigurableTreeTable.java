package fuck;

/** The configurable table of a tree of sessions or locks. */
public class ConfigurableTreeTable extends ConfigurableTable {

    public ConfigurableTreeTable(String key, TreeTablePanel panel) {
        super(key, panel.getMainTable());
    }
}
