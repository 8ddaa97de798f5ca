/*
 * Type-ahead search for the Top N field combo: each item is a KeyValue whose key is a DataField,
 * and matching uses that field's name.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;
import com.jidesoft.swing.ComboBoxSearchable;

import javax.swing.JComboBox;

import org.apache.commons.collections.KeyValue;

final class TopNFieldSearchable extends ComboBoxSearchable
{
    final TopNDialog dialog;
    
    TopNFieldSearchable(final TopNDialog dialog, final JComboBox list) {
        super(list);
        this.dialog = dialog;
    }
    
    protected final String convertElementToString(final Object o) {
        return ((DataField)((KeyValue)o).getKey()).getName();
    }
}
