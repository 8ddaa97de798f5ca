package fuck;

import java.util.Map;

/** The field types found by sampling a collection, and the id of the one document read. */
public class SampleResult {
    public final Map<String, String> values;
    public final String id;

    public SampleResult(Map<String, String> values, String id) {
        this.values = values;
        this.id = id;
    }
}
