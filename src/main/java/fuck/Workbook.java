package fuck;

import com.torsalor.bistudio.StudioWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The workbook of a studio window: its worksheets and dashboards in order, whether it changed since
 * it was opened, and the sheets a parameter's edit sees (the base class).
 */
public class Workbook extends com.torsalor.bistudio.Workbook {
    private final StudioWindow window;
    private final List<SheetView> views = new ArrayList<SheetView>();
    private boolean modified;

    public Workbook(StudioWindow window) {
        this.window = window;
    }

    public StudioWindow getWindow() {
        return window;
    }

    public void addView(SheetView view) {
        views.add(view);
        markModified();
    }

    /** A copy of the worksheet under the next free name joins the workbook and is shown. */
    public Worksheet duplicate(Worksheet sheet) {
        Worksheet copy = sheet.copy();
        addView(copy);
        window.selectView(copy);
        return copy;
    }

    /** A copy of the worksheet that shows its grid (pivot table) joins the workbook and is shown. */
    public Worksheet duplicatePivot(Worksheet sheet) {
        Worksheet copy = duplicate(sheet);
        copy.getPanel().showGrid();
        return copy;
    }

    /** The panel of the worksheet shown; null while no worksheet is shown. */
    public WorksheetPanel getWorksheetPanel() {
        return window.getActiveView() instanceof Worksheet ? ((Worksheet) window.getActiveView()).getPanel() : null;
    }

    /** The sheets (worksheets and dashboards), in the order they were added. */
    public List<SheetView> getViews() {
        return views;
    }

    /** The worksheets among the sheets. */
    public List<Worksheet> getWorksheets() {
        List<Worksheet> sheets = new ArrayList<Worksheet>();
        for (SheetView view : views) {
            if (view instanceof Worksheet) {
                sheets.add((Worksheet) view);
            }
        }
        return sheets;
    }

    public SheetView findView(String name) {
        for (SheetView view : views) {
            if (view.getName().equals(name)) {
                return view;
            }
        }
        return null;
    }

    /** The parameter shelf of the selected worksheet; null while no worksheet is selected. */
    public ParameterShelf getParameterShelf() {
        WorksheetPanel panel = getWorksheetPanel();
        return panel == null ? null : panel.getParameterShelf();
    }

    /** "Sheet n" with the lowest n no sheet is named. */
    public String nextSheetName() {
        int n = 1;
        while (findView("Sheet " + n) != null) {
            ++n;
        }
        return "Sheet " + n;
    }

    /** Where a packaged workbook keeps its images; this one is no package, so none. */
    public File getPackageImageDir() {
        return null;
    }

    public boolean isModified() {
        return modified;
    }

    /** The workbook changed; the window shows it. */
    public void markModified() {
        modified = true;
        window.updateToolbar();
    }
}
