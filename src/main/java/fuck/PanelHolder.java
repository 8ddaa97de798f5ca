package fuck;

/** A panel that holds a filter field and hands the focus back to it. */
public interface PanelHolder {
}
