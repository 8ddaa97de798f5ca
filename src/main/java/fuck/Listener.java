package fuck;

import java.util.EventListener;

/** A listener of the studio's own events. */
public interface Listener extends EventListener {
}
