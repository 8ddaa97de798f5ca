package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of a continuous measure's colour theme (ColorSpec.toBindingData/fromBindingData),
 * its start colour as packed ARGB.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIColorSpecData
implements BIDataConstants {
    @XmlAttribute
    public Integer startColor;
}
