/*
 * Drives the worksheet's export, save and open commands through real Swing dialogs and file
 * choosers, then reads the written files back. studio() builds a StudioWindow over a three-row
 * table. open(), choose() and the menu clicks start modal UI with invokeLater, find the window
 * once it shows, and act on it on the event thread. written() waits for the file before the CSV
 * lines, workbook cells, PDF text or reopened legend colours are checked. The quick-export options
 * are also checked in AppSettings, which they reach even when the export is cancelled.
 */
package com.torsalor.bistudio;

import static com.torsalor.bistudio.CsvExportDialogTest.all;
import static com.torsalor.bistudio.CsvExportDialogTest.button;
import static com.torsalor.bistudio.CsvExportDialogTest.find;
import static com.torsalor.bistudio.CsvExportDialogTest.showing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fuck.AppSettings;
import fuck.CalculatedTableModel;
import fuck.ColumnsShelf;
import fuck.DataSourceEvent;
import fuck.Delimiter;
import fuck.DimensionColumn;
import fuck.FieldLabel;
import fuck.QuoteIdentifier;
import fuck.RowsShelf;
import fuck.Worksheet;
import fuck.WorksheetPanel;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.FieldFactory;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The worksheet's export commands: Export Data... (CSV/text dialog), Export to Excel... (quick export) and Export to PDF... (the chart). */
class SheetExportTest {

    /**
     * Each test's file choosers write into this fresh temporary directory.
     */
    @TempDir
    Path dir;

    private static StudioWindow studio() throws Exception {
        // One-element holder so the event-thread lambda can hand the window back.
        StudioWindow[] window = new StudioWindow[1];
        // Row "b" has a null x, which exports as an empty CSV field or as "(null)" in the
        // workbook; "a<b" must come out unchanged in every format.
        DefaultTableModel rows = new DefaultTableModel(new Object[][]{{"a<b", 1, 2.5}, {"b", 2, null}, {"c", 3, 4.0}}, new Object[]{"name", "n", "x"});
        CalculatedTableModel model = new CalculatedTableModel(rows);
        // One DimensionColumn per source column 0..2, so the model exposes name, n and x.
        for (int i = 0; i < 3; i++) {
            model.addColumn(new DimensionColumn(rows, i));
        }
        // invokeAndWait returns only after the window has been built on the event thread.
        SwingUtilities.invokeAndWait(() -> window[0] = new StudioWindow(new DataSourceEvent(model)));
        return window[0];
    }

    /** Runs the window's export command and gives the dialog it opens. */
    private static JDialog open(StudioWindow window, boolean excel) throws Exception {
        // invokeLater, because the export dialog is modal and would block the caller until closed;
        // showing() then waits for a window of the class that matches the excel flag.
        SwingUtilities.invokeLater(() -> new SheetExportAction(window, excel).actionPerformed(null));
        return (JDialog) showing(w -> (excel ? ExcelExportDialog.class : CsvExportDialog.class).isInstance(w));
    }

    private void choose(String name) throws Exception {
        // The chooser sits inside its own dialog, so the showing JDialog that contains a
        // JFileChooser is found.
        JDialog chooserDialog = (JDialog) showing(w -> w instanceof JDialog && find((JDialog) w, JFileChooser.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            JFileChooser chooser = find(chooserDialog, JFileChooser.class);
            // A null name cancels; any other name is resolved in the temp directory and approved,
            // and the app adds the extension ("grid" becomes grid.txt or grid.xlsx, "chart"
            // becomes chart.pdf).
            if (name == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(dir.resolve(name).toFile());
                chooser.approveSelection();
            }
        });
    }

    private static File written(File file) throws InterruptedException {
        // Polls up to 100 × 50 ms = 5 s for the file, then sleeps 200 ms more so writing can
        // finish; the file is returned even if it never appeared.
        for (int i = 0; i < 100 && !file.exists(); i++) Thread.sleep(50);
        Thread.sleep(200);
        return file;
    }

    @Test
    void exportDataWritesTheWorksheetRowsWithTheChosenDelimiter() throws Exception {
        StudioWindow window = studio();
        JDialog dialog = open(window, false);
        SwingUtilities.invokeAndWait(() -> {
            List<JComboBox<?>> boxes = all(dialog, JComboBox.class);
            // Combo boxes are taken in dialog order: the first holds the delimiter, the second the
            // quoting.
            boxes.get(0).setSelectedItem(Delimiter.SEMICOLON);
            boxes.get(1).setSelectedItem(QuoteIdentifier.NONE);
            List<JCheckBox> checks = all(dialog, JCheckBox.class);
            checks.get(0).setSelected(true);
            checks.get(1).setSelected(false);
            checks.get(2).setSelected(false);
            checks.get(3).setSelected(false);
        });
        // Next... opens the modal chooser, so it is clicked with invokeLater.
        SwingUtilities.invokeLater(() -> button(dialog, "Next...").doClick());
        choose("grid");
        List<String> lines = Files.readAllLines(written(dir.resolve("grid.txt").toFile()).toPath(), StandardCharsets.UTF_8);
        // Semicolons separate the fields with no quoting, and the null x of row "b" becomes an
        // empty last field.
        assertEquals(List.of("name;n;x", "a<b;1;2.5", "b;2;", "c;3;4.0"), lines);
        SwingUtilities.invokeAndWait(window::dispose);
    }

    @Test
    void quickExportKeepsItsOptionsEvenWhenCancelledAndWritesAWorkbook() throws Exception {
        StudioWindow window = studio();
        JDialog dialog = open(window, true);
        SwingUtilities.invokeAndWait(() -> {
            List<JCheckBox> checks = all(dialog, JCheckBox.class);
            checks.get(0).setSelected(true);
            checks.get(1).setSelected(true);   // row count
            checks.get(2).setSelected(false);  // NULL stays empty
            checks.get(3).setSelected(false);
        });
        SwingUtilities.invokeLater(() -> button(dialog, "Export...").doClick());
        // Cancels the chooser. The dialog must stay open, yet its checkbox choices are already
        // stored under the saveResults.* keys.
        choose(null);
        // Gives the event thread time to handle the cancel before the checks.
        Thread.sleep(200);
        assertTrue(dialog.isShowing());
        assertTrue(AppSettings.getBoolean("saveResults.includerowcount", false));
        assertFalse(AppSettings.getBoolean("saveResults.setnulltonull", true));

        // Turning the third box on makes the null x come out as "(null)" in the workbook.
        SwingUtilities.invokeAndWait(() -> all(dialog, JCheckBox.class).get(2).setSelected(true));
        SwingUtilities.invokeLater(() -> button(dialog, "Export...").doClick());
        choose("grid");
        File book = written(dir.resolve("grid.xlsx").toFile());
        // A completed export disposes the dialog.
        assertFalse(dialog.isDisplayable());
        // The row-count column "#" comes first, numbered 1..3; cells() prefixes numeric cells with
        // "=", so "(null)" and the names are text cells.
        assertEquals(List.of(List.of("#", "name", "n", "x"), List.of("=1", "a<b", "=1", "=2.5"), List.of("=2", "b", "=2", "(null)"), List.of("=3", "c", "=3", "=4.0")), cells(book));
        SwingUtilities.invokeAndWait(window::dispose);
    }

    @Test
    void exportToPdfWritesTheChartsGroupLabelsOnOnePage() throws Exception {
        StudioWindow window = studio();
        JMenuItem[] pdf = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            FieldFactory fields = window.getDataSource().getFieldFactory();
            // Continuous turns n into a measure on Columns against the name groups on Rows.
            fields.getField("n").setMode(BIFieldMode.Continuous);
            WorksheetPanel panel = ((Worksheet) window.getActiveView()).getPanel();
            panel.getModel().getShelfModel().getRowItems().add(fields.getField("name"));
            panel.getModel().getShelfModel().getColumnItems().add(fields.getField("n"));
            panel.showChart();
            window.setVisible(true);
            // The item is looked up on the event thread and clicked later, because it opens a
            // modal chooser.
            pdf[0] = sheetItem(window, "Export to PDF...");
        });
        SwingUtilities.invokeLater(pdf[0]::doClick);
        choose("chart");
        try (PDDocument read = PDDocument.load(written(dir.resolve("chart.pdf").toFile()))) {
            // The chart fits on one page, and its text holds the group labels from name.
            assertEquals(1, read.getNumberOfPages());
            String text = new PDFTextStripper().getText(read);
            assertTrue(text.contains("a<b") && text.contains("c"), text);
        }
        SwingUtilities.invokeAndWait(window::dispose);
    }

    /** The Sheet menu's item of that text, as the menu shows it now. */
    private static JMenuItem sheetItem(StudioWindow window, String text) {
        // Uses the first menu of the bar and fires its first menu listener's menuSelected, so the
        // items are built as they would be when the menu opens; null entries are skipped.
        JMenu menu = window.getJMenuBar().getMenu(0);
        menu.getMenuListeners()[0].menuSelected(null);
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) return menu.getItem(i);
        }
        return null;
    }

    /** Whether the component, painted, shows the colour (RGB) anywhere. */
    private static boolean shows(Component c, int rgb) {
        // The component needs a non-zero size, since BufferedImage rejects a zero width or height;
        // it is painted off screen into this image.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        // The mask drops the alpha byte so only the RGB bits are compared.
        return Arrays.stream(image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth())).anyMatch(p -> (p & 0xffffff) == rgb);
    }

    @Test
    void openWorksheetShowsTheFilesMeasureNamesColoursInTheLegendAndOnTheBars() throws Exception {
        StudioWindow window = studio();
        WorksheetPanel[] saved = new WorksheetPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            // Adds a second worksheet; its panel is kept as the one that gets saved.
            saved[0] = window.addWorksheet().getPanel();
            FieldFactory fields = window.getDataSource().getFieldFactory();
            for (String measure : List.of("n", "x")) fields.getField(measure).setMode(BIFieldMode.Continuous);
            // Drops go through the shelf components as a drag would: name on Rows, and both
            // measures n and x on Columns, which gives a Measure Names legend.
            find(saved[0], RowsShelf.class).dropFields(List.of(new FieldLabel(fields.getField("name"))));
            find(saved[0], ColumnsShelf.class).dropFields(List.of(new FieldLabel(fields.getField("n")), new FieldLabel(fields.getField("x"))));
            saved[0].showChart();
            window.setVisible(true);
        });
        SwingUtilities.invokeLater(() -> sheetItem(window, "Save Worksheet...").doClick());
        choose("sheet");
        Path file = written(dir.resolve("sheet.xml").toFile()).toPath();
        // -881109 is the signed ARGB int of 0xf28e2b and -65536 that of 0xff0000, so the reopened
        // sheet should paint red where the saved one used 0xf28e2b.
        Files.writeString(file, Files.readString(file).replace("color=\"-881109\"", "color=\"-65536\""));
        SwingUtilities.invokeLater(() -> sheetItem(window, "Open Worksheet...").doClick());
        choose("sheet.xml");
        // Polls up to 5 s until the active view's panel is no longer the saved one, meaning the
        // opened worksheet took its place.
        for (int i = 0; i < 100 && ((Worksheet) window.getActiveView()).getPanel() == saved[0]; i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
            WorksheetPanel opened = ((Worksheet) window.getActiveView()).getPanel();
            // The chart is shown and the window validated so the legend has a size before it is
            // painted.
            opened.showChart();
            window.validate();
            Component legend = opened.getDeckManager().findLegend(ChartHost.MEASURE_NAMES);
            // The edited colour shows as red, the other measure keeps 0x4e79a7, and the replaced
            // colour is gone.
            assertTrue(shows(legend, 0xff0000) && shows(legend, 0x4e79a7) && !shows(legend, 0xf28e2b));
            assertTrue(shows(opened.getChartPanel(), 0xff0000));
            legend = saved[0].getDeckManager().findLegend(ChartHost.MEASURE_NAMES);
            // The sheet still in memory keeps its colour; the file edit only affected the reopened
            // copy.
            assertTrue(shows(legend, 0xf28e2b) && !shows(legend, 0xff0000));
            window.dispose();
        });
    }

    /** The workbook's first sheet, row by row: text cells as their text, number cells as "=" and the number. */
    private static List<List<String>> cells(File book) throws Exception {
        // An xlsx is a zip; its workbook and content-types entries must be present.
        try (ZipFile zip = new ZipFile(book)) {
            assertTrue(zip.getEntry("xl/workbook.xml") != null && zip.getEntry("[Content_Types].xml") != null);
            NodeList rows = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml"))).getElementsByTagName("row");
            List<List<String>> result = new ArrayList<>();
            for (int r = 0; r < rows.getLength(); r++) {
                List<String> row = new ArrayList<>();
                // getElementsByTagName searches all descendants of the row element for cells.
                NodeList cells = ((Element) rows.item(r)).getElementsByTagName("c");
                for (int c = 0; c < cells.getLength(); c++) {
                    Element cell = (Element) cells.item(c);
                    // Cells marked inlineStr are text; any other cell is treated as a number and
                    // prefixed with "=".
                    row.add(("inlineStr".equals(cell.getAttribute("t")) ? "" : "=") + cell.getTextContent());
                }
                result.add(row);
            }
            return result;
        }
    }
}
