package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a hidden mark: the code of its role (FieldRole.getKey) and its field.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIHiddenFieldData
implements BIDataConstants {
    @XmlAttribute
    public String type;
    @XmlElement
    public BISelectionFieldData field;
}
