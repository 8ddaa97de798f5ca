package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of a measure's size theme (MarkSizeTheme.toBindingData and fromBindingData): its
 * scale, start and end multipliers, whether sizes grow from zero or run reversed, and the range
 * ends the user fixed (absent when not fixed).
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
    public float endSize = 4f;
    @XmlAttribute
    public boolean fromZero;
    @XmlAttribute
    public boolean reversed;
    @XmlAttribute
    public Double minValue;
    @XmlAttribute
    public Double maxValue;
}
