package fuck;

import java.util.Map;

/** What a {@link ReloadWorker} reloads: snapshots of the shared and of its own store. */
public class ReloadTarget {
    protected Map<String, Object> globalSnapshot;
    protected Map<String, Object> localSnapshot;
    protected ValueStore localStore;
}
