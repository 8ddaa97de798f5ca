package com.torsalor.bistudio;

import fuck.SheetChangeEvent;
import fuck.ChartView;
import fuck.DashboardManager;
import fuck.DataFieldListPane;
import fuck.DashboardView;
import fuck.DataSourceEvent;
import fuck.EditorView;
import fuck.FileChooser;
import fuck.FileType;
import fuck.Messages;
import fuck.MessageDialogs;
import com.torsalor.bistudio.databindings.BIWorksheetData;
import fuck.SheetEvent;
import fuck.SheetEventListener;
import fuck.Selection;
import fuck.SaveFileChooser;
import fuck.SheetView;
import fuck.ValueSourceProvider;
import fuck.WindowContent;
import fuck.Worksheet;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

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
    private DataFieldListPane dataPane;
    private final FitModeController fitMode = new FitModeController(this);
    private final JButton chartTableButton = new JButton(Messages.get("StudioWindow.chartTable", "Chart / Table"));
    private final MouseListener fitUpdater = new MouseAdapter() {
        @Override
        public void mouseReleased(MouseEvent e) {
            fitMode.updateUI();
        }
    };

    /** The window's bar: the chart/table toggle and the fit mode of the worksheet shown. */
    public StudioWindow() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(1000, 700);
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        bar.add(chartTableButton);
        JComponent fit = (JComponent) fitMode.getComponent();
        fit.setMaximumSize(fit.getPreferredSize());
        bar.add(fit);
        getContentPane().add(bar, BorderLayout.NORTH);
        setJMenuBar(createMenuBar());
        updateToolbar();
    }

    /** Sheet: New Worksheet, New Dashboard, then the workbook's sheets, the one chosen being shown. */
    private JMenuBar createMenuBar() {
        final JMenu menu = new JMenu(Messages.get("StudioWindow.menu.sheet", "Sheet"));
        menu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                menu.removeAll();
                menu.add(Messages.get("StudioWindow.newWorksheet", "New Worksheet")).addActionListener(a -> addWorksheet());
                menu.add(Messages.get("StudioWindow.newDashboard", "New Dashboard")).addActionListener(a -> addDashboard());
                menu.addSeparator();
                menu.add(Messages.get("StudioWindow.openWorksheet", "Open Worksheet...")).addActionListener(a -> chooseWorksheetFile(false));
                JMenuItem save = menu.add(Messages.get("StudioWindow.saveWorksheet", "Save Worksheet..."));
                save.addActionListener(a -> chooseWorksheetFile(true));
                save.setEnabled(activeView instanceof Worksheet);
                menu.add(new SheetExportAction(StudioWindow.this, false));
                menu.add(new SheetExportAction(StudioWindow.this, true));
                JMenuItem pdf = menu.add(Messages.get("StudioWindow.exportPdf", "Export to PDF..."));
                pdf.addActionListener(a -> exportPdf());
                pdf.setEnabled(activeView instanceof Worksheet);
                menu.addSeparator();
                for (final SheetView next : workbook.getViews()) {
                    JMenuItem item = new JCheckBoxMenuItem(next.getName(), next == activeView);
                    item.addActionListener(a -> selectView(next));
                    menu.add(item);
                }
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        return bar;
    }

    /** Asks for a worksheet file (XML) and saves the shown worksheet to it, or opens it as a new worksheet. */
    private void chooseWorksheetFile(boolean save) {
        FileChooser chooser = save ? new SaveFileChooser(this, FileType.XML) : new FileChooser(this);
        chooser.setFileFilter(new FileNameExtensionFilter(Messages.get("StudioWindow.worksheetFiles", "Worksheet (*.xml)"), "xml"));
        File file = chooser.showDialog();
        if (file == null) {
            return;
        }
        try {
            if (save) {
                saveWorksheet(file);
            } else {
                openWorksheet(file);
            }
        } catch (JAXBException e) {
            MessageDialogs.showException(this, file.getName(), e);
        }
    }

    /** Asks for a PDF file and writes the shown worksheet's chart to it, on one page; a bare name gets ".pdf". */
    private void exportPdf() {
        FileChooser chooser = new SaveFileChooser(this, FileType.PDF);
        chooser.setFileFilter(new FileNameExtensionFilter(Messages.get("StudioWindow.pdfFiles", "PDF (*.pdf)"), "pdf"));
        File file = chooser.showDialog();
        if (file == null) {
            return;
        }
        try {
            getActiveChart().writePdf(file);
        } catch (IOException e) {
            MessageDialogs.showException(this, file.getName(), e);
        }
    }

    /** Writes the shown worksheet (shelves, marks, decks and layout) to the file as BIWorksheetData. */
    public void saveWorksheet(File file) throws JAXBException {
        JAXBContext.newInstance(BIWorksheetData.class).createMarshaller().marshal(((Worksheet) activeView).toWorksheetData(), file);
    }

    /** Reads a worksheet file into a new worksheet of the workbook, which is shown. */
    public Worksheet openWorksheet(File file) throws JAXBException {
        BIWorksheetData data = (BIWorksheetData) JAXBContext.newInstance(BIWorksheetData.class).createUnmarshaller().unmarshal(file);
        Worksheet sheet = addWorksheet();
        sheet.getPanel().loadWorksheet(data);
        return sheet;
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

    /**
     * Works on the data source from now on; its fields' window is this one, and the data pane
     * beside the sheet lists its fields.
     */
    public void setCurrentDataSource(DataSourceEvent currentDataSource) {
        this.currentDataSource = currentDataSource;
        currentDataSource.getFieldFactory().setWindow(this);
        if (dataPane == null) {
            dataPane = new DataFieldListPane(this);
            addSheetListener(dataPane);
            getContentPane().add(dataPane, BorderLayout.WEST);
        } else {
            dataPane.onDataSourceChanged(currentDataSource);
        }
    }

    @Override
    public List<DataSourceEvent> getDataSources() {
        return currentDataSource == null ? Collections.<DataSourceEvent>emptyList() : Collections.singletonList(currentDataSource);
    }

    @Override
    public DataSourceEvent getSelectedDataSource() {
        return getCurrentDataSource();
    }

    /** The pane listing the data source's fields, null before a data source is set. */
    public DataFieldListPane getDataPane() {
        return dataPane;
    }

    public fuck.Workbook getWorkbook() {
        return workbook;
    }

    /** The document the window edits: its workbook. */
    public fuck.Workbook getDocument() {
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

    /** A new, empty dashboard added to the workbook and shown. */
    public DashboardView addDashboard() {
        DashboardView view = new DashboardView(workbook, workbook.nextSheetName());
        workbook.addView(view);
        selectView(view);
        return view;
    }

    /** Shows the sheet and tells the sheet listeners it is the selected one. */
    public void selectView(SheetView view) {
        if (activeView != null) {
            getContentPane().remove(activeView);
        }
        activeView = view;
        getContentPane().add(view, BorderLayout.CENTER);
        for (MouseListener next : chartTableButton.getMouseListeners()) {
            if (next instanceof ChartTableToggleListener || next == fitUpdater) {
                chartTableButton.removeMouseListener(next);
            }
        }
        if (view instanceof Worksheet) {
            chartTableButton.addMouseListener(new ChartTableToggleListener(((Worksheet) view).getSettings(), ((Worksheet) view).getModel()));
            chartTableButton.addMouseListener(fitUpdater);
        }
        chartTableButton.setEnabled(view instanceof Worksheet);
        handleSheetEvent(new SheetEvent(view, SheetEvent.SELECTED));
        updateToolbar();
        getContentPane().revalidate();
        getContentPane().repaint();
    }

    @Override
    public EditorView getActiveView() {
        return activeView;
    }

    /** The chart is focused while the worksheet shown shows its chart; the window has no sheet tree, so no nodes. */
    @Override
    public Selection getSelection() {
        return new Selection(activeView instanceof Worksheet && ((Worksheet) activeView).getPanel().isChartShown(), Collections.<fuck.NodeRef>emptyList());
    }

    @Override
    public Selection getTreeSelection() {
        return getSelection();
    }

    @Override
    public ChartView getActiveChart() {
        return activeView instanceof Worksheet ? ((Worksheet) activeView).getRenderer() : null;
    }

    public WindowContent getContent() {
        return activeView;
    }

    @Override
    public DashboardView getDashboardView() {
        return activeView instanceof DashboardView ? (DashboardView) activeView : null;
    }

    /** The title bar names the sheet shown and marks a changed workbook with a star; the fit mode follows the chart. */
    @Override
    public void updateToolbar() {
        String sheet = activeView == null ? "" : activeView.getName();
        setTitle(Messages.get("StudioWindow.title", "BI Studio - {0}", sheet) + (workbook.isModified() ? " *" : ""));
        fitMode.updateUI();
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
            if (event instanceof SheetChangeEvent) {
                listener.onChangeEvent((SheetChangeEvent) event);
            } else if (event.getId() == SheetEvent.SELECTED) {
                listener.onSelectionChanged(event.getSheet().getName());
            } else if (event.getId() == SheetEvent.TITLE_CHANGED) {
                listener.onTitleChanged(event.getSheet().getTitle());
            }
        }
        if (event instanceof SheetChangeEvent && ((SheetChangeEvent) event).getFocusComponent() != null) {
            SwingUtilities.invokeLater(new FocusRequester(this, (SheetChangeEvent) event));
        }
    }
}
