package com.torsalor.bistudio.model.format.data;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of one BIFormat: its key, type, value (a colour as packed ARGB) and default flag.
 */
public final class BIFormatData {
    @XmlAttribute
    public String formatKey;
    @XmlAttribute
    public String formatType;
    @XmlAttribute
    public Integer integer;
    @XmlAttribute
    public Boolean isDefault = Boolean.FALSE;
}
