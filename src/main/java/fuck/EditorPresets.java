/*
 * Gives each editor kind its fixed setup maps. The config map holds only the kind's content type,
 * and every style and options map is empty. Both kinds of map are immutable and come from the JDK
 * Collections factories.
 */
package fuck;

import java.util.Collections;
import java.util.Map;

/**
 * The fixed part of each editor kind's setup: its config names the kind's content type; its style
 * and options hold nothing beyond what the settings give.
 */
public final class EditorPresets {
    /**
     * Collections.singletonMap is immutable, so a put on the result throws
     * UnsupportedOperationException.
     */
    private static Map<String, Object> config(String contentType) {
        return Collections.singletonMap("contentType", contentType);
    }

    /**
     * The empty map is immutable too, so applying it with putAll changes nothing.
     */
    private static Map<String, Object> none() {
        return Collections.emptyMap();
    }

    /**
     * "text/plain" matches EditorStyles.PLAIN_TEXT.
     */
    public static Map<String, Object> textConfig() {
        return config("text/plain");
    }

    public static Map<String, Object> javaConfig() {
        return config("text/java");
    }

    public static Map<String, Object> jsConfig() {
        return config("text/javascript");
    }

    public static Map<String, Object> htmlConfig() {
        return config("text/html");
    }

    public static Map<String, Object> xmlConfig() {
        return config("text/xml");
    }

    public static Map<String, Object> sqlConfig() {
        return config("text/sql");
    }

    /**
     * Every style and options method below returns the empty map, so applying any of them leaves a
     * kind's settings as they were.
     */
    public static Map<String, Object> textStyle() {
        return none();
    }

    public static Map<String, Object> javaStyle() {
        return none();
    }

    public static Map<String, Object> jsStyle() {
        return none();
    }

    public static Map<String, Object> htmlStyle() {
        return none();
    }

    public static Map<String, Object> xmlStyle() {
        return none();
    }

    public static Map<String, Object> sqlStyle() {
        return none();
    }

    public static Map<String, Object> textOptions() {
        return none();
    }

    public static Map<String, Object> javaOptions() {
        return none();
    }

    public static Map<String, Object> jsOptions() {
        return none();
    }

    public static Map<String, Object> htmlOptions() {
        return none();
    }

    public static Map<String, Object> xmlOptions() {
        return none();
    }

    public static Map<String, Object> sqlOptions() {
        return none();
    }
}
