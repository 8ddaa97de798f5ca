package fuck;

/**
 * How a dashboard places its items: tiled side by side, or floating where they are dropped.
 */
public enum LayoutMode {
    Tiled, Floating
}
