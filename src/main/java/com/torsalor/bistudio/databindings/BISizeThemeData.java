package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of a measure's size theme (MarkSizeTheme.toBindingData and fromBindingData): its
 * scale, start multiplier and the range ends the user fixed (absent when not fixed).
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BISizeThemeData
implements BIDataConstants {
    @XmlAttribute
    public boolean graduated;
    @XmlAttribute
    public boolean logarithmic;
    @XmlAttribute
    public float startSize;
    @XmlAttribute
    public Double minValue;
    @XmlAttribute
    public Double maxValue;
}
