package fuck;

import java.util.Map;

/** Something that carries string properties, such as the dashboard's layout markers. */
public interface PropertyHolder {
    Map<String, String> getProperties();

    void setProperties(Map<String, String> properties);
}
