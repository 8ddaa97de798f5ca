/*
 * JAXB root element parameter, also nested inside a model field. It stores a parameter's data type
 * and current value as strings, the kind of allowable values it has, optional range and list data
 * elements and tooltip text.
 */
package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlRootElement(name="parameter")
public final class BIParameterFieldData
implements BIDataConstants {
    @XmlAttribute
    public String dataType;
    @XmlAttribute
    public String currentValue;
    @XmlAttribute
    public String allowableValueType;
    @XmlElement(name="rangeData")
    public RangeData rangeData;
    @XmlElement(name="listData")
    public ListData listData;
    @XmlElement
    public BITextModelData tooltipText;
}
