package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of a parameter shown on the worksheet's parameter shelf, by name.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIVisibleParameterShelfData
implements BIDataConstants {
    @XmlAttribute
    public String name;
}
