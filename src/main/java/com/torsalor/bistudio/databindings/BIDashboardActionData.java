package com.torsalor.bistudio.databindings;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a dashboard action: its name, type, trigger and clear behaviour, its source and
 * target worksheets, the last filter of each target as "target:filter" and the last source.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIDashboardActionData
implements BIDataConstants {
    @XmlAttribute
    public String name;
    @XmlAttribute
    public String type;
    @XmlElement(name="source")
    public Set<String> sources;
    @XmlElement(name="target")
    public Set<String> targets;
    @XmlAttribute
    public String trigger;
    @XmlAttribute
    public String onClear;
    @XmlElement(name="lastFilter")
    public Set<String> lastFiltersMap;
    @XmlAttribute
    public String lastSourceWorksheet;
}
