/*
 * Saves and restores a pivot column header model as XML. createBindingData picks a type tag from
 * the model's concrete class, and for summary, running-summary and default headers it writes each
 * header value through writeValue. getValues reads the tag back and rebuilds the matching header,
 * wrapping the last value as a total for the two summary kinds. Compound values go in a separate
 * list with a tagged string placeholder left in values, and compoundValueIndex is the shared
 * cursor that matches placeholders to compound entries during a read.
 */
package com.torsalor.bistudio.databindings;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.filter.CompoundValueConverter;

import fuck.ColumnHeaderModel;
import fuck.DefaultPivotValues;
import fuck.DummyPivotValues;
import fuck.GrandTotalPivotValues;
import fuck.HiddenColumnHeader;
import fuck.PivotRunningTotalValue;
import fuck.PivotSpacerRow;
import fuck.PivotTableExpandableValue;
import fuck.PivotTotalValue;
import fuck.RunningTotalCalculator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public final class BIPivotValuesData
implements BIDataConstants {
    /**
     * These tags are written to the type attribute and compared in getValues, so changing one
     * stops data saved with the old tag from being recognized.
     */
    private static final String DUMMY_VALUES = "DummyValues";
    private static final String GRAND_TOTAL_VALUES = "GrandTotalValues";
    private static final String SUMMARY_VALUES = "SummaryValues";
    private static final String RUNNING_SUMMARY_VALUES = "RunningSummaryValues";
    private static final String DEFAULT_VALUES = "DefaultValues";
    private static final String COMPOUND_VALUE = "CompoundValue";
    @XmlAttribute
    public String type;
    @XmlAttribute
    public int summaryType;
    @XmlElement(name="value")
    public List<BIValue> values;
    @XmlElement(name="compoundValue")
    public List<BICompoundValueData> compoundValue;
    /**
     * Not public and not annotated, so JAXB's default access leaves it out of the XML; it only
     * tracks read progress.
     */
    int compoundValueIndex = 0;

    /**
     * The lists start empty so writeValue can append right away.
     */
    public BIPivotValuesData() {
        this.values = new ArrayList<BIValue>();
        this.compoundValue = new ArrayList<BICompoundValueData>();
    }

    /**
     * Checks run in order and the first matching class wins; a model matching none gets no type,
     * and getValues later returns null for it. Dummy and grand-total headers store only their tag.
     */
    public static BIPivotValuesData createBindingData(ColumnHeaderModel pivotValues) {
        if (pivotValues == null) {
            return null;
        }
        BIPivotValuesData pvd = new BIPivotValuesData();
        if (pivotValues instanceof DummyPivotValues) {
            pvd.type = DUMMY_VALUES;
        } else if (pivotValues instanceof GrandTotalPivotValues) {
            pvd.type = GRAND_TOTAL_VALUES;
        } else if (pivotValues instanceof HiddenColumnHeader) {
            pvd.type = SUMMARY_VALUES;
            pvd.summaryType = ((HiddenColumnHeader)pivotValues).getSummaryType();
            for (int i = 0; i < pivotValues.getValueCount(); ++i) {
                pvd.writeValue(pivotValues.getValueAt(i).getValue());
            }
        } else if (pivotValues instanceof PivotSpacerRow) {
            pvd.type = RUNNING_SUMMARY_VALUES;
            pvd.summaryType = ((PivotSpacerRow)pivotValues).getRunningSummaryType();
            for (int i = 0; i < pivotValues.getValueCount(); ++i) {
                pvd.writeValue(pivotValues.getValueAt(i).getValue());
            }
        } else if (pivotValues instanceof DefaultPivotValues) {
            pvd.type = DEFAULT_VALUES;
            for (int i = 0; i < pivotValues.getValueCount(); ++i) {
                pvd.writeValue(pivotValues.getValueAt(i).getValue());
            }
        }
        return pvd;
    }

    public final ColumnHeaderModel getValues() {
        // Reset so each call reads compound entries from the start; without it a second call would
        // skip or misalign them.
        this.compoundValueIndex = 0;
        if (DUMMY_VALUES.equals(this.type)) {
            return new DummyPivotValues();
        }
        if (GRAND_TOTAL_VALUES.equals(this.type)) {
            return new GrandTotalPivotValues();
        }
        if (SUMMARY_VALUES.equals(this.type)) {
            ArrayList<PivotTableExpandableValue> fields = new ArrayList<PivotTableExpandableValue>();
            int valueCount = this.values.size();
            for (int i = 0; i < valueCount; ++i) {
                PivotTableExpandableValue pve = this.getPivotTableExpandableValue(i);
                // Every value but the last is added as is, and the last is wrapped as a
                // PivotTotalValue with summaryType. With three values, the first two stay plain
                // and the third becomes the total; with none, the header is empty.
                if (i != valueCount - 1) {
                    fields.add(pve);
                    continue;
                }
                fields.add(new PivotTotalValue(pve, this.summaryType));
            }
            return new HiddenColumnHeader(fields);
        }
        if (RUNNING_SUMMARY_VALUES.equals(this.type)) {
            ArrayList<PivotTableExpandableValue> fields = new ArrayList<PivotTableExpandableValue>();
            int valueCount = this.values.size();
            for (int i = 0; i < valueCount; ++i) {
                PivotTableExpandableValue pve = this.getPivotTableExpandableValue(i);
                if (i != valueCount - 1) {
                    fields.add(pve);
                    continue;
                }
                fields.add(new PivotRunningTotalValue(pve, new RunningTotalCalculator()));
            }
            return new PivotSpacerRow(fields);
        }
        if (DEFAULT_VALUES.equals(this.type)) {
            ArrayList<PivotTableExpandableValue> fields = new ArrayList<PivotTableExpandableValue>();
            for (int i = 0; i < this.values.size(); ++i) {
                fields.add(this.getPivotTableExpandableValue(i));
            }
            return new DefaultPivotValues(fields);
        }
        return null;
    }

    private PivotTableExpandableValue getPivotTableExpandableValue(int index) {
        BIValue bv = this.values.get(index);
        // A placeholder takes the next compound entry in order; if the compound list is used up,
        // the placeholder's own text value is used instead.
        if (COMPOUND_VALUE.equals(bv.special) && this.compoundValueIndex < this.compoundValue.size()) {
            return new PivotTableExpandableValue(BIPivotValuesData.readValue(this.compoundValue.get(this.compoundValueIndex++)));
        }
        return new PivotTableExpandableValue(BIPivotValuesData.readValue(bv));
    }

    public final void writeValue(Object o) {
        // A compound value is split: its parts go to compoundValue, and a string copy tagged
        // CompoundValue holds its position in values, so both lists stay in step when read.
        if (o instanceof BICompoundValue) {
            BICompoundValueData compoundValueData = new BICompoundValueData();
            compoundValueData.values = CompoundValueConverter.toBIValues((BICompoundValue)o);
            this.compoundValue.add(compoundValueData);
            BIValue bv = BIValue.createBindingData(o.toString());
            bv.special = COMPOUND_VALUE;
            this.values.add(bv);
            return;
        }
        this.values.add(BIValue.createBindingData(o));
    }

    public static Object readValue(Object o) {
        // Accepts either a BICompoundValueData, rebuilt into a BICompoundValue, or a BIValue
        // unwrapped with getObject; null gives null and any other type fails with
        // ClassCastException.
        if (o != null && o instanceof BICompoundValueData) {
            List<?> values = CompoundValueConverter.readCompoundValues((BICompoundValueData)o);
            return new BICompoundValue(values.toArray());
        }
        return o != null ? ((BIValue)o).getObject() : null;
    }
}
