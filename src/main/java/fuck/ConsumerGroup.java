package fuck;

/** An Oracle resource manager consumer group. */
public class ConsumerGroup {
    public final String name;
    public String cpuMethod;
    public String comments;
    public String status;
    public String mandatory;

    public ConsumerGroup(String name) {
        this.name = name;
    }
}
