package com.torsalor.bistudio.model.format.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Workbook XML of a BIFormatModel: the non-default formats of each scope.
 */
@XmlRootElement(name="formatModel")
public final class BIFormatModelData {
    @XmlElement(name="rowFormat")
    public List<BIFormatData> rowFormatModelData = new ArrayList<BIFormatData>();
    @XmlElement(name="columnFormat")
    public List<BIFormatData> columnFormatModelData = new ArrayList<BIFormatData>();
}
