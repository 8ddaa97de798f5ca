package fuck;

import com.torsalor.bistudio.StudioWindow;

/**
 * The move of a chart from its old fit (width, height) to the new one. Stand-in for the chart
 * renderer's animation: post draws the window again in the new fit at once.
 */
public class FitAnimation {
    private final StudioWindow window;
    private boolean fitWidth;
    private boolean fitHeight;
    private boolean wasFitHeight;
    private boolean wasFitWidth;

    public FitAnimation(StudioWindow window) {
        this.window = window;
    }

    /** The new fit, width first, then the old one, height first. */
    public void setFlags(boolean fitWidth, boolean fitHeight, boolean wasFitHeight, boolean wasFitWidth) {
        this.fitWidth = fitWidth;
        this.fitHeight = fitHeight;
        this.wasFitHeight = wasFitHeight;
        this.wasFitWidth = wasFitWidth;
    }

    /** Runs the move; a fit that did not change leaves the window as it is. */
    public void post() {
        if (window != null && (fitWidth != wasFitWidth || fitHeight != wasFitHeight)) {
            window.validate();
            window.repaint();
        }
    }
}
