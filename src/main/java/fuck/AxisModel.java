package fuck;

import com.torsalor.bistudio.model.BIDataModel.AxisLocation;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.format.AQPlainNumberFormatOptionEditor;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.bistudio.format.FormatUtil;
import com.torsalor.bistudio.model.PivotSheet;
import com.torsalor.bistudio.model.ReferenceDefinition;
import com.torsalor.bistudio.model.ReferenceInfo;
import com.torsalor.bistudio.refline.model.ReferenceType;

import org.apache.commons.math3.stat.regression.SimpleRegression;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The value axis of one of a chart's measures, as its context menu works on it: the range the axis
 * shows, its format and side, its trend line and its reference lines, bands and boxes (kept in the
 * host's ChartSettings). The context is the measure the menu was opened on.
 */
public class AxisModel implements ReferenceController {
    public static final String[] TREND_MODELS = {"Linear", "Logarithmic", "Exponential"};

    private final ChartHost host;
    private DataField field;

    public AxisModel(ChartHost host, DataField field) {
        this.host = host;
        this.field = field;
    }

    public Object getContext() {
        return field;
    }

    public void setContext(Object context) {
        if (context instanceof DataField) {
            field = (DataField) context;
        }
    }

    private ChartSettings settings() {
        return host.getSettings();
    }

    /** Commands run on a measure the chart draws, while no worksheet loads. */
    public boolean isActive() {
        return host != null && field != null && !host.isLoading() && host.getShelfModel().getChartFields().contains(field);
    }

    public boolean isEnabled() {
        return isActive();
    }

    //------------------------------------------------------------------------/
    // range, format and side

    public boolean hasAxisRange() {
        return getRangeMin() != null || getRangeMax() != null;
    }

    public boolean isAxisRangeFixed() {
        return settings().isRangeFixed(field);
    }

    public Float getRangeMin() {
        return settings().getRangeMin(field);
    }

    public Float getRangeMax() {
        return settings().getRangeMax(field);
    }

    /** An axis can change sides when the chart draws several measures. */
    public boolean hasAxisOption() {
        return host.getShelfModel().getChartFields().size() > 1;
    }

    public AxisLocation getAxisOption() {
        return settings().getAxisLocation(field);
    }

    public void setAxisOption(AxisLocation location) {
        settings().setAxisLocation(field, location);
    }

    /** The Edit Axis dialog: the range's start and end (empty: from the data) and whether it stays fixed. */
    public void editAxis() {
        JTextField start = new JTextField(getRangeMin() == null ? "" : String.valueOf(getRangeMin()));
        JTextField end = new JTextField(getRangeMax() == null ? "" : String.valueOf(getRangeMax()));
        JCheckBox fixed = new JCheckBox(Messages.get("BIAxisDialog.fixed", "Fixed range"), isAxisRangeFixed());
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        panel.add(new JLabel(Messages.get("BIAxisDialog.start", "Start:")));
        panel.add(start);
        panel.add(new JLabel(Messages.get("BIAxisDialog.end", "End:")));
        panel.add(end);
        panel.add(fixed);
        if (ask(panel, AxisMenu.EDIT_AXIS_TEXT)) {
            try {
                setRange(toFloat(start.getText()), toFloat(end.getText()), fixed.isSelected());
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(parent(), Messages.get("BIAxisDialog.invalid", "Not a number: {0}", e.getMessage()));
            }
        }
    }

    /** Sets the axis range (null ends follow the data) and whether Clear Axis Range may drop it. */
    public void setRange(Float min, Float max, boolean fixed) {
        settings().setRangeFixed(field, fixed);
        settings().setRange(field, min, max);
    }

    private static Float toFloat(String text) {
        return text.trim().isEmpty() ? null : Float.valueOf(text.trim());
    }

    public void clearAxisRange() {
        settings().setRange(field, null, null);
    }

    /** Asks for the number pattern (such as #,##0.00) the axis and the measure's values show with. */
    public void formatAxis() {
        Object pattern = JOptionPane.showInputDialog(parent(), Messages.get("BIAxisFormat.pattern", "Number format:"),
                AxisMenu.FORMAT_AXIS_TEXT, JOptionPane.PLAIN_MESSAGE, null, null, "#,##0.##");
        String error = pattern == null ? null : format(pattern.toString());
        if (error != null) {
            JOptionPane.showMessageDialog(parent(), error, AxisMenu.FORMAT_AXIS_TEXT, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Edits the measure's pattern as a custom number format option over it: a pattern its rule takes
     * becomes the format; else the rule's message is given back.
     */
    public String format(String pattern) {
        AQPlainNumberFormatOptionEditor option = new AQPlainNumberFormatOptionEditor(new PreferenceBase(field.getName()) {
            @Override
            public Object getValue() {
                return field.getFieldFormat() == null ? null : FormatUtil.getPattern(field.getFieldFormat().getFormat());
            }

            @Override
            public void setValue(Object value) {
                setFormat((String) value);
            }
        });
        option.setValue(pattern);
        if (!option.getValidationResult().isValid()) {
            return option.getValidationResult().getMessage();
        }
        option.apply();
        return null;
    }

    public void setFormat(String pattern) {
        FormatUtil.setFormat(host, field, new FieldFormat(null, new DecimalFormat(pattern)));
    }

    //------------------------------------------------------------------------/
    // trend lines

    public boolean supportsTrendLines() {
        return !settings().isTabular();
    }

    public boolean isTrendLinesShown() {
        return settings().getTrendModel(field) != null;
    }

    public void toggleTrendLines() {
        settings().setTrendModel(field, isTrendLinesShown() ? null : TREND_MODELS[0]);
    }

    /** Lets the user pick the model the trend line fits. */
    public void showTrendOptions() {
        JComboBox<String> models = new JComboBox<String>(TREND_MODELS);
        models.setSelectedItem(settings().getTrendModel(field));
        if (ask(models, AxisMenu.EDIT_TREND_LINES_TEXT)) {
            settings().setTrendModel(field, (String) models.getSelectedItem());
        }
    }

    public void showTrendDetails() {
        JOptionPane.showMessageDialog(parent(), describeTrend(), AxisMenu.DESCRIBE_TREND_MODEL_TEXT, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The trend model fitted by least squares to the measure's values along the groups of marks (x = 1, 2, ...):
     * its formula, R-squared and p-value. Logarithmic fits against ln x, exponential fits ln y (positive
     * values only).
     */
    public String describeTrend() {
        String model = settings().getTrendModel(field);
        SimpleRegression regression = fit(model, getGroupValues());
        if (regression.getN() < 3) {
            return Messages.get("BITrend.too.few", "Too few marks to fit a trend model.");
        }
        DecimalFormat format = new DecimalFormat("0.####");
        String slope = format.format(regression.getSlope());
        String intercept = format.format(regression.getIntercept());
        String formula = "Exponential".equals(model) ? "exp(" + slope + " * x + " + intercept + ")"
                : slope + " * " + ("Logarithmic".equals(model) ? "ln(x)" : "x") + " + " + intercept;
        return Messages.get("BITrend.model", "{0} trend model of {1}\n{1} = {2}\nR-Squared: {3}\np-value: {4}\nMarks: {5}",
                model, field.getDisplayName(), formula, format.format(regression.getRSquare()),
                format.format(regression.getSignificance()), regression.getN());
    }

    /** The trend line's value at each group of marks (x = 1, 2, ...), by the model fitted; null with no trend line. */
    public double[] getTrendValues() {
        String model = settings().getTrendModel(field);
        double[] values = getGroupValues();
        SimpleRegression regression = fit(model, values);
        if (model == null || regression.getN() < 2) {
            return null;
        }
        double[] line = new double[values.length];
        for (int i = 0; i < line.length; i++) {
            double y = regression.predict("Logarithmic".equals(model) ? Math.log(i + 1) : i + 1);
            line[i] = "Exponential".equals(model) ? Math.exp(y) : y;
        }
        return line;
    }

    /** Least squares over (x, y) = (1, 2, ... or their logarithms, the values or their logarithms for the model). */
    private static SimpleRegression fit(String model, double[] values) {
        SimpleRegression regression = new SimpleRegression();
        for (int i = 0; i < values.length; i++) {
            double x = "Logarithmic".equals(model) ? Math.log(i + 1) : i + 1;
            if (!Double.isNaN(values[i]) && (!"Exponential".equals(model) || values[i] > 0)) {
                regression.addData(x, "Exponential".equals(model) ? Math.log(values[i]) : values[i]);
            }
        }
        return regression;
    }

    /** Where each of the axis's references stands for the present values (a line one value, a band two...). */
    public List<double[]> getReferenceValues() {
        List<double[]> found = new ArrayList<double[]>();
        double[] values = getValues();
        for (ReferenceDefinition reference : settings().getReferences(field)) {
            found.add(reference.evaluate(values).getValues());
        }
        return found;
    }

    /** The measure's values, a value for each group of marks the chart draws (no totals, no blanks). */
    public double[] getValues() {
        return Arrays.stream(getGroupValues()).filter(value -> !Double.isNaN(value)).toArray();
    }

    /** The measure's value at each group of marks, in the chart's order; NaN where a group has none. */
    private double[] getGroupValues() {
        PivotSheet sheet = PivotTable.createSheet(host, host.getShelfModel().getGroupFields(), Collections.<DataField>emptyList(),
                Collections.singletonList(field));
        sheet.getRows().setGrandTotal(false);
        sheet.calculate();
        List<Double> found = new ArrayList<Double>();
        for (int row = 0; row < sheet.getRowCount(); row++) {
            Object value = sheet.getValueAt(row, 0);
            if (!(sheet.getRowKey(row) instanceof PivotSheet.Subtotal)) {
                found.add(value instanceof Number ? ((Number) value).doubleValue() : Double.NaN);
            }
        }
        return found.stream().mapToDouble(Double::doubleValue).toArray();
    }

    //------------------------------------------------------------------------/
    // reference lines, bands and boxes

    public boolean supportsReferenceLines() {
        return !settings().isTabular();
    }

    public boolean supportsReferenceBands() {
        return supportsReferenceLines();
    }

    public boolean hasReferences() {
        return !settings().getReferences(field).isEmpty();
    }

    public LinkedHashMap<ReferenceDefinition, ReferenceInfo> getLineReferences() {
        return getReferences(ReferenceType.Line);
    }

    public LinkedHashMap<ReferenceDefinition, ReferenceInfo> getBandReferences() {
        return getReferences(ReferenceType.Band);
    }

    public LinkedHashMap<ReferenceDefinition, ReferenceInfo> getBoxReferences() {
        return getReferences(ReferenceType.Box);
    }

    public LinkedHashMap<ReferenceDefinition, ReferenceInfo> getOtherReferences() {
        return getReferences(ReferenceType.Distribution);
    }

    /** The axis's references of the type, each with where it stands for the present values. */
    private LinkedHashMap<ReferenceDefinition, ReferenceInfo> getReferences(ReferenceType type) {
        LinkedHashMap<ReferenceDefinition, ReferenceInfo> found = new LinkedHashMap<ReferenceDefinition, ReferenceInfo>();
        double[] values = null;
        for (ReferenceDefinition reference : settings().getReferences(field)) {
            if (reference.getType() == type) {
                found.put(reference, reference.evaluate(values == null ? values = getValues() : values));
            }
        }
        return found;
    }

    public boolean groupsBoxes() {
        return true;
    }

    public String getReferenceDisplayName(ReferenceDefinition reference, ReferenceType type) {
        return reference.getName();
    }

    public void addReference() {
        editReference(null);
    }

    /** The reference dialog: the kind, and the value a line stands at or the two a band spans. */
    public void editReference(ReferenceDefinition reference) {
        JComboBox<ReferenceType> type = new JComboBox<ReferenceType>(ReferenceType.values());
        JComboBox<String> from = new JComboBox<String>(ReferenceDefinition.AGGREGATIONS);
        JComboBox<String> to = new JComboBox<String>(ReferenceDefinition.AGGREGATIONS);
        from.setEditable(true);
        to.setEditable(true);
        to.setSelectedIndex(3);
        if (reference != null) {
            type.setSelectedItem(reference.getType());
            from.setSelectedItem(reference.getFrom());
            to.setSelectedItem(reference.getTo());
        }
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        panel.add(new JLabel(Messages.get("BIReferenceDialog.type", "Kind:")));
        panel.add(type);
        panel.add(new JLabel(Messages.get("BIReferenceDialog.value", "Value (line, band start):")));
        panel.add(from);
        panel.add(new JLabel(Messages.get("BIReferenceDialog.to", "Band end:")));
        panel.add(to);
        if (ask(panel, Messages.get("BIReferenceDialog.title", "Reference Line, Band, or Box"))) {
            ReferenceDefinition made = new ReferenceDefinition((ReferenceType) type.getSelectedItem(), field,
                    String.valueOf(from.getSelectedItem()), String.valueOf(to.getSelectedItem()));
            try {
                made.evaluate(new double[] {0});
                settings().putReference(reference, made);
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(parent(), Messages.get("BIAxisDialog.invalid", "Not a number: {0}", e.getMessage()));
            }
        }
    }

    public void removeReference(ReferenceDefinition reference) {
        removeReferences(Collections.singletonList(reference));
    }

    public void removeReferences(List<ReferenceDefinition> references) {
        settings().removeReferenceLines(references);
    }

    //------------------------------------------------------------------------/

    private static Component parent() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    private static boolean ask(Component content, String title) {
        return JOptionPane.showConfirmDialog(parent(), content, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
    }
}
