package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Workbook XML of an item placed on a dashboard (a worksheet, or a filter, legend or parameter
 * control of a field), written and read by the dashboard pane: its key, item type (none for a
 * worksheet), sheet and field names, whether it is disabled or hidden, and whether its title is.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public class BIDashboardObjectData implements BIDataConstants {
    @XmlAttribute
    public String key;
    @XmlAttribute
    public String type;
    @XmlAttribute
    public String sheet;
    @XmlAttribute
    public String field;
    @XmlAttribute
    public boolean disabled;
    @XmlAttribute
    public boolean hidden;
    @XmlAttribute
    public boolean titleHidden;
}
