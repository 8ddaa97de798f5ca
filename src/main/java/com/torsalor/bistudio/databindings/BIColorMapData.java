package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a field's colours: the field, the class its entry values are parsed with, the
 * base colour as packed ARGB, one entry per value of a discrete field, or the colour theme of a
 * continuous measure.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIColorMapData
implements BIDataConstants {
    @XmlElement
    public BISelectionFieldData colorField;
    @XmlAttribute
    public String valueClassName;
    @XmlAttribute
    public Integer baseColor;
    @XmlElement(name="entry")
    public List<BIColorMapEntryData> entries;
    @XmlElement
    public BIColorSpecData measureColorThemePersistence;
}
