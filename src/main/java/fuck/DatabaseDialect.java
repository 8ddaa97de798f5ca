package fuck;

import java.awt.Color;
import java.util.Properties;

/**
 * The settings of one registered server (a connection): host, port, user, filters, permissions...
 * held as "connection.*" and "property.*" properties.
 */
public class DatabaseDialect {
    private final Properties properties = new Properties();

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public void setProperty(String key, String value) {
        if (value == null) properties.remove(key);
        else properties.setProperty(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = properties.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void setBoolean(String key, boolean value) {
        properties.setProperty(key, String.valueOf(value));
    }

    private String text(String key) {
        return properties.getProperty(key, "");
    }

    public String getName() {
        return properties.getProperty("connection.name");
    }

    public String getPassword() {
        return text("connection.password");
    }

    public boolean getSavePassword() {
        return getBoolean("connection.savepassword", false);
    }

    public String getUsername() {
        return text("connection.username");
    }

    public String getHost() {
        return text("connection.host");
    }

    public String getPort() {
        return text("connection.port");
    }

    public String getDatabase() {
        return text("connection.database");
    }

    public String getSid() {
        return text("connection.sid");
    }

    public String getOracleConnectionType() {
        return text("connection.oraconntype");
    }

    public String getRole() {
        return text("connection.role");
    }

    public String getRdbms() {
        return text("connection.rdbms");
    }

    public String getDriverProperties() {
        return text("connection.driverproperties");
    }

    public String getCharset() {
        return text("connection.charset");
    }

    public String getScriptMount() {
        return text("connection.scriptmount");
    }

    /** The environment: "Production", "Development" or "Test". */
    public String getServerType() {
        return text("connection.servertype");
    }

    public String getEnvironment() {
        return getServerType();
    }

    public boolean isIncludeAllSchemas() {
        return getBoolean("connection.includeallschemas", true);
    }

    public String getSchemaInclusion() {
        return text("connection.schemainclusion");
    }

    public String getSchemaExclusion() {
        return text("connection.schemaexclusion");
    }

    public boolean isIncludeAllObjects() {
        return getBoolean("connection.includeallobjects", true);
    }

    public String getObjectInclusion() {
        return text("connection.objectinclusion");
    }

    public String getObjectExclusion() {
        return text("connection.objectexclusion");
    }

    public String getObjectFilters() {
        return properties.getProperty("connection.objectfilters");
    }

    /** The connection's own tab colour ("connection.tabcolor", "#rrggbb"), or null. */
    public Color getTabColor() {
        String value = properties.getProperty("connection.tabcolor");
        return value == null || value.isEmpty() ? null : Color.decode(value);
    }

    /** Adds the connection's "property.*" settings (permissions and the like). */
    public void storeProperties(Properties props) {
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("property.")) props.put(key, properties.getProperty(key));
        }
    }
}
