package com.torsalor.bistudio;

import fuck.ChangeEvent2;
import fuck.DashboardManager;
import fuck.DashboardView;
import fuck.DataSourceEvent;
import fuck.EditorView;
import fuck.Messages;
import fuck.SheetEvent;
import fuck.SheetEventListener;
import fuck.SheetView;
import fuck.ValueSourceProvider;
import fuck.WindowContent;
import fuck.Worksheet;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The BI studio's window, owner of its dialogs: the data source worked on, the workbook, and the
 * sheet it shows; it hands the sheets' events on to the sheet listeners.
 */
public class StudioWindow extends JFrame implements ChartEditor {
    private final fuck.Workbook workbook = new fuck.Workbook(this);
    private final DashboardManager dashboard = new DashboardManager();
    private final List<SheetEventListener> sheetListeners = new CopyOnWriteArrayList<SheetEventListener>();
    private DataSourceEvent currentDataSource;
    private SheetView activeView;

    public StudioWindow() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(1000, 700);
        updateToolbar();
    }

    /** A window on the data source, showing a first, empty worksheet. */
    public StudioWindow(DataSourceEvent dataSource) {
        this();
        setCurrentDataSource(dataSource);
        addWorksheet();
    }

    @Override
    public DataSourceEvent getCurrentDataSource() {
        return currentDataSource;
    }

    @Override
    public DataSourceEvent getDataSource() {
        return getCurrentDataSource();
    }

    /** Works on the data source from now on; its fields' window is this one. */
    public void setCurrentDataSource(DataSourceEvent currentDataSource) {
        this.currentDataSource = currentDataSource;
        currentDataSource.getFieldFactory().setWindow(this);
    }

    public fuck.Workbook getWorkbook() {
        return workbook;
    }

    /** The worksheets of the workbook. */
    public fuck.Workbook getWorksheetRegistry() {
        return workbook;
    }

    /** The source of filter values; none is set for this window. */
    public ValueSourceProvider getSourceProvider() {
        return null;
    }

    @Override
    public DashboardManager getDashboard() {
        return dashboard;
    }

    /** A new worksheet on the current data source, added to the workbook and shown. */
    public Worksheet addWorksheet() {
        Worksheet sheet = new Worksheet(workbook, workbook.nextSheetName());
        workbook.addView(sheet);
        selectView(sheet);
        return sheet;
    }

    /** Shows the sheet and tells the sheet listeners it is the selected one. */
    public void selectView(SheetView view) {
        if (activeView != null) {
            getContentPane().remove(activeView);
        }
        activeView = view;
        getContentPane().add(view, BorderLayout.CENTER);
        handleSheetEvent(new SheetEvent(view, SheetEvent.SELECTED));
        updateToolbar();
        getContentPane().revalidate();
        getContentPane().repaint();
    }

    @Override
    public EditorView getActiveView() {
        return activeView;
    }

    public WindowContent getContent() {
        return activeView;
    }

    @Override
    public DashboardView getDashboardView() {
        return activeView instanceof DashboardView ? (DashboardView) activeView : null;
    }

    /** The title bar names the sheet shown and marks a changed workbook with a star. */
    @Override
    public void updateToolbar() {
        String sheet = activeView == null ? "" : activeView.getName();
        setTitle(Messages.get("StudioWindow.title", "BI Studio - {0}", sheet) + (workbook.isModified() ? " *" : ""));
    }

    /** The listener is told of the sheet events from now on; once, however often it is added. */
    public void addSheetListener(SheetEventListener listener) {
        if (!sheetListeners.contains(listener)) {
            sheetListeners.add(listener);
        }
    }

    public void removeSheetListener(SheetEventListener listener) {
        sheetListeners.remove(listener);
    }

    /**
     * Hands the event on to every sheet listener, through the method for its kind; a change that
     * names a component to focus has it focused once the listeners are done.
     */
    public void handleSheetEvent(SheetEvent event) {
        for (SheetEventListener listener : sheetListeners) {
            if (event instanceof ChangeEvent2) {
                listener.onChangeEvent((ChangeEvent2) event);
            } else if (event.getId() == SheetEvent.SELECTED) {
                listener.onSelectionChanged(event.getSheet().getName());
            } else if (event.getId() == SheetEvent.TITLE_CHANGED) {
                listener.onTitleChanged(event.getSheet().getTitle());
            }
        }
        if (event instanceof ChangeEvent2 && ((ChangeEvent2) event).getFocusComponent() != null) {
            SwingUtilities.invokeLater(new FocusRequester(this, (ChangeEvent2) event));
        }
    }
}
