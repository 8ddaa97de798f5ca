package fuck;

/** A worksheet's item on a dashboard: the sheet it shows, as a page sheet, and the worksheet. */
public interface DashboardPage {
    PageSheet getSheet();

    Worksheet getWorksheet();
}
