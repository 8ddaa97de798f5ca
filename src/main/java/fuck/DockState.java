package fuck;

/**
 * The arrangement of a frame's tool windows.
 */
public abstract class DockState {
    public abstract void resetToDefault();
}
