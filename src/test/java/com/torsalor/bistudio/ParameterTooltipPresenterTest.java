/*
 * Checks how ParameterTooltipPresenter builds a tooltip panel from an owner-name supplier and the
 * parameter's ValueSpec tooltip pane. One test covers three cases in order: with an owner and a
 * non-empty tooltip, without an owner after the tooltip's text is cleared, and with no parameter
 * at all.
 */
package com.torsalor.bistudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.model.field.parameter.ValueSpec;

import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

/** The tooltip of a parameter's control: its name, the owner, and its own styled tooltip. */
class ParameterTooltipPresenterTest {

    @Test
    void titleNamesTheOwnerAndTheTooltipFollowsOnlyWhenItHasText() throws Exception {
        ValueSpec spec = new ValueSpec();
        JTextPane tooltip = new JTextPane();
        // The tooltip needs text for the panel to include it.
        tooltip.getStyledDocument().insertString(0, "Rows to show", null);
        spec.setTooltip(tooltip);
        ParameterField2 parameter = new ParameterField2("size", ParameterDataType.Integer, 2, spec, null);

        // The outer supplier yields a supplier of the owner's name, so the expected title is the
        // parameter name, " : ", then "Sheet 1".
        JPanel panel = new ParameterTooltipPresenter(() -> () -> "Sheet 1", parameter).createTooltipPanel();
        // Index 0 is the title and index 2 the tooltip pane; index 1 is not checked.
        assertEquals(3, panel.getComponentCount());
        assertEquals(parameter.getName() + " : Sheet 1", ((JTextPane) panel.getComponent(0)).getText());
        // assertSame shows the panel's pane reuses the spec's styled document instead of copying
        // it.
        assertSame(tooltip.getStyledDocument(), ((JTextPane) panel.getComponent(2)).getStyledDocument());

        // The same spec stays on the parameter; only its text is emptied, and that is what drops
        // the tooltip component.
        tooltip.setText("");
        JPanel bare = new ParameterTooltipPresenter(parameter).createTooltipPanel();
        // Without an owner the panel holds just the title, which is the bare parameter name with
        // no " : " suffix.
        assertEquals(1, bare.getComponentCount());
        assertEquals(parameter.getName(), ((JTextPane) bare.getComponent(0)).getText());
        // A presenter built with no parameter yields no panel at all.
        assertNull(new ParameterTooltipPresenter().createTooltipPanel());
    }
}
