package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of the range a parameter's value may take, as the parameter type writes values.
 */
public class RangeData implements BIDataConstants {
    @XmlAttribute
    public String minimum;
    @XmlAttribute
    public String maximum;
    @XmlAttribute
    public String step;
}
