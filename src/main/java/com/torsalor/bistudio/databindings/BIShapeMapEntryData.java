package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One shape of a shape map, by its BIShape name, keyed by a field, the attribute wildcard, a
 * compound value or a value as text (dimensionValue being the older name of value).
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIShapeMapEntryData
implements BIDataConstants {
    @XmlAttribute
    public String shape;
    @XmlElement
    public BISelectionFieldData field;
    @XmlAttribute
    public Boolean isAttributeWildcard;
    @XmlElement
    public BICompoundValueData compoundValue;
    @XmlAttribute
    public String value;
    @XmlAttribute
    public String dimensionValue;
}
