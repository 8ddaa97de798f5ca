/*
 * Binding for one filter's saved settings: include and exclude flags, wildcard pattern, top and
 * bottom by-field options, scope and the apply-button choice are attributes, while the selected
 * values and any relative-date filter are nested elements. The class has no methods; its public
 * fields are set and read directly.
 */
package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIFilterData
implements BIDataConstants {
    @XmlAttribute
    public String factoryName;
    @XmlAttribute
    public Boolean all;
    @XmlAttribute
    public Boolean include;
    @XmlAttribute
    public Boolean includeAll;
    @XmlAttribute
    public Boolean includeAllWhenEmpty;
    @XmlAttribute
    public String wildcardType;
    @XmlAttribute
    public String pattern;
    @XmlAttribute
    public Boolean includeNull;
    @XmlElement(name="selectionData")
    public BIFilterValueData selectionData;
    @XmlAttribute
    public String byFieldType;
    @XmlAttribute
    public Integer byFieldNumber;
    @XmlAttribute
    public String byFieldSizeParameter;
    @XmlAttribute
    public Integer byFieldTopNumber;
    @XmlAttribute
    public Integer byFieldBottomNumber;
    @XmlAttribute
    public Integer byFieldAggregation;
    @XmlAttribute
    public String byFieldName;
    @XmlAttribute
    public Integer byFieldColumnIndex;
    @XmlAttribute
    public String filterOption;
    /**
     * Written as the XML attribute scope, so the name in the file differs from the field name.
     */
    @XmlAttribute(name="scope")
    public String sharedFilterType;
    @XmlElement(name="relativeDateFilter")
    public BIRelativeDateFilterData relativeFilterData;
    @XmlAttribute
    public Boolean showApplyButton;
}
