/*
 * Builds the tooltip panel for a parameter field: a name line padded to a minimum width, then a
 * separator and the field's own tooltip text when it has any. When an owner is set, its name is
 * appended to the parameter name. The no-argument form has no parameter, so its tooltip panel is
 * null.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;

import fuck.ConfigPanel;
import fuck.Messages;
import fuck.OsUtil;
import fuck.ParameterContext;
import fuck.ParameterOwner;
import fuck.TooltipPresenter;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class ParameterTooltipPresenter
extends TooltipPresenter {
    private ParameterField2 parameter;
    private ParameterOwner owner;

    public ParameterTooltipPresenter(ParameterField2 parameterField2) {
        this.parameter = parameterField2;
        this.owner = null;
    }

    public ParameterTooltipPresenter(ParameterContext context, ParameterField2 parameterField2) {
        this.owner = context.getOwner();
        this.parameter = parameterField2;
    }

    public ParameterTooltipPresenter() {
        this.parameter = null;
        this.owner = null;
    }

    public final JPanel buildPanel(ParameterField2 parameterField2) {
        if (parameterField2 == null) {
            return null;
        }
        ConfigPanel configPanel = new ConfigPanel();
        configPanel.setLayout(new double[]{-2.0d}, new double[]{-2.0d, -2.0d, -2.0d}, 0, 0);
        configPanel.setBackground(Color.WHITE);
        JTextPane jTextPane = new JTextPane();
        String string = parameterField2.getName();
        if (this.owner != null) {
            // With an owner the line reads as the name, a colon, then the owner's name.
            string = Messages.get("BIParameterControlTooltipPresenter.tooltip", "{0} : {1}", string, this.owner.getOwnerName());
        }
        jTextPane.setText(string);
        int n = OsUtil.isLinux() ? 185 : 160;
        // Right padding tops the text up to 160 pixels, 185 on Linux: a 100-pixel name gets 60 of
        // padding, and a name at or above the minimum gets 5.
        int n2 = jTextPane.getPreferredSize().width < n ? n - jTextPane.getPreferredSize().width : 5;
        jTextPane.setBorder(new EmptyBorder(5, 5, 5, n2));
        configPanel.add(0, 0, jTextPane);
        JTextPane jTextPane2 = parameterField2.getTooltip();
        // A missing or empty tooltip leaves only the name row, with no separator.
        if (jTextPane2 == null || jTextPane2.getText().length() == 0) {
            return configPanel;
        }
        configPanel.add(0, 1, new JSeparator(SwingConstants.HORIZONTAL));
        // The new pane shares the tooltip's styled document, so its formatted content appears
        // without being copied.
        JTextPane jTextPane3 = new JTextPane(jTextPane2.getStyledDocument());
        jTextPane3.setBorder(new EmptyBorder(6, 5, 5, 5));
        configPanel.add(0, 2, jTextPane3);
        return configPanel;
    }

    @Override
    public final JPanel createTooltipPanel() {
        return this.buildPanel(this.parameter);
    }
}
