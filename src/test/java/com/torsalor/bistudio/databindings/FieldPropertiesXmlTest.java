/*
 * Writes a field's chart properties to XML with JAXB and reads them back, checking each property
 * survives and how unreadable data is handled. roundTrip turns FieldProperties into binding data,
 * marshals it inside a JAXBElement named fieldProperties, and unmarshals by declared type; the
 * JAXBElement supplies the root element, so the binding type needs no root mapping.
 * readBindingData then rebuilds FieldProperties, or returns null when the chart type is unknown.
 */
package com.torsalor.bistudio.databindings;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.MarkerType;
import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.BIShape;
import com.torsalor.bistudio.model.FieldProperties;

import java.awt.Color;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class FieldPropertiesXmlTest {

    private static BIFieldPropertiesData roundTrip(BIFieldPropertiesData data) throws Exception {
        // The context is built for the binding class alone, so everything it marshals must be
        // reachable from that class.
        JAXBContext context = JAXBContext.newInstance(BIFieldPropertiesData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(new JAXBElement<BIFieldPropertiesData>(new QName("fieldProperties"),
                BIFieldPropertiesData.class, data), xml);
        return context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())),
                BIFieldPropertiesData.class).getValue();
    }

    @Test
    void aFieldsChartPropertiesComeBackFromXml() throws Exception {
        FieldProperties p = new FieldProperties();
        p._color = Color.RED;
        p.defaultStyle = ColorThemeConverter.DEFAULT;
        p.chartType = BIDataModel.ChartType.Bar;
        p.renderingType = BIDataModel.RenderingType.Clustered;
        p.shape = BIShape.diamond;
        p.markerType = MarkerType.Shown;
        p.maxSizeMultiplier = 1.5f;
        p.band = 3;
        p.showDataLabels = true;
        // With hasalpha true, the top byte 0x80 is the alpha, giving a half-transparent red with
        // alpha 128.
        p.labelBackgroundColor = new Color(0x80FF0000, true);
        p.axisRangeType = BIDataModel.AxisRangeType.Fixed;

        BIFieldPropertiesData data = roundTrip(BIFieldPropertiesData.createBindingData(p));
        // Colors are stored as packed ARGB ints; opaque red is 0xFFFF0000, which is -65536 as a
        // signed int.
        assertEquals(Integer.valueOf(-65536), data.color);
        FieldProperties read = data.readBindingData();
        assertEquals(Color.RED, read._color);
        assertSame(ColorThemeConverter.DEFAULT, read.defaultStyle);
        assertEquals(BIDataModel.ChartType.Bar, read.chartType);
        assertEquals(BIDataModel.RenderingType.Clustered, read.renderingType);
        assertEquals(BIShape.diamond, read.shape);
        assertEquals(MarkerType.Shown, read.markerType);
        assertEquals(Float.valueOf(1.5f), read.maxSizeMultiplier);
        assertEquals(Integer.valueOf(3), read.band);
        assertEquals(Boolean.TRUE, read.showDataLabels);
        assertEquals(128, read.labelBackgroundColor.getAlpha());
        assertEquals(BIDataModel.AxisRangeType.Fixed, read.axisRangeType);
        // unset properties stay unset, but the tick type and interval read back their defaults
        assertNull(read.showCategory);
        assertEquals(BIDataModel.TickType.Automatic, read.tickType);
        assertEquals(BIDataModel.IntervalType.Years, read.fixedAxisIntervalType);
    }

    @Test
    void anUnknownChartTypeDropsTheProperties() {
        BIFieldPropertiesData data = new BIFieldPropertiesData();
        // A chart type name with no matching enum makes the whole read return null, even though
        // the color is valid.
        data.chartType = "Sunburst";
        data.color = -65536;
        assertNull(data.readBindingData());
        data.chartType = null;
        // An unknown theme name does not drop the properties; only defaultStyle is left null.
        data.colorTheme = "no such theme";
        assertNull(data.readBindingData().defaultStyle);
    }
}
