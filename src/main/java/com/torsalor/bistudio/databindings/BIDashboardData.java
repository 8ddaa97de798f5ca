package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a dashboard: title visibility, the selected worksheet and panel, its items,
 * supporting objects, filter actions and layout, the highlight sharing flags (absent meaning true)
 * and the fit options as "key:true|false" strings.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIDashboardData
implements BIDataConstants {
    @XmlAttribute
    public boolean titleVisible;
    @XmlAttribute
    public String selected;
    @XmlAttribute
    public String selectedPanel;
    @XmlElement(name="supportingObject")
    public List<BIDashboardObjectData> supportingObjects;
    @XmlElement(name="worksheetItem")
    public List<BIDashboardObjectData> worksheetItems;
    @XmlElement(name="action")
    public List<BIDashboardActionData> actions;
    @XmlElement
    public BILayoutData layout;
    @XmlAttribute
    public Boolean _shareColorHighlight;
    @XmlAttribute
    public Boolean _shareShapeHighlight;
    @XmlElement(name="fitHeight")
    public List<String> fitHeightOptions;
    @XmlElement(name="fitWidth")
    public List<String> fitWidthOptions;
}
