/*
 * Maps a worksheet's saved state to XML through JAXB field access, so annotations on the fields
 * decide the shape. Each list becomes repeated elements under its singular name, single objects
 * become nested elements, and the flags and sizes become attributes of the root element.
 */
package com.torsalor.bistudio.databindings;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element "worksheet": what ChartFieldModel.fillWorksheetData and
 * WorksheetPanel.writeWorksheetData save of a worksheet (its shelves, marks, maps, parameters,
 * decks, layout and grid sizes) and loadWorksheet reads back. An empty list is written as null,
 * so an absent element reads back as null.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlRootElement(name="worksheet")
public final class BIWorksheetData
implements BIDataConstants {
    /**
     * Each shelf field is its own column element, in list order; rows and filters follow the same
     * pattern.
     */
    @XmlElement(name="column")
    public List<BISelectionFieldData> columns;
    @XmlElement(name="row")
    public List<BISelectionFieldData> rows;
    @XmlElement(name="filter")
    public List<BISelectionFieldData> filters;
    @XmlElement(name="hiddenField")
    public List<BIHiddenFieldData> hiddenFields;
    /**
     * There is one element per mark role, and a role left unset is absent from the XML.
     */
    @XmlElement
    public BISelectionFieldData colorField;
    @XmlElement
    public BISelectionFieldData shapeField;
    @XmlElement
    public BISelectionFieldData breakField;
    @XmlElement
    public BISelectionFieldData sizeField;
    @XmlElement
    public BISelectionFieldData openField;
    @XmlElement
    public BISelectionFieldData highField;
    @XmlElement
    public BISelectionFieldData lowField;
    @XmlElement(name="colorMap")
    public List<BIColorMapData> colorMaps;
    @XmlElement(name="shapeMap")
    public List<BIShapeMapData> shapeMaps;
    @XmlElement(name="sizeMap")
    public List<BISizeMapData> sizeMaps;
    @XmlElement(name="parameter")
    public List<BIVisibleParameterShelfData> parameters;
    @XmlElement
    public BIMeasureNamesData measureNames;
    @XmlElement(name="deck")
    public List<BIDeckData> decks;
    /**
     * These are boxed so that an absent attribute reads back as null rather than false.
     */
    @XmlAttribute
    public Boolean colorDeckVisible;
    @XmlAttribute
    public Boolean shapeDeckVisible;
    @XmlAttribute
    public Boolean sizeDeckVisible;
    /**
     * These are primitive ints, so an absent attribute leaves them at 0.
     */
    @XmlAttribute
    public int pivotTablePreferredColumnWidth;
    @XmlAttribute
    public int pivotTablePreferredRowHeight;
    /**
     * JAXB writes this map as entry elements holding an integer key and value.
     */
    @XmlElement
    public Map<Integer, Integer> rowHeaderPreferredColumnWidths;
    @XmlElement
    public BILayoutData layout;
    /**
     * This is boxed, so an absent attribute reads back as null, distinct from index 0.
     */
    @XmlAttribute
    public Integer selectedAccordionFieldIndex;
    @XmlAttribute
    public String selectedAccordionItem;
    /**
     * Each legend name is written as a plain-text hiddenLegend element.
     */
    @XmlElement(name="hiddenLegend")
    public List<String> hiddenLegends;
}
