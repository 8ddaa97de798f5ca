/*
 * Holds the workbook's sheets in one list and finds which of them use a given field.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.model.DataField;

import fuck.ReferenceSheet;

import java.util.ArrayList;
import java.util.List;

/** The sheets of the studio's workbook. */
public class Workbook {
    private final List<ReferenceSheet> sheets = new ArrayList<ReferenceSheet>();

    /**
     * The list itself is returned, so a caller that adds to it changes the workbook.
     */
    public List<ReferenceSheet> getSheets() {
        return sheets;
    }

    public List<ReferenceSheet> getSheetsUsing(DataField field) {
        // A fresh list, in sheet order, of the sheets that use the field; empty when none do.
        List<ReferenceSheet> using = new ArrayList<ReferenceSheet>();
        for (ReferenceSheet sheet : sheets) {
            if (sheet.uses(field)) {
                using.add(sheet);
            }
        }
        return using;
    }
}
