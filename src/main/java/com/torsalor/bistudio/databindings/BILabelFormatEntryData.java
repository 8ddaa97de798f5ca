/*
 * Groups the data label formats of one measure under that measure's index for XML.
 * createBindingData turns each format into a BILabelFormatData through the format's own
 * toBindingData, and readBindingData rebuilds them with BIDataLabelFormat.fromBindingData, both
 * using the same ChartHost.
 */
package com.torsalor.bistudio.databindings;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;

public final class BILabelFormatEntryData {
    @XmlElement
    public Integer measureIndex;
    @XmlElement
    public List<BILabelFormatData> dataLabel = new ArrayList<BILabelFormatData>();

    public static BILabelFormatEntryData createBindingData(Integer measureIndex, Set<BIDataLabelFormat> dls, ChartHost host) {
        BILabelFormatEntryData bd = new BILabelFormatEntryData();
        bd.measureIndex = measureIndex;
        for (BIDataLabelFormat dl : dls) {
            BILabelFormatData ld = dl.toBindingData(host);
            bd.dataLabel.add(ld);
        }
        return bd;
    }

    public final Set<BIDataLabelFormat> readBindingData(ChartHost host) {
        // Results go into a HashSet, so list order is not kept and entries that compare equal
        // collapse into one.
        HashSet<BIDataLabelFormat> dls = new HashSet<BIDataLabelFormat>();
        for (BILabelFormatData ld : this.dataLabel) {
            dls.add(BIDataLabelFormat.fromBindingData(ld, host));
        }
        return dls;
    }
}
