package fuck;

/** How a field change is made: notify tells the chart's listeners. */
public class ChangeOptions {
    private final boolean notify;

    public ChangeOptions(boolean notify) {
        this.notify = notify;
    }

    public boolean isNotify() {
        return notify;
    }
}
