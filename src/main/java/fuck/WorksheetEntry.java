package fuck;

/** A worksheet in the dashboard's worksheet list, listed under its name. */
public class WorksheetEntry {
    private final Worksheet sheet;

    public WorksheetEntry(Worksheet sheet) {
        this.sheet = sheet;
    }

    /** The key of the dashboard item and panel that show the sheet. */
    public static String keyFor(Worksheet sheet) {
        return "Worksheet:" + sheet.getName();
    }

    public final Worksheet getSheet() {
        return sheet;
    }

    public final String getName() {
        return sheet.getName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
