package com.torsalor.bistudio.model;

import com.torsalor.bistudio.refline.model.ReferenceType;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * A reference line, band, distribution or box on a measure's axis. A line stands at one value and a
 * band spans two: each an aggregation of the axis values (Average, Median, Minimum, Maximum, Sum)
 * or a constant number. A distribution marks the 20th to 80th percentiles; a box, the quartiles and
 * the ends.
 */
public final class ReferenceDefinition {
    public static final String[] AGGREGATIONS = {"Average", "Median", "Minimum", "Maximum", "Sum"};
    private static final double[] PERCENTILES = {20, 40, 60, 80};

    private final ReferenceType type;
    private final DataField field;
    private final String from;
    private final String to;

    public ReferenceDefinition(ReferenceType type, DataField field, String from, String to) {
        this.type = type;
        this.field = field;
        this.from = from;
        this.to = to;
    }

    public ReferenceType getType() {
        return type;
    }

    public DataField getField() {
        return field;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** What the reference marks, such as "Average" or "Minimum - Maximum". */
    public String getName() {
        switch (type) {
            case Line: return from;
            case Band: return from + " - " + to;
            case Distribution: return "20%, 40%, 60%, 80%";
            default: return "Quartiles";
        }
    }

    /** Where the reference stands for the axis values. */
    public ReferenceInfo evaluate(double[] values) {
        DescriptiveStatistics stats = new DescriptiveStatistics(values);
        switch (type) {
            case Line: return new ReferenceInfo(new double[] {value(from, stats)});
            case Band: return new ReferenceInfo(new double[] {value(from, stats), value(to, stats)});
            case Distribution:
                double[] found = new double[PERCENTILES.length];
                for (int i = 0; i < found.length; i++) {
                    found[i] = stats.getPercentile(PERCENTILES[i]);
                }
                return new ReferenceInfo(found);
            default:
                return new ReferenceInfo(new double[] {stats.getMin(), stats.getPercentile(25), stats.getPercentile(50),
                        stats.getPercentile(75), stats.getMax()});
        }
    }

    /** The aggregation of the values, or the constant the text gives (NaN on no values). */
    private static double value(String what, DescriptiveStatistics stats) {
        switch (what) {
            case "Average": return stats.getMean();
            case "Median": return stats.getPercentile(50);
            case "Minimum": return stats.getMin();
            case "Maximum": return stats.getMax();
            case "Sum": return stats.getSum();
            default: return Double.parseDouble(what);
        }
    }
}
