package fuck;

import com.torsalor.bistudio.util.WorksheetUtils;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/** A worksheet as a dialog about it sees it: its window, data source and names, its sibling sheets. */
public final class SheetContext {
    private final Worksheet sheet;

    public SheetContext(Worksheet sheet) {
        this.sheet = sheet;
    }

    public Worksheet getSheet() {
        return sheet;
    }

    public Window getWindow() {
        return sheet.getWindow();
    }

    public DataSourceEvent getDataSource() {
        return sheet.getDataSource();
    }

    public String getSheetName() {
        return sheet.getSheetName();
    }

    public String getTitle() {
        return sheet.getTitle();
    }

    /** The worksheets of the window on the same data source, this one among them. */
    public List<Worksheet> getWorksheets() {
        return new ArrayList<Worksheet>(WorksheetUtils.getWorksheets(getDataSource()));
    }
}
