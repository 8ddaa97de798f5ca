/*
 * Holds per-measure label entries, each written as a repeated measureDataLabels element; the list
 * starts empty rather than null.
 */
package com.torsalor.bistudio.databindings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public final class BILabelModelData
implements BIDataConstants {
    @XmlElement(name="measureDataLabels")
    public List<BILabelFormatEntryData> measureDataLabels = new ArrayList<BILabelFormatEntryData>();
}
