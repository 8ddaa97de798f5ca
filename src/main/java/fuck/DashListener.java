package fuck;

import java.util.EventListener;

/** Hears the layout changes of a DashViewManager. */
public interface DashListener extends EventListener {
    void dashChanged(DashEvent event);
}
