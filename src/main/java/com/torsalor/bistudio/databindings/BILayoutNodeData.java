package com.torsalor.bistudio.databindings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of one node of a deck or dashboard layout, written and read by LayoutSerializer:
 * its kind (column, row or item), the key of an item, and its children in order.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public class BILayoutNodeData implements BIDataConstants {
    @XmlAttribute
    public int kind;
    @XmlAttribute
    public String key;
    @XmlElement(name="node")
    public List<BILayoutNodeData> children = new ArrayList<>();
}
