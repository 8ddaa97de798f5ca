package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One colour of a colour map as packed ARGB, keyed by one of: a field, the grand total, the
 * attribute wildcard, a compound value, or a value as text (dimensionValue being the older name
 * of value).
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIColorMapEntryData
implements BIDataConstants {
    @XmlAttribute
    public Integer color;
    @XmlElement
    public BISelectionFieldData field;
    @XmlAttribute
    public Boolean isGrandTotal;
    @XmlAttribute
    public Boolean isAttributeWildcard;
    @XmlElement
    public BICompoundValueData compoundValue;
    @XmlAttribute
    public String value;
    @XmlAttribute
    public String dimensionValue;
}
