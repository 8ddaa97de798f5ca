package fuck;

import java.awt.Component;

/** A panel that shows an overlay (the list of its items) along one of its edges. */
public interface OverlayHost {
    int getOverlayPosition();

    void showOverlay(Component comp);

    void hideOverlay();
}
