package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The fields a worksheet places on its marks (colour, shape, size, label, ...), by mark type, to
 * be applied to the chart model at once; or, once cleared, the marks that were taken off.
 */
public class MarkSet {
    private final Map<BIItemType, List<DataField>> fields = new EnumMap<BIItemType, List<DataField>>(BIItemType.class);
    private List<FieldMark> clearedMarks;

    public void add(BIItemType type, DataField field) {
        List<DataField> list = fields.get(type);
        if (list == null) {
            list = new ArrayList<DataField>();
            fields.put(type, list);
        }
        list.add(field);
    }

    /** The fields of the type, in the order added; empty when none. */
    public List<DataField> getFields(BIItemType type) {
        List<DataField> list = fields.get(type);
        return list == null ? Collections.<DataField>emptyList() : list;
    }

    /** The first field of the type, or null. */
    public DataField getFieldFor(BIItemType type) {
        List<DataField> list = getFields(type);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Marks the set as the marks taken off by a clear. */
    public void setClearedMarks(List<FieldMark> clearedMarks) {
        this.clearedMarks = clearedMarks;
    }

    public boolean isCleared() {
        return clearedMarks != null;
    }

    public List<FieldMark> getClearedMarks() {
        return clearedMarks;
    }
}
