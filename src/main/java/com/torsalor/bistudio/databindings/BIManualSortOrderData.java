/*
 * Stores a manual sort order as repeated value strings plus compound values, the values' class
 * name and two int index attributes; both lists stay null until assigned.
 */
package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public final class BIManualSortOrderData
implements BIDataConstants {
    @XmlAttribute
    public int nullValueIndex;
    @XmlAttribute
    public int attrValueIndex;
    @XmlAttribute
    public String valueClassName;
    @XmlElement(name="value")
    public List<String> values;
    @XmlElement(name="compoundValue")
    public List<BICompoundValueData> compoundValues;
}
