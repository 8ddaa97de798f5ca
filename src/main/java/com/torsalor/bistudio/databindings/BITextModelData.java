package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of rich text: the text and its encoded character and paragraph styles.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public class BITextModelData implements BIDataConstants {
    @XmlElement(name="text")
    public String _text;
    @XmlElement(name="styleAttributes")
    public String _styleAttributes;
    @XmlElement(name="paraAttributes")
    public String _paraAttributes;
}
