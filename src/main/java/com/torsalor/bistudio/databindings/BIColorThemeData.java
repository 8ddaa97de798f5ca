package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a user colour theme: its colours as packed RGB, in order.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIColorThemeData
implements BIDataConstants {
    @XmlElement(name="color")
    public List<Integer> colors;
}
