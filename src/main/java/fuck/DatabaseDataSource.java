package fuck;

import com.torsalor.bistudio.model.ModelBase;

/**
 * A data source read from a database through the JDBC driver named in its settings.
 */
public class DatabaseDataSource extends DataSourceEvent {
    private final Settings settings;

    public DatabaseDataSource(ModelBase model, String driver) {
        super(model);
        this.settings = new Settings(driver);
    }

    public Settings getConnectionSettings() {
        return settings;
    }

    /** The connection settings the data source was read with. */
    public static final class Settings {
        private final String driver;

        Settings(String driver) {
            this.driver = driver;
        }

        public String getDriver() {
            return driver;
        }
    }
}
