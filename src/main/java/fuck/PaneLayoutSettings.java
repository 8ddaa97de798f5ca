package fuck;

/** How panes are laid out in a grid: count, direction, spanning, padding and scaling. */
public interface PaneLayoutSettings {
    /** The axis a scale applies to. */
    interface ScaleAxis {
        boolean affectsHeight();
    }

    /** Scales a size in pixels. */
    interface Scale {
        int scale(int size);
    }

    int getPaneCount();

    boolean isCellSpanning();

    boolean isVertical();

    boolean isPaddingForced();

    boolean isPaddingEnabled();

    boolean isPaddingApplicable();

    boolean isScaled();

    ScaleAxis getScaleAxis();

    Scale getScale();
}
