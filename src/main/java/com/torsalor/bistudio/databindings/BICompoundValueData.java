package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a compound value: the values of its sub-fields, nested compounds among them.
 */
public class BICompoundValueData extends BIValue {
    @XmlElement(name="value")
    public List<BIValue> values;
}
