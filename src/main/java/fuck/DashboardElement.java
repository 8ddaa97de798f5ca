package fuck;

/** An element of a dashboard with a title that can be hidden. */
public interface DashboardElement {
    boolean isTitleVisible();

    /** Shows or hides the title; a command marks the dashboard changed. */
    void setTitleVisible(boolean visible, boolean command);
}
