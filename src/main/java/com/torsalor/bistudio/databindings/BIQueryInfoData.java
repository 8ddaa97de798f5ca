package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of a data source's query: its statement (older files hold it as text) and the row
 * limit, none when absent.
 */
public class BIQueryInfoData implements BIDataConstants {
    @XmlAttribute
    public Integer maxResults;
    @XmlElement
    public String statement;
    @XmlElement
    public String text;
}
