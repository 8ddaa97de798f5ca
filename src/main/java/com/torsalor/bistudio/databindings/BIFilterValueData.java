package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of the values a filter selects: their class, their text (dates as milliseconds in
 * the time zone named), compound values, and whether null is among them.
 */
public class BIFilterValueData implements BIDataConstants {
    @XmlAttribute
    public String valueClassName;
    @XmlAttribute
    public String timezone;
    @XmlAttribute
    public boolean hasNull;
    @XmlElement(name="value")
    public List<String> values;
    @XmlElement(name="compoundValue")
    public List<BICompoundValueData> compoundValues;
}
