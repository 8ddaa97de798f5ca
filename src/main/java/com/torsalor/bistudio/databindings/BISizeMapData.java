package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a field's sizes: the field and, for a continuous measure, its size theme.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BISizeMapData
implements BIDataConstants {
    @XmlElement
    public BISelectionFieldData sizeField;
    @XmlElement
    public BISizeThemeData sizeThemeForMeasureData;
}
