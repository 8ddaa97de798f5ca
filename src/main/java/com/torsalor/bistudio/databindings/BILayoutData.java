package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a worksheet's deck layout, the tree LayoutSerializer writes from and rebuilds
 * into the layout manager's root node.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BILayoutData
implements BIDataConstants {
    @XmlElement
    public BILayoutNodeData root;
}
