/*
 * Marshals a worksheet's measure data labels to XML and back with JAXB, checking that a moved
 * label keeps its show mode, offset and leader line. A small root class wraps the label model so
 * the model can be marshalled as a document. It also checks that label data with nothing set reads
 * back as automatic with no leader line.
 */
package com.torsalor.bistudio.databindings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.model.label.BIDataLabelFormat;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.jupiter.api.Test;

/** A worksheet's data labels through its workbook XML. */
class LabelModelXmlTest {

    /**
     * The root element wrapper, since the context is created from this class and marshals it as
     * the document.
     */
    @XmlRootElement(name = "labels")
    static class Labels {
        public BILabelModelData model = new BILabelModelData();
    }

    @Test
    void movedLabelsKeepTheirModeOffsetAndLeaderLine() throws Exception {
        // A label set to always show, shifted by 4.5 and -2, with its leader line on.
        BIDataLabelFormat moved = new BIDataLabelFormat(new BISelectionData());
        moved.setMarkType(BIDataLabelFormat.MarkType.ALWAYS_SHOW);
        moved.setOffset(4.5f, -2f);
        moved.setShowLine(true);
        Labels labels = new Labels();
        // One entry for measure index 1 holding that single label format.
        labels.model.measureDataLabels.add(BILabelFormatEntryData.createBindingData(1, Set.of(moved), null));

        JAXBContext context = JAXBContext.newInstance(Labels.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(labels, xml);
        Labels read = (Labels) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));

        BILabelFormatEntryData entry = read.model.measureDataLabels.get(0);
        assertEquals(1, entry.measureIndex);
        // The entry holds one format, so the first one from the iterator is the moved label.
        BIDataLabelFormat back = entry.readBindingData(null).iterator().next();
        assertEquals(BIDataLabelFormat.MarkType.ALWAYS_SHOW, back.getMarkType());
        assertEquals(4.5f, back.getOffsetX());
        assertEquals(-2f, back.getOffsetY());
        assertTrue(back.isShowLine());

        // Label data with no fields set, read back to see the defaults.
        BILabelFormatData bare = new BILabelFormatData();
        BIDataLabelFormat defaults = BIDataLabelFormat.fromBindingData(bare, null);
        assertEquals(BIDataLabelFormat.MarkType.AUTOMATIC, defaults.getMarkType());
        assertFalse(defaults.isShowLine());
    }
}
