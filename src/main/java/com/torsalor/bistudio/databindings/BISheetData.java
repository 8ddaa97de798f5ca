package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element "sheet": one sheet of a workbook, holding a dashboard's data when the sheet is a
 * dashboard.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlRootElement(name="sheet")
public final class BISheetData
implements BIDataConstants {
    @XmlElement
    public BIDashboardData dashboard;
}
