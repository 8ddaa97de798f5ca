package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a field's shapes: the field, the class its entry values are parsed with (the
 * field's own class when absent) and one entry per value.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIShapeMapData
implements BIDataConstants {
    @XmlElement
    public BISelectionFieldData shapeField;
    @XmlAttribute
    public String valueClassName;
    @XmlElement(name="entry")
    public List<BIShapeMapEntryData> entries;
}
