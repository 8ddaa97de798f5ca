package fuck;

import java.sql.DriverPropertyInfo;

/**
 * The connection properties a driver definition offers in the registration dialog.
 */
public abstract class DriverPropertiesBase {

    public abstract DriverPropertyInfo[] getDriverPropertyInfo();

    protected DriverPropertyInfo createProperty(String name, String value, String description, boolean required, String[] choices) {
        DriverPropertyInfo info = new DriverPropertyInfo(name, value);
        info.description = description;
        info.required = required;
        info.choices = choices;
        return info;
    }
}
