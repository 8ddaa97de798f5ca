package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a field placed on a shelf or a mark: its position on the shelf, its display name,
 * the field itself, its filter, running summary and, for fields saved with display parameters, its
 * properties and the hidden fields attached to it.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BISelectionFieldData
implements BIDataConstants {
    @XmlAttribute
    public int index;
    @XmlAttribute
    public String name;
    @XmlElement
    public BIModelFieldData field;
    @XmlElement
    public BIFilterData filterData;
    @XmlElement
    public BIRunningSummaryData runningSummaryData;
    @XmlElement
    public BIFieldPropertiesData fieldProperties;
    @XmlElement(name="hiddenField")
    public List<BIHiddenFieldData> hiddenFields;
}
