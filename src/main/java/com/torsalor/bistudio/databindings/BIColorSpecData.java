package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of a continuous measure's colour theme (ColorSpec.toBindingData/fromBindingData):
 * its start and end colours as packed ARGB, its steps, whether it is reversed, and whether its
 * colours are automatic or the user's.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIColorSpecData
implements BIDataConstants {
    @XmlAttribute
    public Integer startColor;
    @XmlAttribute
    public Integer endColor;
    @XmlAttribute
    public Boolean stepped;
    @XmlAttribute
    public Integer steps;
    @XmlAttribute
    public Boolean reversed;
    @XmlAttribute
    public Boolean automatic;
    @XmlAttribute
    public Boolean userDefined;
}
