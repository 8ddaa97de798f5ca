/*
 * Exercises the editors that a worksheet's legends open, on a live StudioWindow built before each
 * test from a three-row result where regions a, b and c have sales 10, 60 and 110. Each test takes
 * the worksheet's ChartHost, opens an editor from the first item of a LegendFrame's popup menu or
 * builds a legend directly, and then checks the host's settings, pixels painted into images, the
 * saved worksheet, or the StudioEvents a listener collects. Dialogs are found and clicked with
 * CsvExportDialogTest's helpers, and modal ones are opened with invokeLater so the test thread
 * stays free. The pipette test moves the real pointer with Robot and needs a display.
 */
package com.torsalor.bistudio;

import static com.torsalor.bistudio.CsvExportDialogTest.button;
import static com.torsalor.bistudio.CsvExportDialogTest.find;
import static com.torsalor.bistudio.CsvExportDialogTest.showing;
import static org.junit.jupiter.api.Assertions.*;

import com.jidesoft.swing.RangeSlider;
import com.torsalor.bistudio.marks.ColorLegendIcon;
import com.torsalor.bistudio.marks.ColorSpec;
import com.torsalor.bistudio.marks.LegendFrame;
import com.torsalor.bistudio.marks.LegendKind;
import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.marks.component.SizeEditorDialog;
import com.torsalor.bistudio.marks.component.SizeListPanel;
import com.torsalor.bistudio.marks.component.SizeRangeModel;
import com.torsalor.bistudio.model.BIShape;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ModelBase;

import fuck.BIUndoableEdit;
import fuck.DataSourceEvent;
import fuck.StudioEvent;
import fuck.ValueField;
import fuck.Worksheet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The marks editors a worksheet's legends open: colour legend and pipette, Edit Sizes, Edit Shapes. */
class MarksEditorsTest {
    private StudioWindow window;
    private ChartHost host;
    /**
     * Gathers every StudioEvent posted during a test; tests search it for a BIUndoableEdit to show
     * that an edit was posted.
     */
    private final List<StudioEvent> posted = new ArrayList<StudioEvent>();
    /**
     * Kept in a field so the very instance that was added can be removed after the test; writing
     * posted::add twice may give two distinct objects.
     */
    private final Consumer<StudioEvent> listener = posted::add;

    /** A query result: a region and its sales. */
    static final class Rows extends DefaultTableModel implements ModelBase {
        /**
         * Sales of 10, 60 and 110 give the minimum 10 and maximum 110 that the legend labels and
         * size ranges below are checked against.
         */
        Rows() {
            super(new Object[][] {{"a", 10.0}, {"b", 60.0}, {"c", 110.0}}, new Object[] {"region", "sales"});
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Reports sales as Double and region as String, so the worksheet sees sales as a
            // number column.
            return column == 1 ? Double.class : String.class;
        }
    }

    @BeforeEach
    void openWorksheet() throws Exception {
        // The window is built on the event thread; host is read afterwards on the test thread.
        SwingUtilities.invokeAndWait(() -> window = new StudioWindow(new DataSourceEvent(new Rows())));
        host = ((Worksheet) window.getActiveView()).getModel();
        // Added after the window opens, so events from opening it are not in posted.
        StudioEvent.addListener(listener);
    }

    @AfterEach
    void close() throws Exception {
        StudioEvent.removeListener(listener);
        SwingUtilities.invokeAndWait(window::dispose);
    }

    private DataField field(String name) {
        return host.getFieldFactory().getField(name);
    }

    /**
     * Finds the item now, on the calling thread, and returns only its click; legendItem uses
     * invokeAndWait, so it must be called from the test thread, and the returned Runnable can then
     * be queued with invokeLater.
     */
    private Runnable legendItemClick(LegendKind kind, DataField field) throws Exception {
        return legendItem(kind, field)::doClick;
    }

    /** The legend of the field, as the worksheet's deck layout shows it, and its popup's editor item. */
    private JMenuItem legendItem(LegendKind kind, DataField field) throws Exception {
        LegendFrame[] legend = new LegendFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            // The legend id is the kind and the field name joined by a colon, the same form as the
            // deck ids such as Color:region.
            legend[0] = new LegendFrame(kind + ":" + field.getName(), kind, field.getName());
            legend[0].showField(host, field);
        });
        // Takes the popup's first component as the editor item; the tests check its text.
        return (JMenuItem) legend[0].getComponentPopupMenu().getComponent(0);
    }

    @Test
    void theColourLegendShadesAMeasureFromItsColourDownToAPaleTint() throws Exception {
        DataField sales = field("sales");
        // Red is set on the field's own mark settings, the colour the measure's shading starts
        // from.
        sales.ensureMarkSettings()._color = Color.RED;
        host.getMarkModel().setColorField(null, sales);
        host.addHiddenField(sales);
        // Filled white first so unpainted pixels read as white instead of the image's initial
        // black.
        BufferedImage image = new BufferedImage(24, 120, BufferedImage.TYPE_INT_RGB);
        String[] labels = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            ColorLegendIcon legend = new ColorLegendIcon(host, sales, ColorSpec.createDefault(host, sales), 5, true);
            labels[0] = legend.getMaxLabel();
            labels[1] = legend.getMinLabel();
            JComponent bar = legend.createLabel();
            bar.setSize(24, 120);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 24, 120);
            bar.paint(g);
            g.dispose();
        });
        // Samples x 10 at y 2 near the top and y 117 near the bottom: the top must be close to
        // red, red above 200 and green below 80, and the bottom paler, its green at least 100
        // higher.
        Color top = new Color(image.getRGB(10, 2));
        Color bottom = new Color(image.getRGB(10, 117));
        assertTrue(top.getRed() > 200 && top.getGreen() < 80, "top " + top);
        assertTrue(bottom.getGreen() > top.getGreen() + 100, "bottom " + bottom);
        assertNotEquals(labels[0], labels[1]);
        // The top label belongs to the maximum 110 and the bottom one to the minimum 10.
        assertTrue(labels[0].contains("110") && labels[1].contains("10"), labels[0] + " / " + labels[1]);
    }

    @Test
    void editSizesFromTheSizeLegendKeepsTheSizeRangeChosenOnTheSlider() throws Exception {
        DataField sales = field("sales");
        JMenuItem item = legendItem(LegendKind.SizeLegend, sales);
        assertEquals("Edit Sizes...", item.getText());
        // invokeLater because the size editor is modal; showing then waits for it on the test
        // thread.
        SwingUtilities.invokeLater(item::doClick);
        SizeEditorDialog dialog = (SizeEditorDialog) showing(w -> w instanceof SizeEditorDialog);
        SwingUtilities.invokeAndWait(() -> {
            // Apply starts disabled and becomes enabled once the slider values change.
            assertFalse(button(dialog, "Apply").isEnabled());
            RangeSlider slider = find(dialog, RangeSlider.class);
            slider.setLowValue(5);
            slider.setHighValue(25);
            assertTrue(button(dialog, "Apply").isEnabled());
            button(dialog, "OK").doClick();
        });
        assertFalse(dialog.isShowing());
        // Slider ends 5 and 25 are stored as sizes 0.5 and 2.5, a tenth of the slider value; OK
        // closes the dialog and keeps them.
        assertEquals(0.5f, host.getSettings().getStartSize(sales), 1e-6);
        assertEquals(2.5f, host.getSettings().getEndSize(sales), 1e-6);
        assertTrue(posted.stream().anyMatch(e -> e instanceof BIUndoableEdit), "the edit is posted");
    }

    @Test
    void aSteppedLegendAcrossZeroMovesItsEndsSoThatZeroFallsOnAStepEdge() throws Exception {
        DataField sales = field("sales");
        host.addHiddenField(sales);
        ColorSpec[] specs = new ColorSpec[2];
        String[] max = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 2; i++) {
                // Both specs cover -30 to 70 from blue to orange and differ only in asking for
                // five steps (i = 0) or four (i = 1).
                specs[i] = ColorSpec.create(Color.BLUE, Color.ORANGE);
                specs[i].setStepped(true);
                specs[i].setMinValue(-30.0);
                specs[i].setMaxValue(70.0);
                max[i] = new ColorLegendIcon(host, sales, specs[i], i == 0 ? 5 : 4, false).getMaxLabel();
            }
        });
        // five steps of 20 already put 0 on an edge; four steps need steps of 30, up to 90
        assertEquals(20, specs[0].getStepSize(), 1e-9);
        assertTrue(max[0].contains("70"), max[0]);
        // Four steps of 30 starting at -30 give edges -30, 0, 30, 60 and 90, so zero falls on an
        // edge and the top label moves from 70 up to 90.
        assertEquals(30, specs[1].getStepSize(), 1e-9);
        assertTrue(max[1].contains("90"), max[1]);
    }

    @Test
    void theSizeEditorRefusesAMinimumAboveTheMaximumAndDefaultsUndoTheChanges() throws Exception {
        SwingUtilities.invokeLater(legendItemClick(LegendKind.SizeLegend, field("sales")));
        SizeEditorDialog dialog = (SizeEditorDialog) showing(w -> w instanceof SizeEditorDialog);
        SwingUtilities.invokeAndWait(() -> {
            // Clicking Minimum: turns on the custom minimum; the dialog's first ValueField is its
            // entry field.
            button(dialog, "Minimum:").doClick();
            ValueField minimum = CsvExportDialogTest.<ValueField>all(dialog, ValueField.class).get(0);
            // 500 lies above the data's maximum 110 and is refused, leaving the field at 10; 30
            // lies inside the range and is kept.
            minimum.setText("500");
            minimum.postActionEvent();
            assertEquals(10.0, minimum.getValue());
            minimum.setText("30");
            minimum.postActionEvent();
            assertEquals(30.0, minimum.getValue());
            assertTrue(button(dialog, "Apply").isEnabled());
            // Defaults clears the custom minimum and, with nothing left changed, disables Apply
            // again.
            button(dialog, "Defaults").doClick();
            assertFalse(button(dialog, "Minimum:").isSelected());
            assertFalse(button(dialog, "Apply").isEnabled());
            button(dialog, "Close").doClick();
        });
    }

    @Test
    void theSizeEditorShowsOneSampleLegendWhenTheValuesChange() throws Exception {
        DataField sales = field("sales");
        SizeRangeModel model = new SizeRangeModel();
        model.setMinValue(10.0);
        model.setMaxValue(110.0);
        SwingUtilities.invokeAndWait(() -> {
            // Child 1 of the panel's root holds the sample legends; exactly one must be there
            // before and after the maximum changes, so an update replaces the sample instead of
            // adding another.
            java.awt.Container root = (java.awt.Container) new SizeListPanel(host, sales, sales, model).getComponent();
            java.awt.Container samples = (java.awt.Container) root.getComponent(1);
            assertEquals(1, samples.getComponentCount());
            model.setMaxValue(210.0);
            assertEquals(1, samples.getComponentCount());
        });
    }

    @Test
    void sizesGrowFromZeroOrRunReversedAndKeepThatInTheWorkbook() {
        MarkSizeTheme theme = new MarkSizeTheme();
        theme.setRange(10, 110);
        theme.setFromZero(true);
        // With the 10 to 110 range counted from zero, 55 is half of 110, and 2.5 is halfway from 1
        // to 4.
        assertEquals(2.5f, theme.getSize(55.0, 1f, 1f, 4f), 1e-6);
        theme.setFromZero(false);
        theme.setReversed(true);
        // Reversed, the maximum 110 gets the smallest size, 1.
        assertEquals(1f, theme.getSize(110.0, 1f, 1f, 4f), 1e-6);
        theme.setFromZero(true);
        theme.setEndSize(2.5f);
        // A round trip through the binding data must keep from-zero, reversed and the end size.
        MarkSizeTheme read = MarkSizeTheme.fromBindingData(theme.toBindingData());
        assertTrue(read.isFromZero() && read.isReversed());
        assertEquals(2.5f, read.getEndSize());
    }

    @Test
    void editShapesAssignsThePaletteInTurnAndCtrlZOnTheWorksheetGivesTheShapesBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> window.setVisible(true));
        DataField region = field("region");
        // region is put on shape, so its legend is a shape legend with the values a, b and c.
        host.getMarkModel().setShapeField(null, region);
        JMenuItem item = legendItem(LegendKind.ShapeLegend, region);
        assertEquals("Edit Shapes...", item.getText());
        SwingUtilities.invokeLater(item::doClick);
        // showing waits for the modal chooser opened by the queued click.
        ShapeChooser chooser = (ShapeChooser) showing(w -> w instanceof ShapeChooser);
        SwingUtilities.invokeAndWait(() -> {
            button(chooser, "Assign Palette").doClick();
            button(chooser, "OK").doClick();
        });
        Map<Object, BIShape> shapes = host.getShapeSettings().getShapes(region);
        // Assign Palette hands out shapes in palette order: a gets a hollow circle, b a square, c
        // a plus.
        assertEquals(Map.of("a", BIShape.hollowCircle, "b", BIShape.square, "c", BIShape.plus), shapes);
        // the saved sheet holds the shapes
        assertEquals(3, ((Worksheet) window.getActiveView()).toWorksheetData().shapeMaps.get(0).entries.size());

        assertTrue(posted.stream().anyMatch(e -> e instanceof BIUndoableEdit));
        // Ctrl+Z through the worksheet's key binding undoes the edit and leaves no shapes; Ctrl+Y
        // then redoes it and restores the same map.
        SwingUtilities.invokeAndWait(() -> press(java.awt.event.KeyEvent.VK_Z));
        assertTrue(host.getShapeSettings().getShapes(region).isEmpty());
        SwingUtilities.invokeAndWait(() -> press(java.awt.event.KeyEvent.VK_Y));
        assertEquals(shapes, host.getShapeSettings().getShapes(region));
    }

    /** The worksheet's action for the key with Ctrl. */
    private void press(int key) {
        // Looks up the action bound to Ctrl plus the key in the panel's WHEN_IN_FOCUSED_WINDOW map
        // and runs it with a null event, so no focus or real key press is needed; a key without a
        // binding fails with a NullPointerException.
        javax.swing.JComponent panel = ((Worksheet) window.getActiveView()).getPanel();
        Object name = panel.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
                .get(javax.swing.KeyStroke.getKeyStroke(key, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        panel.getActionMap().get(name).actionPerformed(null);
    }

    @Test
    void theColourLegendsPipetteGivesTheMeasureTheColourUnderThePointer() throws Exception {
        DataField sales = field("sales");
        host.getMarkModel().setColorField(null, sales);
        host.addHiddenField(sales);
        JFrame[] frame = new JFrame[1];
        // A red panel fills the frame above the legend, giving the pipette a known colour to pick.
        JPanel red = new JPanel();
        red.setBackground(Color.RED);
        LegendFrame legend = new LegendFrame("Color:sales", LegendKind.ColorLegend, "sales");
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame();
            frame[0].add(red, BorderLayout.CENTER);
            frame[0].add(legend, BorderLayout.SOUTH);
            legend.showField(host, sales);
            frame[0].setBounds(100, 100, 200, 300);
            frame[0].setVisible(true);
        });
        // Waits for the frame to appear on screen before its position is read.
        Thread.sleep(500);
        Point corner = red.getLocationOnScreen();
        Robot robot = new Robot();
        // 100 right and 50 down from the red panel's corner lies inside it in a frame 200 wide.
        robot.mouseMove(corner.x + 100, corner.y + 50);
        JMenuItem item = (JMenuItem) legend.getComponentPopupMenu().getComponent(0);
        assertEquals("Pick Color From Screen...", item.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        // The pause lets the picker start before Robot presses Enter to take the colour under the
        // pointer.
        Thread.sleep(800);
        robot.keyPress(KeyEvent.VK_ENTER);
        robot.keyRelease(KeyEvent.VK_ENTER);
        Thread.sleep(500);
        // The measure's colour must then be pure red.
        assertEquals(new Color(255, 0, 0), sales.getSettings()._color);
        SwingUtilities.invokeAndWait(frame[0]::dispose);
    }

    /** The colours of the image's pixels. */
    private static java.util.Set<Color> painted(java.awt.Component c, int width, int height, java.util.function.Consumer<java.awt.Graphics> paint) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        paint.accept(g);
        g.dispose();
        java.util.Set<Color> colors = new java.util.HashSet<Color>();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                colors.add(new Color(image.getRGB(x, y)));
            }
        }
        return colors;
    }

    @Test
    void aDimensionOnColourGivesEachValueAColourThatTheLegendAndTheBarsShow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DataField region = field("region");
            // sales is made continuous and placed on columns and region on rows, so the chart
            // draws a bar for each region.
            field("sales").setMode(com.torsalor.bistudio.model.BIFieldMode.Continuous);
            host.getShelfModel().getRowItems().add(region);
            host.getShelfModel().getColumnItems().add(field("sales"));
            fuck.ModelTarget target = new fuck.ModelTarget(host);
            // region is bound to the hidden colour role inside ModelTarget.execute, which makes it
            // the colour field.
            target.execute(() -> target.bind(null, region, com.torsalor.bistudio.model.FieldRole.HIDDEN_COLOR_FIELD));
            Map<Object, Color> colors = host.getMarkModel().getColorLookup();
            // Three distinct colours, one for each of a, b and c.
            assertEquals(3, new java.util.HashSet<Color>(colors.values()).size());
            LegendFrame legend = new LegendFrame("Color:region", LegendKind.ColorLegend, "region");
            legend.showField(host, region);
            List<javax.swing.JLabel> labels = CsvExportDialogTest.all(legend, javax.swing.JLabel.class);
            assertEquals(3, labels.size());
            for (javax.swing.JLabel label : labels) {
                // Each legend label's icon, painted into 12×12 pixels, must contain the colour
                // that the lookup gives the label's text.
                assertTrue(painted(label, 12, 12, g -> label.getIcon().paintIcon(label, g, 0, 0)).contains(colors.get(label.getText())));
            }
            fuck.ChartView chart = ((Worksheet) window.getActiveView()).getPanel().getChartPanel();
            chart.setSize(400, 300);
            // Painting the 400×300 chart must produce all three colours.
            assertTrue(painted(chart, 400, 300, chart::paint).containsAll(colors.values()));
        });
    }
}
