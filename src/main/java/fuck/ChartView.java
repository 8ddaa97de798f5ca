package fuck;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import com.torsalor.bistudio.model.PivotSheet;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * The worksheet's chart. The chart renderer is not rebuilt: this is a plain stand-in in Swing that
 * draws the host's active measures as bars, a group of bars for each group of the dimensions on
 * the shelves. Measures on Columns lay the bars across, measures on Rows stand them up.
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
    private final List<Double[]> values = new ArrayList<Double[]>();
    private final List<String> measures = new ArrayList<String>();

    public ChartView() {
        setBackground(Color.WHITE);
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
        values.clear();
        measures.clear();
        prepared = true;
        DataSourceModel shelves = model == null ? null : model.getShelfModel();
        List<DataField> drawn = shelves == null ? Collections.<DataField>emptyList() : shelves.getChartFields();
        if (drawn.isEmpty()) {
            return;
        }
        across = !Collections.disjoint(drawn, shelves.getColumnItems());
        PivotSheet sheet = PivotTable.createSheet(model, shelves.getGroupFields(), Collections.<DataField>emptyList(), drawn);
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
            for (Object value : key == null ? Collections.emptyList() : key) {
                label.append(label.length() > 0 ? ", " : "").append(value == null ? sheet.getNullString() : value);
            }
            Double[] bars = new Double[measures.size()];
            for (int column = 0; column < bars.length; column++) {
                Object value = sheet.getValueAt(row, column);
                bars[column] = value instanceof Number ? ((Number) value).doubleValue() : null;
            }
            labels.add(label.toString());
            values.add(bars);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!prepared) {
            prepare();
        }
        if (measures.isEmpty()) {
            return;
        }
        FontMetrics fm = g.getFontMetrics();
        double low = 0;
        double high = 0;
        for (Double[] bars : values) {
            for (Double value : bars) {
                low = value == null ? low : Math.min(low, value);
                high = value == null ? high : Math.max(high, value);
            }
        }
        high = high == low ? low + 1 : high;
        int top = PAD + fm.getHeight();
        int length = (across ? getWidth() - LABEL : getHeight() - top - LABEL) - 2 * PAD;
        int zero = (int) (-low / (high - low) * length);
        for (int i = 0; i < measures.size(); i++) {
            int x = PAD + i * getWidth() / measures.size();
            g.setColor(COLORS[i % COLORS.length]);
            g.fillRect(x, PAD, 10, 10);
            g.setColor(getForeground());
            g.drawString(measures.get(i), x + 14, PAD + fm.getAscent() - 2);
        }
        for (int group = 0; group < labels.size(); group++) {
            int start = (across ? top : 0) + PAD + group * band();
            g.setColor(getForeground());
            if (across) {
                g.drawString(clip(labels.get(group), fm, LABEL - PAD), PAD, start + (measures.size() * BAR + fm.getAscent()) / 2);
            } else {
                g.drawString(clip(labels.get(group), fm, band() - GAP), start, getHeight() - LABEL + fm.getAscent());
            }
            for (int i = 0; i < measures.size(); i++) {
                Double value = values.get(group)[i];
                if (value == null) {
                    continue;
                }
                int end = (int) ((value - low) / (high - low) * length);
                int from = Math.min(zero, end);
                int size = Math.max(1, Math.abs(end - zero));
                g.setColor(COLORS[i % COLORS.length]);
                if (across) {
                    g.fillRect(LABEL + PAD + from, start + i * BAR, size, BAR - 2);
                } else {
                    g.fillRect(start + i * BAR, getHeight() - LABEL - PAD - from - size, BAR - 2, size);
                }
            }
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
