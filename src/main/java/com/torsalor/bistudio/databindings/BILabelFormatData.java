/*
 * Binding for one data label's layout: its mark type, the mark it belongs to as a nested id
 * element, x and y shifts and a leader-line flag.
 */
package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public final class BILabelFormatData {
    @XmlAttribute
    public String markType;
    @XmlElement
    public BISelectionData id;
    @XmlAttribute
    public Float shiftX;
    @XmlAttribute
    public Float shiftY;
    @XmlAttribute
    public Boolean showLeaderLine;
}
