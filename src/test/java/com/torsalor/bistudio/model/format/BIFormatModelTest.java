/*
 * Checks that a format model starts all-default, records only the formats set on it, and writes
 * only those to workbook XML through JAXB. It also checks that reading the XML back gives a model
 * equal to the original, while any scope left alone still reads as default. A second test pins
 * down that a single format holds only colours and integers.
 */
package com.torsalor.bistudio.model.format;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.model.format.data.BIFormatModelData;

import java.awt.Color;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class BIFormatModelTest {

    @Test
    void bandingSurvivesTheWorkbookXmlRoundTrip() throws Exception {
        BIFormatModel model = new BIFormatModel();
        assertTrue(model.isAllDefault());
        // Color.RED is stored as its packed ARGB int 0xFFFF0000, which is -65536 as a signed int,
        // the attribute value checked below.
        model.setFormat(BIScope.Row, BIFormatModel.Banding_Pane_Color, new BIFormat(Color.RED));
        model.setFormat(BIScope.Column, BIFormatModel.Banding_BandSize_Integer, new BIFormat(Integer.valueOf(3)));
        // The null colour reads back with alpha 0, checked further down.
        model.setFormat(BIScope.Column, BIFormatModel.Banding_Header_Color, new BIFormat(BIFormat.nullColor));
        assertFalse(model.isAllDefault());

        JAXBContext context = JAXBContext.newInstance(BIFormatModelData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(model.createBindingData(), xml);
        assertTrue(xml.toString().contains("integer=\"-65536\""), xml.toString());
        // only the three changed formats are written
        assertEquals(3, xml.toString().split("formatKey=").length - 1);

        BIFormatModel read = BIFormatModel.readBindingData(
            (BIFormatModelData) context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
        // isSameAs compares format contents: the read copy equals the original but not a fresh
        // default model.
        assertTrue(read.isSameAs(model));
        assertEquals(Color.RED, read.getFormat(BIScope.Row, BIFormatModel.Banding_Pane_Color).getColor());
        assertEquals(0, read.getFormat(BIScope.Column, BIFormatModel.Banding_Header_Color).getColor().getAlpha());
        assertEquals(3, read.getFormat(BIScope.Column, BIFormatModel.Banding_BandSize_Integer).getInteger());
        // Only Column banding had a header colour set; the Row scope still reports the default.
        assertTrue(read.isDefault(BIScope.Row, BIFormatModel.Banding_Header_Color));
        assertFalse(read.isSameAs(new BIFormatModel()));
    }

    @Test
    void aFormatHoldsOnlyColoursAndIntegers() {
        // A String value is rejected at construction time with a RuntimeException.
        assertThrows(RuntimeException.class, () -> new BIFormat("red"));
        assertTrue(BIFormat.NONE.isNone());
        assertNull(BIFormat.readBindingData(null));
        // Red converts to RGBA floats 1, 0, 0, 1.
        assertArrayEquals(new float[] {1f, 0f, 0f, 1f}, new BIFormat(Color.RED).getColorInFloat());
    }
}
