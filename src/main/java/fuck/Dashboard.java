package fuck;

/**
 * A worksheet as a dashboard shows it, as the dashboard's worksheet menu works on it: its title
 * on the dashboard, its dashboard item (page) and the sheet.
 */
public interface Dashboard {
    boolean getTitleVisible();

    /** Shows or hides the title, as a change of the dashboard. */
    void setTitleShown(boolean shown);

    DashboardPage getPage();

    Worksheet getWorksheet();

    /** Shows the worksheet itself in its window. */
    void navigateTo();
}
