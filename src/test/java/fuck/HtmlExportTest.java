/*
 * Drives the worksheet grid's export and copy commands through live Swing windows, built on five
 * in-memory rows. sheet() builds a pivot worksheet on the event thread, and command() picks an
 * item from the row header's popup menu by its label. exportHtml() clicks Export, polls for the
 * file chooser, approves a name in the temporary directory and polls until report.html exists. The
 * tests then read the file or the clipboard and check cell order with indexOf. The heading and
 * cancel tests call HtmlExporter directly, and the last test calls HtmlUtils without any window.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ModelBase;
import com.torsalor.bistudio.util.HtmlUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The worksheet grid's Export to HTML... and Copy as Text (HtmlExporter's exportHtml and toTsv). */
class HtmlExportTest {

    /**
     * JUnit gives each test a fresh directory, so a report.html from one test is never read by
     * another.
     */
    @TempDir
    Path dir;

    /** Region / product / sales rows. */
    static final class Rows extends DefaultTableModel implements ModelBase {
        Rows() {
            // East/Pen occurs twice (10.0 and 1.0), so the grid's East/Pen cell is 11.0. Every
            // other region/product pair occurs once: East/Ink 5.0, West/Ink 7.0, West/Pen 20.0.
            super(new Object[][] {{"East", "Pen", 10.0}, {"West", "Pen", 20.0}, {"East", "Ink", 5.0}, {"West", "Ink", 7.0}, {"East", "Pen", 1.0}},
                    new Object[] {"region", "product", "sales"});
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Only column 2, sales, reports Double; region and product report String.
            return column == 2 ? Double.class : String.class;
        }
    }

    /** A worksheet on the rows: region on Rows, product and sales on Columns. */
    private static Worksheet sheet() throws Exception {
        // The one-element array carries the worksheet out of the lambda, and invokeAndWait
        // guarantees it is set before the return below.
        Worksheet[] sheet = new Worksheet[1];
        SwingUtilities.invokeAndWait(() -> {
            sheet[0] = new StudioWindow(new DataSourceEvent(new Rows())).addWorksheet();
            ChartHost host = sheet[0].getModel();
            host.getShelfModel().getRowItems().add(host.getFieldFactory().getField("region"));
            host.getShelfModel().getColumnItems().add(host.getFieldFactory().getField("product"));
            // Sales is made Continuous before it is shelved; the tests then expect its values as
            // summed cells under the product groups (East: Ink 5.0, Pen 11.0), not as headings.
            host.getFieldFactory().getField("sales").setMode(BIFieldMode.Continuous);
            host.getShelfModel().getColumnItems().add(host.getFieldFactory().getField("sales"));
            // Reapplying the shelves and refreshing the view lets the grid hold its groups before
            // any menu is built from it.
            host.reapply();
            sheet[0].getPanel().getPivotTable().refreshView();
        });
        return sheet[0];
    }

    /** The grid's row header menu, which ends with the export commands. */
    private static AbstractButton command(Worksheet sheet, String text) {
        // The popup is built at cell 0,0 of the header table. findFirst().get() throws
        // NoSuchElementException when no item carries the label.
        JPopupMenu menu = sheet.getPanel().getPivotTable().getPivotModel().headerTable.createPopupMenu(0, 0);
        return (AbstractButton) Arrays.stream(menu.getComponents()).filter(c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())).findFirst().get();
    }

    /**
     * Searches depth first and returns the first component of the type, or null. A component that
     * matches is returned without searching inside it.
     */
    private static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private File exportHtml(Worksheet sheet) throws Exception {
        AbstractButton export = command(sheet, "Export to HTML...");
        // The click is queued rather than awaited, so the test thread stays free to find and
        // answer the chooser while its dialog is open.
        SwingUtilities.invokeLater(export::doClick);
        JFileChooser chooser = null;
        // Polls up to 200 times at 50 ms, about 10 s, and keeps the first showing JDialog that
        // holds a JFileChooser; if none shows, shown is null below.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                chooser = chooser == null && w.isShowing() && w instanceof JDialog ? find((JDialog) w, JFileChooser.class) : chooser;
            }
        }
        // The effectively final copy is what the lambda may capture.
        JFileChooser shown = chooser;
        SwingUtilities.invokeAndWait(() -> {
            // The file is chosen as "report" without an extension; the test then waits for
            // report.html.
            shown.setSelectedFile(dir.resolve("report").toFile());
            shown.approveSelection();
        });
        File file = dir.resolve("report.html").toFile();
        // Waits up to about 5 s for the file to appear.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        // The empty task runs only after every event queued so far, so event-thread work of the
        // export has finished before the file is read.
        SwingUtilities.invokeAndWait(() -> { });
        return file;
    }

    @Test
    void exportToHtmlWritesTheGridsHeadingsAndCells() throws Exception {
        Worksheet sheet = sheet();
        String html = new String(Files.readAllBytes(exportHtml(sheet).toPath()), StandardCharsets.UTF_8);
        assertTrue(html.startsWith("<html>") && html.contains("<title>" + sheet.getSheetName() + " - "), html);
        // Each sorted heading cell ends with this ascending arrow span before its closing tag.
        String up = " <span title='Ascending order used in this column' class='sort'>&uarr;</span></td>";
        // the row field's name heads its column; the column field's groups head the data columns
        assertTrue(html.contains("class=\"textL bold brdR\" style='min-width:") && html.contains(">region" + up), html);
        assertTrue(html.contains(">Ink" + up) && html.contains(">Pen" + up), html);
        // a row a region: its header cell, then the sums of sales by product
        int east = html.indexOf(">East ");
        int west = html.indexOf(">West ");
        assertTrue(east > 0 && west > east, html);
        // Within the East row, Ink's 5.0 precedes Pen's 11.0 (10.0 + 1.0), and both come before
        // the West header.
        assertTrue(html.indexOf(">5.0</td>", east) < html.indexOf(">11.0</td>", east) && html.indexOf(">11.0</td>", east) < west, html);
        assertTrue(html.indexOf(">7.0</td>", west) < html.indexOf(">20.0</td>", west), html);
        // The file's last line ends with the platform's line separator.
        assertTrue(html.endsWith("</tbody></table></body></html>" + System.lineSeparator()), html);
    }

    @Test
    void copyAsTextPutsTheGridOnTheClipboardAsTabSeparatedRowsAndAsHtml() throws Exception {
        Worksheet sheet = sheet();
        // The click can be awaited here because Copy as Text opens no dialog.
        SwingUtilities.invokeAndWait(() -> command(sheet, "Copy as Text").doClick());
        String tsv = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // The first line holds the row field's name and the column groups; each region then gets
        // one line, with tab-separated values and every line ending in \n.
        assertEquals("region\tInk\tPen\nEast\t5.0\t11.0\nWest\t7.0\t20.0\n", tsv);
        // and as an HTML table, inline styled, for what pastes HTML
        String html = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(new DataFlavor("text/html;class=java.lang.String"));
        assertTrue(html.startsWith("<html>") && html.endsWith("</tbody></table></body></html>"), html);
        // The pasted HTML carries inline styles, and its cells have no sort arrow span, unlike the
        // exported file's.
        assertTrue(html.contains("font-weight: bold; min-width:") && html.contains(">region</td>"), html);
        int east = html.indexOf(">East</td>");
        assertTrue(east > 0 && html.indexOf(">5.0</td>", east) < html.indexOf(">11.0</td>", east) && html.indexOf(">11.0</td>", east) < html.indexOf(">West</td>"), html);
    }

    @Test
    void aRowFieldSortedDescendingIsMarkedSoAndItsGroupsComeInThatOrder() throws Exception {
        Worksheet sheet = sheet();
        SwingUtilities.invokeAndWait(() -> {
            // Sort Descending, taken from the same header popup, reorders the region groups: the
            // export then puts West before East and marks West with the descending arrow.
            JPopupMenu menu = sheet.getPanel().getPivotTable().getPivotModel().headerTable.createPopupMenu(0, 0);
            Arrays.stream(menu.getComponents()).filter(c -> c instanceof AbstractButton && "Sort Descending".equals(((AbstractButton) c).getText()))
                    .map(c -> (AbstractButton) c).findFirst().get().doClick();
        });
        String html = new String(Files.readAllBytes(exportHtml(sheet).toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains(">West <span title='Descending order used in this row' class='sort'>&darr;</span></td>"), html);
        assertTrue(html.indexOf(">West ") < html.indexOf(">East "), html);
    }

    @Test
    void theHeadingIsWrittenParagraphByParagraphInItsFontsAndAlignment() throws Exception {
        Worksheet sheet = sheet();
        SwingUtilities.invokeAndWait(() -> {
            JTextPane title = (JTextPane) sheet.getPanel().getTitleBox().getComponent();
            // Two paragraphs: "Sales" at offsets 0-4, the newline at 5, "by <region>" from offset
            // 6.
            title.setText("Sales\nby <region>");
            SimpleAttributeSet bold = new SimpleAttributeSet();
            StyleConstants.setBold(bold, true);
            // Bolds offsets 0-4, exactly "Sales"; false merges with the existing attributes
            // instead of replacing them.
            title.getStyledDocument().setCharacterAttributes(0, 5, bold, false);
            SimpleAttributeSet right = new SimpleAttributeSet();
            StyleConstants.setAlignment(right, StyleConstants.ALIGN_RIGHT);
            // Offsets 6-8 lie only in the second paragraph, so only that paragraph becomes
            // right-aligned.
            title.getStyledDocument().setParagraphAttributes(6, 3, right, false);
        });
        // buildHeadingHtml needs no file or chooser, so the exporter is built directly on the
        // worksheet panel.
        String heading = new HtmlExporter(new ReportView(sheet.getPanel()), "S", true, new CancellationToken()).buildHeadingHtml();
        // Splitting on "<pre " yields the text before the first paragraph plus one piece per
        // paragraph, so 3 pieces means 2 paragraphs.
        String[] paragraphs = heading.split("<pre ");
        assertEquals(3, paragraphs.length, heading);
        assertTrue(paragraphs[1].startsWith("style= \"text-align:left;"), heading);
        assertTrue(paragraphs[1].contains("font-weight:bold;") && paragraphs[1].contains(">Sales</span>"), heading);
        assertTrue(paragraphs[2].startsWith("style= \"text-align:right;"), heading);
        // The angle brackets of the title text come out escaped.
        assertTrue(paragraphs[2].contains("font-weight:normal;") && paragraphs[2].contains(">by &lt;region&gt;</span>"), heading);
    }

    @Test
    void aCanceledExportLeavesNoFile() throws Exception {
        Worksheet sheet = sheet();
        CancellationToken token = new CancellationToken();
        // The token is cancelled before exportHtml runs, and the target file must then not exist.
        token.cancel();
        File file = dir.resolve("gone.html").toFile();
        new HtmlExporter(new ReportView(sheet.getPanel()), "S", false, token).exportHtml(file);
        assertFalse(file.exists());
    }

    @Test
    void cellTextWrapsAtSpacesAndEndsInAnEllipsisWhereTheCellIsFull() {
        // The default label font's metrics measure the widths that wrapLines compares against.
        FontMetrics metrics = new JLabel().getFontMetrics(new JLabel().getFont());
        // The width fits exactly "alpha beta", so the break falls before "gamma".
        int width = metrics.stringWidth("alpha beta");
        // Ten lines of height hold the whole text, so it wraps into two lines without an ellipsis.
        assertEquals(Arrays.asList("alpha beta", "gamma"), HtmlUtils.wrapLines(metrics, "alpha beta gamma", width, 10 * metrics.getHeight()));
        // Only two lines fit, so the second line ends "gamma..." and the remaining words are
        // dropped.
        assertEquals(Arrays.asList("alpha beta", "gamma..."), HtmlUtils.wrapLines(metrics, "alpha beta gamma delta epsilon zeta", width, 2 * metrics.getHeight()));
        // With zero width and height, this one-line text comes back unchanged as a single line.
        assertEquals(Arrays.asList("alpha beta"), HtmlUtils.wrapLines(metrics, "alpha beta", 0, 0));
        // toHtml escapes <, >, & and the double quote.
        assertEquals("a &lt;b&gt; &amp; &quot;c&quot;", HtmlUtils.toHtml("a <b> & \"c\""));
    }
}
