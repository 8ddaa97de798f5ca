package com.torsalor.bistudio.databindings;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Workbook XML of the values a list parameter may take, as text.
 */
public class ListData implements BIDataConstants {
    @XmlElement(name="value")
    public List<String> values;
}
