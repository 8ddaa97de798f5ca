package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of the Measure Names field's styles: a user colour theme (used when dynamicTheme
 * is set) or a named one, and a user shape theme.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIMeasureNamesData
implements BIDataConstants {
    @XmlAttribute
    public boolean dynamicTheme;
    @XmlElement
    public BIColorThemeData theme;
    @XmlAttribute
    public String colorTheme;
    @XmlElement
    public BIShapeThemeData shapeTheme;
}
