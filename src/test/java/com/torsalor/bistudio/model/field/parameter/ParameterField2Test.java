/*
 * Round-trips parameter fields through their workbook binding data using JAXB, then checks that
 * the read-back copy keeps the data type, current value, allowed values and rich-text tooltip. It
 * also checks the mode and value class that follow from a list or a range, positivity with and
 * without strict mode, and what reading does with a data type it does not know. The shared
 * roundTrip helper marshals to a string and reads into a brand-new field, so every assertion on
 * the result tests what was persisted.
 */
package com.torsalor.bistudio.model.field.parameter;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.databindings.BIModelFieldData;
import com.torsalor.bistudio.model.AppContext;
import com.torsalor.bistudio.model.BIFieldMode;

import fuck.RichTextModel;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.swing.JTextPane;
import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class ParameterField2Test {

    /**
     * One context bound to the field binding class both writes and reads. The target is a separate
     * field named "read" with no type, so nothing can leak from the original except through the
     * XML.
     */
    private static ParameterField2 roundTrip(ParameterField2 parameter) throws Exception {
        JAXBContext context = JAXBContext.newInstance(BIModelFieldData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(parameter.createBindingData(), xml);
        ParameterField2 read = new ParameterField2("read", null);
        read.readBindingData((BIModelFieldData) context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
        return read;
    }

    @Test
    void aListParameterWithItsTooltipSurvivesTheWorkbookXml() throws Exception {
        ValueSpec spec = new ValueSpec();
        spec.setAllowableValueType(AllowableValueType.List);
        spec.setValueList(Arrays.<Object>asList(1, 2, 3));
        JTextPane tooltip = new JTextPane();
        // the tooltip editor writes with the rich text defaults
        tooltip.getStyledDocument().insertString(0, "Pick a\nsize", RichTextModel.createDefaultAttributes());
        spec.setTooltip(tooltip);
        // Arguments: name, data type, current value 2, the spec, and null. With a List of integers
        // the parameter is Discrete and its values are Integers.
        ParameterField2 parameter = new ParameterField2("size", ParameterDataType.Integer, 2, spec, null);
        assertEquals(BIFieldMode.Discrete, parameter.getMode());
        assertEquals(Integer.class, parameter.getValueClass());

        ParameterField2 read = roundTrip(parameter);
        assertEquals(ParameterDataType.Integer, read.getDataType());
        assertEquals(2, read.getCurrentValue());
        // The current value 2 is also reachable as a boxed Integer after reading.
        assertEquals(Integer.valueOf(2), read.getIntegerValue());
        assertEquals(AllowableValueType.List, read.getAllowableValueType());
        assertEquals(Arrays.<Object>asList(1, 2, 3), read.getValueList());
        // The newline inside the styled text must survive marshalling unchanged.
        assertEquals("Pick a\nsize", read.getTooltip().getText());
    }

    @Test
    void aTooltipWhoseTextSetsNoBackgroundSurvivesTheWorkbookXml() throws Exception {
        ValueSpec spec = new ValueSpec();
        JTextPane tooltip = new JTextPane();
        // setText inserts the text with no background attribute on it.
        tooltip.setText("Pick");
        spec.setTooltip(tooltip);
        JTextPane read = roundTrip(new ParameterField2("size", ParameterDataType.Integer, 2, spec, null)).getTooltip();
        assertEquals("Pick", read.getText());
        // After reading, character 0 carries a fully transparent white background (alpha 0), not a
        // missing attribute.
        assertEquals(new java.awt.Color(255, 255, 255, 0), javax.swing.text.StyleConstants.getBackground(read.getStyledDocument().getCharacterElement(0).getAttributes()));
    }

    @Test
    void aRangeParameterAndAnUnknownType() throws Exception {
        ValueSpec spec = new ValueSpec();
        spec.setAllowableValueType(AllowableValueType.Range);
        spec.setValueRange(new ValueRange(ParameterDataType.Float, 0.5f, 10f, null));
        // The current value is positive infinity; the range is 0.5 to 10 with a null step.
        ParameterField2 rate = new ParameterField2("rate", ParameterDataType.Float, Float.POSITIVE_INFINITY, spec, null);
        ParameterField2 read = roundTrip(rate);
        // A Float range reads back as Continuous.
        assertEquals(BIFieldMode.Continuous, read.getMode());
        assertEquals(0.5f, read.getValueRange().getMinimum());
        assertEquals(10f, read.getValueRange().getMaximum());
        assertNull(read.getValueRange().getStep());

        AppContext strict = new AppContext();
        strict.setStrictMode(true);
        // With no context the parameter counts as positive, but a context in strict mode makes the
        // same parameter not positive.
        assertTrue(read.isPositive(null));
        assertFalse(read.isPositive(strict));

        // Binding data from the original field is reused with only the type changed, so the
        // unknown type name is the sole difference.
        BIModelFieldData data = rate.createBindingData();
        data.parameterData.dataType = "Color";
        read.readBindingData(data);
        // An unrecognised type falls back to String, the current value becomes the empty string
        // and the parameter is inactive.
        assertEquals(ParameterDataType.String, read.getDataType());
        assertEquals("", read.getCurrentValue());
        assertFalse(read.isActive());
        // A field built with no data type gives null for its integer value.
        assertNull(new ParameterField2("none", null).getIntegerValue());
    }
}
