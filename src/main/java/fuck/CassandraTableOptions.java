package fuck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The WITH options of a Cassandra table, from its storage options, in the current and the legacy (pre-2.0) form. */
public class CassandraTableOptions {

    private final TableInfo table;

    public CassandraTableOptions(TableInfo table) {
        this.table = table;
    }

    private static boolean isText(String value) {
        String v = value.trim();
        return !(v.startsWith("{") || v.startsWith("'") || v.matches("-?[0-9.]+") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false"));
    }

    /** name = value, text values quoted. */
    public List<String> getOptions() {
        List<String> options = new ArrayList<>();
        for (Map.Entry<String, String> e : table.options.options.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            options.add(e.getKey().toLowerCase() + " = " + (isText(value) ? "'" + value.replace("'", "''") + "'" : value));
        }
        return options;
    }

    public List<String> getVersionedOptions() {
        return getOptions();
    }

    /** The legacy form: every value quoted, map values not allowed. */
    public List<String> getLegacyOptions() {
        List<String> options = new ArrayList<>();
        for (Map.Entry<String, String> e : table.options.options.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue().trim();
            if (value.startsWith("{")) continue;
            options.add(e.getKey().toLowerCase() + " = '" + value.replace("'", "''") + "'");
        }
        return options;
    }
}
