package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A field whose value is one or more parts of a source field's value, the value being cut at a
 * separator. Its split parts are the indices of the parts it keeps.
 */
public class SplitField extends DataField {
    private String separator;
    private List<Integer> splitParts = new ArrayList<Integer>();

    public SplitField(String name, FieldFactory factory, String separator) {
        super(name, factory);
        setName(name);
        setValueClass(String.class);
        this.separator = separator;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public List<Integer> getSplitParts() {
        return splitParts;
    }

    public void setSplitParts(List<Integer> splitParts) {
        this.splitParts = new ArrayList<Integer>(splitParts);
    }
}
