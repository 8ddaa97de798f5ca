package fuck;

/**
 * An Oracle cluster: its schema, tablespace and kind.
 */
public class ClusterInfo extends NamedItem {
    public String _schema;
    public String tablespace;
    public String clusterType;
}
