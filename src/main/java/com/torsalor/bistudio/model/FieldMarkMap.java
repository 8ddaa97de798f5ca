package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.commons.collections.Predicate;

/**
 * A chart's marks by the measure they are attached to (null: the whole chart), each measure's in
 * deck order. Work queued on the map (enqueue) runs on the event thread after the current change.
 */
public class FieldMarkMap {
    private final Map<DataField, List<FieldMark>> marks = new LinkedHashMap<DataField, List<FieldMark>>();

    /** Every mark, the chart's first. */
    public List<FieldMark> values() {
        List<FieldMark> all = new ArrayList<FieldMark>(getMarks(null));
        for (Map.Entry<DataField, List<FieldMark>> entry : marks.entrySet()) {
            if (entry.getKey() != null) {
                all.addAll(entry.getValue());
            }
        }
        return all;
    }

    public boolean isEmpty() {
        return values().isEmpty();
    }

    public void clear() {
        marks.clear();
    }

    /** The measures that have marks of their own. */
    public List<DataField> getFields() {
        List<DataField> fields = new ArrayList<DataField>();
        for (DataField field : marks.keySet()) {
            if (field != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    public List<DataField> getFieldKeys() {
        return getFields();
    }

    /** The target's marks (a copy), in deck order. */
    public List<FieldMark> getMarks(DataField target) {
        List<FieldMark> list = marks.get(target);
        return list == null ? new ArrayList<FieldMark>() : new ArrayList<FieldMark>(list);
    }

    public List<FieldMark> getMarksFor(DataField target) {
        return getMarks(target);
    }

    public List<FieldMark> marksFor(DataField target) {
        return getMarks(target);
    }

    public List<FieldMark> getMarksForField(DataField target) {
        return getMarks(target);
    }

    /** The target's marks in the role. */
    public List<FieldMark> getMarks(DataField target, FieldRole role) {
        List<FieldMark> list = new ArrayList<FieldMark>();
        for (FieldMark mark : getMarks(target)) {
            if (mark.getRole() == role) {
                list.add(mark);
            }
        }
        return list;
    }

    public List<FieldMark> getMarksOf(DataField target, FieldRole role) {
        return getMarks(target, role);
    }

    public List<FieldMark> getMarksForRole(DataField target, FieldRole role) {
        return getMarks(target, role);
    }

    /** The target's marks in the role; null when it has none (its callers take the first mark of a non-null list). */
    public List<FieldMark> getMarksByRole(DataField target, FieldRole role) {
        List<FieldMark> marks = getMarks(target, role);
        return marks.isEmpty() ? null : marks;
    }

    public List<FieldMark> find(DataField target, FieldRole role) {
        return getMarks(target, role);
    }

    public FieldMark getAt(DataField target, int index) {
        return getMarks(target).get(index);
    }

    /** The target's mark of the field (the same field or a copy of it) in the role, or null. */
    public FieldMark find(DataField target, DataField field, FieldRole role) {
        for (FieldMark mark : getMarks(target, role)) {
            if (field.isSameAs(mark.getField())) {
                return mark;
            }
        }
        return null;
    }

    public FieldMark findMark(DataField target, DataField field, FieldRole role) {
        return find(target, field, role);
    }

    public FieldMark findMarkFor(DataField target, DataField field, FieldRole role) {
        return find(target, field, role);
    }

    /** The target's mark of the field in any role, or null. */
    public FieldMark findByPair(DataField target, DataField field) {
        for (FieldMark mark : getMarks(target)) {
            if (field.isSameAs(mark.getField())) {
                return mark;
            }
        }
        return null;
    }

    /** The mark of this very field, on any measure, or null. */
    public FieldMark findByField(DataField field) {
        for (FieldMark mark : values()) {
            if (mark.getField() == field) {
                return mark;
            }
        }
        return null;
    }

    public FieldMark findMarkByField(DataField field) {
        return findByField(field);
    }

    /** The mark's place among its measure's marks; -1 when it is not in the map. */
    public int indexOf(FieldMark mark) {
        return getMarks(mark.getOwner()).indexOf(mark);
    }

    public int indexOfMark(FieldMark mark) {
        return indexOf(mark);
    }

    /** The place of the field's mark among its measure's marks; -1 when it has none. */
    public int positionOf(DataField field) {
        FieldMark mark = findByField(field);
        return mark == null ? -1 : indexOf(mark);
    }

    /** Adds the mark to the target's marks unless it is there. */
    public void addMark(DataField target, FieldMark mark) {
        List<FieldMark> list = listOf(target);
        if (!list.contains(mark)) {
            list.add(mark);
        }
    }

    /** Puts the mark at the index among the target's marks; -1 puts it last. */
    public void insertMark(DataField target, FieldMark mark, int index) {
        List<FieldMark> list = listOf(target);
        list.remove(mark);
        list.add(index < 0 || index > list.size() ? list.size() : index, mark);
    }

    /** Takes the mark off its owner's marks; an owner left with none leaves the map. */
    public void remove(FieldMark mark) {
        List<FieldMark> list = marks.get(mark.getOwner());
        if (list != null && list.remove(mark) && list.isEmpty()) {
            marks.remove(mark.getOwner());
        }
    }

    private List<FieldMark> listOf(DataField target) {
        List<FieldMark> list = marks.get(target);
        if (list == null) {
            list = new ArrayList<FieldMark>();
            marks.put(target, list);
        }
        return list;
    }

    /** Evaluates the predicate on every mark. */
    public void apply(Predicate predicate) {
        for (FieldMark mark : values()) {
            predicate.evaluate(mark);
        }
    }

    /** How many marks the predicate accepts. */
    public int count(Predicate predicate) {
        int count = 0;
        for (FieldMark mark : values()) {
            if (predicate.evaluate(mark)) {
                count++;
            }
        }
        return count;
    }

    /** Runs the work, or applies the predicate to every mark, on the event thread later. */
    public void enqueue(final Object work) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (work instanceof Predicate) {
                    apply((Predicate) work);
                } else {
                    ((Runnable) work).run();
                }
            }
        });
    }
}
