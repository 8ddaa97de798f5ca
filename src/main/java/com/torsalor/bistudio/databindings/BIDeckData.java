package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of a deck of the worksheet (a shelf frame, a filter or parameter deck, a legend):
 * its id, its bounds as "x,y,width,height" and whether it is shown.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIDeckData
implements BIDataConstants {
    @XmlAttribute
    public String id;
    @XmlAttribute
    public String bounds;
    @XmlAttribute
    public boolean show;
}
