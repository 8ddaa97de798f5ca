package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a user shape theme: its BIShape names, in order.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIShapeThemeData
implements BIDataConstants {
    @XmlElement(name="shape")
    public List<String> shapes;
}
