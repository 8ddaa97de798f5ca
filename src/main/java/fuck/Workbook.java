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
        return window.getActiveView() instanceof Worksheet ? ((Worksheet) window.getActiveView()).getPanel().getParameterShelf() : null;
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
