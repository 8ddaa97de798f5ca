/*
 * JAXB root element field, describing one data-model field on top of BIFieldData: title, role,
 * aggregation, sorting, calculated expression, parameter, format, geographic role, compound field
 * and manual-order data. The class holds only fields and no logic. Primitive int and boolean
 * fields are always written and read back as 0 or false when the attribute is missing, while boxed
 * fields such as sortBy are omitted when null.
 */
package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlRootElement(name="field")
public final class BIModelFieldData
extends BIFieldData
implements BIDataConstants {
    @XmlElement
    public BIValue aggParam;
    @XmlElement
    public BIValue grandTotalAggParam;
    @XmlAttribute
    public String title;
    @XmlAttribute
    public String role;
    @XmlAttribute
    public String mode;
    @XmlAttribute
    public int aggregation;
    @XmlAttribute
    public boolean converted;
    @XmlAttribute
    public String columnClassName;
    @XmlAttribute
    public String columnClassDefaultName;
    @XmlAttribute
    public String originalDataSourceFieldName;
    @XmlAttribute
    public int columnIndex;
    @XmlAttribute
    public int sortOrder;
    @XmlAttribute
    public Integer sortBy;
    @XmlAttribute
    public String sortByType;
    @XmlAttribute
    public Integer sortByOrder;
    @XmlAttribute
    public Integer sortByValueIndex;
    /**
     * Sort-by values use BIPivotValuesData, so a compound value is stored as a placeholder plus
     * separate compound data, as that class lays out.
     */
    @XmlElement(name="sortByValues")
    public BIPivotValuesData sortByValues;
    @XmlAttribute
    public String dateGrouping;
    @XmlAttribute
    public Boolean subtotalEnabled;
    @XmlAttribute
    public Integer totalsAggregationType;
    /**
     * Stored as child elements rather than attributes, which keeps line breaks in the text, since
     * XML parsers normalize whitespace in attribute values.
     */
    @XmlElement(name="expression")
    public String expression;
    @XmlElement(name="comment")
    public String comment;
    @XmlAttribute
    public Boolean validName;
    /**
     * With no XmlElement annotation, field access still binds this as an element named
     * userExpression, and the text passes through BICDATAAdapter when written and when read.
     */
    @XmlJavaTypeAdapter(value=BICDATAAdapter.class)
    public String userExpression;
    @XmlElement(name="parameter")
    public BIParameterFieldData parameterData;
    @XmlElement(name="format")
    public BIFieldFormatData format;
    @XmlAttribute
    public Boolean isAttribute;
    @XmlAttribute
    public Boolean domainCompletionEnabled;
    @XmlAttribute
    public Boolean calculatedAttribute;
    @XmlAttribute
    public Boolean hasRScriptFunctions;
    @XmlAttribute
    public boolean showMissingValues;
    @XmlAttribute
    public String geoRole;
    @XmlAttribute
    public String geoCountryCode;
    @XmlElement(name="compoundField")
    public BICompoundFieldData compoundField;
    @XmlElement(name="manualOrderedValues")
    public BIManualSortOrderData manualOrderedValues;
    @XmlAttribute
    public String sortByFieldName;
    @XmlAttribute
    public int sortByFieldColumnIndex;
    @XmlAttribute
    public int sortByFieldAggregationType;
    @XmlAttribute
    public String sortByHashString;
    @XmlAttribute
    public Boolean isCombineField;
}
