package fuck;

import com.torsalor.bistudio.DataLabelTarget;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartOption;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import com.torsalor.bistudio.model.PivotSheet;
import com.torsalor.bistudio.model.SelectionItem;
import com.jogamp.opengl.GL;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.JPanel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * The worksheet's chart. The chart renderer is not rebuilt: this is a plain stand-in in Swing that
 * draws the host's active measures as bars, a group of bars for each group of the dimensions on
 * the shelves. Measures on Columns lay the bars across, measures on Rows stand them up. A right-click
 * shows the chart menus of what it falls on: a bar's Mark Label menu, a group label's dimension menu,
 * else the axis menu of the nearest measure. The measures' reference and trend lines are drawn over
 * the bars, and the groups a selection of marks leaves out lighter. It holds no GL drawable: getGL() is null, its canvas
 * (ViewCanvas) a plain stand-in too, so the GL label layers (ChartLabelLayer) have nothing to draw on.
 * The same legend, bars and group labels go to a PDF page through PdfGraphics (writePdf).
 */
public class ChartView extends JPanel implements PropertyChangeListener {
    private static final Color[] COLORS = {new Color(0x4E79A7), new Color(0xF28E2B), new Color(0xE15759), new Color(0x76B7B2), new Color(0x59A14F)};
    private static final int BAR = 18;
    private static final int GAP = 8;
    private static final int PAD = 10;
    private static final int LABEL = 120;

    private ChartHost model;
    private boolean prepared;
    private boolean across;
    private final List<String> labels = new ArrayList<String>();
    /** The row key of each group: the values of the group fields. */
    private final List<List<Object>> keys = new ArrayList<List<Object>>();
    private final List<DataField> fields = new ArrayList<DataField>();
    private final List<Double[]> values = new ArrayList<Double[]>();
    private final List<String> measures = new ArrayList<String>();
    private final ViewCanvas canvas = new ViewCanvas(this);
    private final Deque<ViewRect> viewports = new ArrayDeque<ViewRect>();
    private LabelTextRenderer textRenderer;

    public ChartView() {
        setBackground(Color.WHITE);
        MouseAdapter popup = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                mouseReleased(e);
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showMenu(e.getX(), e.getY());
                }
            }
        };
        addMouseListener(popup);
    }

    /** The host the chart draws. */
    public ChartHost getDocument() {
        return model;
    }

    public ChartHost getContext() {
        return model;
    }

    /** The GL the chart draws with: none, as this stand-in paints with Java 2D. */
    public GL getGL() {
        return null;
    }

    public ViewCanvas getCanvas() {
        return canvas;
    }

    /** The text renderer of the chart's labels, in the chart's font. */
    public LabelTextRenderer getTextRenderer() {
        if (textRenderer == null) {
            textRenderer = new LabelTextRenderer(getFont());
        }
        return textRenderer;
    }

    /** The room the group labels take. */
    public LabelMetrics getLabelMetrics() {
        if (!prepared) {
            prepare();
        }
        return new LabelMetrics(getFontMetrics(getFont()), labels);
    }

    /** Draws in the rectangle from now on, until restoreViewport gives back the one before. */
    public void applyViewport(GL gl, ViewRect viewport) {
        viewports.push(viewport);
    }

    public void restoreViewport() {
        viewports.poll();
    }

    public void setModel(ChartHost model) {
        this.model = model;
        prepared = false;
    }

    /** A change of the host draws the chart again from its data, as the grid pivots again. */
    public void propertyChange(PropertyChangeEvent e) {
        if (GridView.isShown(model, e.getPropertyName())) {
            redraw();
        }
    }

    /**
     * A command to the renderer, such as change-highlight. This stand-in draws no highlights:
     * each command draws the chart again from the host's data.
     */
    public void sendCommand(String command) {
        redraw();
    }

    private void redraw() {
        prepared = false;
        repaint();
    }

    /** Works the bars out from the host's data and draws them. */
    public void display() {
        prepare();
        repaint();
    }

    /** Whether the bars are worked out from the host's present data. */
    public boolean isPrepared() {
        return prepared;
    }

    /** The width the bars take: standing up, the width of their groups; laid across, the view's. */
    public float getPreferredChartWidth() {
        if (!prepared) {
            prepare();
        }
        return across ? getWidth() : 2 * PAD + labels.size() * band();
    }

    /** The room of a group of bars along the groups: standing up, wide enough for some of its label. */
    private int band() {
        return (across ? measures.size() * BAR : Math.max(measures.size() * BAR, LABEL / 2)) + GAP;
    }

    private void prepare() {
        labels.clear();
        keys.clear();
        values.clear();
        measures.clear();
        fields.clear();
        prepared = true;
        DataSourceModel shelves = model == null ? null : model.getShelfModel();
        List<DataField> drawn = shelves == null ? Collections.<DataField>emptyList() : shelves.getChartFields();
        if (drawn.isEmpty()) {
            return;
        }
        across = !Collections.disjoint(drawn, shelves.getColumnItems());
        fields.addAll(drawn);
        List<DataField> groups = shelves.getGroupFields();
        PivotSheet sheet = PivotTable.createSheet(model, groups, Collections.<DataField>emptyList(), drawn);
        sheet.getRows().setGrandTotal(false);
        sheet.calculate();
        for (int column = 0; column < sheet.getColumnCount(); column++) {
            measures.add(sheet.getMeasureLabel(column));
        }
        for (int row = 0; row < sheet.getRowCount(); row++) {
            List<Object> key = sheet.getRowKey(row);
            if (key instanceof PivotSheet.Subtotal) {
                continue;
            }
            StringBuilder label = new StringBuilder();
            for (int i = 0; key != null && i < key.size(); i++) {
                Object value = key.get(i);
                FieldFormat format = groups.get(i).getFieldFormat();
                label.append(label.length() > 0 ? ", " : "").append(value == null ? sheet.getNullString()
                        : format == null || format.getFormat() == null ? value : format.getFormat().format(value));
            }
            Double[] bars = new Double[measures.size()];
            for (int column = 0; column < bars.length; column++) {
                Object value = sheet.getValueAt(row, column);
                bars[column] = value instanceof Number ? ((Number) value).doubleValue() : null;
            }
            labels.add(label.toString());
            keys.add(key);
            values.add(bars);
        }
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        if (!prepared) {
            prepare();
        }
        if (measures.isEmpty()) {
            return;
        }
        FontMetrics fm = g.getFontMetrics();
        double[] scale = scale(fm);
        drawBars(new Pen() {
            public void fill(Color color, int x, int y, int width, int height) {
                g.setColor(color);
                g.fillRect(x, y, width, height);
            }

            public void text(Color color, String text, int x, int y) {
                g.setColor(color);
                g.drawString(text, x, y);
            }
        }, fm, scale);
        drawGuides((Graphics2D) g, (int) scale[0], (int) scale[1], scale[3], scale[4]);
    }

    /** What the legend, bars and group labels are drawn with: Java 2D on screen, PdfGraphics on a PDF page. */
    private interface Pen {
        void fill(Color color, int x, int y, int width, int height);

        void text(Color color, String text, int x, int y);
    }

    /** The legend, then each group's label and bars, in the view's coordinates (y downwards). */
    private void drawBars(Pen pen, FontMetrics fm, double[] scale) {
        int top = (int) scale[0];
        int length = (int) scale[1];
        int zero = (int) scale[2];
        double low = scale[3];
        double high = scale[4];
        for (int i = 0; i < measures.size(); i++) {
            int x = PAD + i * getWidth() / measures.size();
            pen.fill(measureColor(i), x, PAD, 10, 10);
            pen.text(getForeground(), measures.get(i), x + 14, PAD + fm.getAscent() - 2);
        }
        for (int group = 0; group < labels.size(); group++) {
            int start = (across ? top : 0) + PAD + group * band();
            if (across) {
                pen.text(getForeground(), clip(labels.get(group), fm, LABEL - PAD), PAD, start + (measures.size() * BAR + fm.getAscent()) / 2);
            } else {
                pen.text(getForeground(), clip(labels.get(group), fm, band() - GAP), start, getHeight() - LABEL + fm.getAscent());
            }
            for (int i = 0; i < measures.size(); i++) {
                Double value = values.get(group)[i];
                if (value == null) {
                    continue;
                }
                int end = (int) ((value - low) / (high - low) * length);
                int from = Math.min(zero, end);
                int size = Math.max(1, Math.abs(end - zero));
                Color color = barColor(group, i);
                color = isDimmed(group) ? new Color(color.getRed(), color.getGreen(), color.getBlue(), 60) : color;
                String text = labelShown(group, i) ? String.valueOf(value) : null;
                if (across) {
                    pen.fill(color, LABEL + PAD + from, start + i * BAR, size, BAR - 2);
                    if (text != null) {
                        pen.text(getForeground(), text, LABEL + PAD + Math.max(zero, end) + 2, start + i * BAR + fm.getAscent());
                    }
                } else {
                    pen.fill(color, start + i * BAR, getHeight() - LABEL - PAD - from - size, BAR - 2, size);
                    if (text != null) {
                        pen.text(getForeground(), text, start + i * BAR, getHeight() - LABEL - PAD - from - size - 2);
                    }
                }
            }
        }
    }

    /**
     * Writes the chart's legend, bars and group labels, as the view lays them out, to a one-page
     * PDF of the view's size, through PdfGraphics (PDF y runs upwards).
     */
    public void writePdf(File file) throws IOException {
        if (!prepared) {
            prepare();
        }
        final int height = getHeight();
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(getWidth(), height));
            document.addPage(page);
            final PdfGraphics pdf = new PdfGraphics(new PdfContext(document));
            try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                pdf.setContentStream(stream);
                pdf.setUnitScale(1f);
                pdf.addClipRect(0, 0, getWidth(), height, 0, 0, false);
                final GlyphMetrics text = pdf.getTextMeasurer();
                text.setFontSize(getFont().getSize2D());
                FontMetrics fm = getFontMetrics(getFont());
                if (!measures.isEmpty()) {
                    drawBars(new Pen() {
                        public void fill(Color color, int x, int y, int width, int size) {
                            pdf.drawRectangle(x, height - y - size, width, size, 0, PdfTextRenderer.toRgba(color, color.getAlpha() / 255f), true);
                        }

                        public void text(Color color, String label, int x, int y) {
                            text.begin3DRendering();
                            text.setColor(color);
                            text.draw3D(label, x, height - y, 0, 1);
                            text.end3DRendering();
                        }
                    }, fm, scale(fm));
                }
            }
            document.save(file);
        }
    }

    /** Whether the bar's value is written: its label is Always Show, or Automatic and the measure's labels are on. */
    private boolean labelShown(int group, int measure) {
        BIDataLabelFormat format = model.getSettings().getLabelModel().findFormat(measure, group);
        return format != null && format.getMarkType() == BIDataLabelFormat.MarkType.ALWAYS_SHOW
                || (format == null || format.getMarkType() == BIDataLabelFormat.MarkType.AUTOMATIC)
                && model.getSettings().isOptionSet(Collections.singletonList(fields.get(measure)), ChartOption.ShowDataLabels);
    }

    /** The bar's colour: that of its group's value of the colour field, else the measure's. */
    private Color barColor(int group, int measure) {
        int at = model.getShelfModel().getGroupFields().indexOf(model.getMarkModel().getColorField());
        Color mapped = at < 0 || at >= keys.get(group).size() ? null : model.getMarkModel().getColorLookup().get(keys.get(group).get(at));
        return mapped != null ? mapped : measureColor(measure);
    }

    /** The measure's colour: the one its colour settings (Measure Names) map it to, else the palette's. */
    private Color measureColor(int measure) {
        Color mapped = model.getMarkModel().getColorLookupFor(fields.get(measure)).get(fields.get(measure));
        return mapped != null ? mapped : COLORS[measure % COLORS.length];
    }

    /** Whether a selection of marks leaves the group out: its bars are drawn lighter. */
    private boolean isDimmed(int group) {
        List<Object> selected = model.getSettings().getSelection().getItems();
        List<DataField> groupFields = model.getShelfModel().getGroupFields();
        for (Object item : selected) {
            boolean same = item instanceof SelectionItem;
            for (int i = 0; same && i < groupFields.size() && i < keys.get(group).size(); i++) {
                same = Objects.equals(((SelectionItem) item).getValue(groupFields.get(i)), keys.get(group).get(i));
            }
            if (same) {
                return false;
            }
        }
        return !selected.isEmpty();
    }

    /**
     * The measures' reference lines (a dashed line a value, across the groups) and trend lines
     * (through the trend's value at each group), on the bars' value scale.
     */
    private void drawGuides(Graphics2D g, int top, int length, double low, double high) {
        int first = (across ? top : 0) + PAD;
        int last = first + labels.size() * band() - GAP;
        for (int i = 0; i < fields.size(); i++) {
            AxisModel axis = new AxisModel(model, fields.get(i));
            g.setColor(COLORS[i % COLORS.length].darker());
            g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {4f, 3f}, 0f));
            for (double[] reference : axis.getReferenceValues()) {
                for (double value : reference) {
                    int at = (int) ((value - low) / (high - low) * length);
                    if (across) {
                        g.drawLine(LABEL + PAD + at, first, LABEL + PAD + at, last);
                    } else {
                        g.drawLine(first, getHeight() - LABEL - PAD - at, last, getHeight() - LABEL - PAD - at);
                    }
                }
            }
            g.setStroke(new BasicStroke(1.5f));
            double[] trend = axis.getTrendValues();
            for (int group = 1; trend != null && group < trend.length && group < labels.size(); group++) {
                int[] from = guidePoint(first, group - 1, i, trend[group - 1], length, low, high);
                int[] to = guidePoint(first, group, i, trend[group], length, low, high);
                g.drawLine(from[0], from[1], to[0], to[1]);
            }
        }
    }

    /** Where a value of the measure's bar in the group lies: the middle of the bar, the value along it. */
    private int[] guidePoint(int first, int group, int measure, double value, int length, double low, double high) {
        int along = first + group * band() + measure * BAR + BAR / 2;
        int at = (int) ((value - low) / (high - low) * length);
        return across ? new int[] {LABEL + PAD + at, along} : new int[] {along, getHeight() - LABEL - PAD - at};
    }

    /** The top of the bars, the length of the value axis, where 0 lies on it, and the lowest and highest value. */
    private double[] scale(FontMetrics fm) {
        double low = 0;
        double high = 0;
        for (Double[] bars : values) {
            for (Double value : bars) {
                low = value == null ? low : Math.min(low, value);
                high = value == null ? high : Math.max(high, value);
            }
        }
        Float min = fields.isEmpty() ? null : model.getSettings().getRangeMin(fields.get(0));
        Float max = fields.isEmpty() ? null : model.getSettings().getRangeMax(fields.get(0));
        low = min != null ? min : low;
        high = max != null ? max : high;
        high = high == low ? low + 1 : high;
        int top = PAD + fm.getHeight();
        int length = (across ? getWidth() - LABEL : getHeight() - top - LABEL) - 2 * PAD;
        return new double[] {top, length, (int) (-low / (high - low) * length), low, high};
    }

    /**
     * What the point falls on: {group, measure, part}, part 0 the legend or value axis side, 1 a
     * bar, 2 a group's label; the group -1 off the groups, the measure the nearest one's index.
     */
    private int[] hit(int x, int y) {
        if (!prepared) {
            prepare();
        }
        double[] scale = scale(getFontMetrics(getFont()));
        if (measures.isEmpty() || y < scale[0]) {
            return new int[] {-1, measures.isEmpty() ? -1 : Math.min(measures.size() - 1, Math.max(0, x * measures.size() / Math.max(1, getWidth()))), 0};
        }
        int along = across ? y - (int) scale[0] - PAD : x - PAD;
        int group = along < 0 || along / band() >= labels.size() ? -1 : along / band();
        int measure = Math.min(measures.size() - 1, Math.max(0, along % band() / BAR));
        if (group >= 0 && (across ? x < LABEL : y > getHeight() - LABEL)) {
            return new int[] {group, measure, 2};
        }
        Double value = group < 0 || along % band() >= measures.size() * BAR ? null : values.get(group)[measure];
        if (value != null) {
            int end = (int) ((value - scale[3]) / (scale[4] - scale[3]) * scale[1]);
            int from = Math.min((int) scale[2], end);
            int to = from + Math.max(1, Math.abs(end - (int) scale[2]));
            int at = across ? x - LABEL - PAD : getHeight() - LABEL - PAD - y;
            if (at >= from && at <= to) {
                return new int[] {group, measure, 1};
            }
        }
        return new int[] {group, measure, 0};
    }

    /** The row key of the group of bars under the point (the values of the group fields); null off the groups. */
    public List<Object> getGroupKeyAt(int x, int y) {
        int[] hit = hit(x, y);
        return hit[0] < 0 ? null : keys.get(hit[0]);
    }

    /** The chart menu of what the point falls on (M's menus on the host). */
    private void showMenu(int x, int y) {
        int[] hit = hit(x, y);
        if (model == null || hit[1] < 0) {
            return;
        }
        if (hit[2] == 1) {
            new DataLabelMenu("Mark Label", new DataLabelTarget(model, hit[1], hit[0])).showPopup(this, x, y);
        } else if (hit[2] == 2) {
            new DimensionFieldMenu(model, FieldItem.of(model.getShelfModel().getGroupFields())).showPopup(this, x, y);
        } else {
            new AxisMenu(new AxisModel(model, fields.get(hit[1])), AxisMenu.EDIT_AXIS_TEXT).showPopup(this, x, y);
        }
    }

    private static String clip(String text, FontMetrics fm, int width) {
        String shown = text;
        while (shown.length() > 1 && fm.stringWidth(shown) > width) {
            shown = shown.substring(0, shown.length() - 1);
        }
        return shown;
    }
}
