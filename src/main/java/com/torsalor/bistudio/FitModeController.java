/*
 * Keeps a fit-mode combo box in step with the chart picked in the editor and applies the user's
 * choice back to that chart. updateUI finds the current chart, from chart focus or the lead tree
 * node, and shows its fit mode. A user selection goes through the item listener to applyFitMode,
 * which writes the fit-width and fit-height flags, fires the document's update-finished event and
 * posts a fit animation. The updatingCombo flag and the cached currentChart are shared by both
 * paths.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.model.ChartSettings;

import fuck.ChartNode;
import fuck.ChartView;
import fuck.ComboBox;
import fuck.ConfigPanel;
import fuck.FitAnimation;
import fuck.KeyedNode;
import fuck.Messages;
import fuck.NodeRef;
import fuck.Selection;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class FitModeController
{
    FitModeController(final ChartEditor editor) {
        super();
        this.entireViewLabel = Messages.get("ChartFitUI.Entire.View", "Entire View");
        this.fitHeightLabel = Messages.get("ChartFitUI.Fit.Height", "Fit Height");
        this.fitWidthLabel = Messages.get("ChartFitUI.Fit.Width", "Fit Width");
        // The combo model and the mode matching both use these localized labels, so a selected
        // label maps back to its mode only by a case-insensitive match against them.
        this.STANDARD = Messages.get("ChartFitUI.Fit.Standard", "Standard");
        this.editor = editor;
        this.initUI();
    }
    
    private void initUI() {
        this.panel = new ConfigPanel();
        (this.fitCombo = new ComboBox()).setPreferredSize(new Dimension(85, 20));
        this.fitCombo.setModel(this.getModel());
        this.fitCombo.setEditable(false);
        this.fitCombo.addItemListener(itemEvent -> {
            // Deselection events are ignored so each change is applied once.
            if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                this.applyFitMode((String)itemEvent.getItem());
            }
        });
        this.panel.add(this.fitCombo);
    }
    
    public final Component getComponent() {
        return this.panel;
    }
    
    final void updateUI() {
        this.panel.revalidate();
        // With no chart, or with one whose document is dirty, the combo is disabled and given a
        // fresh model, which selects its first label, Standard.
        if ((this.currentChart = this.findChart()) == null || this.currentChart.getDocument().isDirty()) {
            this.fitCombo.setEnabled(false);
            this.fitCombo.setModel(this.getModel());
            return;
        }
        this.enableCombo();
        // keep the selection change from being applied back to the chart
        this.updatingCombo = true;
        // setSelectedItem fires the item listener, and applyFitMode returns at once while the flag
        // is true, so no settings change or animation happens here.
        this.fitCombo.setSelectedItem(this.fitLabelFor(this.currentChart));
        this.currentChart.getCanvas().refresh();
        this.updatingCombo = false;
    }
    
    private void enableCombo() {
        this.fitCombo.setEnabled(true);
        // An empty model is replaced with a fresh four-label one; a non-empty model is kept.
        if (this.fitCombo.getModel() != null && this.fitCombo.getModel().getSize() <= 0) {
            this.fitCombo.setModel(this.getModel());
        }
    }
    
    private String fitLabelFor(final ChartView chartView) {
        final ChartSettings settings = chartView.getDocument().getSettings();
        // Both flags together mean Entire View; fit height alone gives Fit Height, and neither
        // flag gives Standard.
        if (settings.isFitWidth() && settings.isFitHeight()) {
            return this.entireViewLabel;
        }
        if (settings.isFitHeight()) {
            return this.fitHeightLabel;
        }
        if (settings.isFitWidth()) {
            return this.fitWidthLabel;
        }
        return this.STANDARD;
    }
    
    private void applyFitMode(final String s) {
        if (this.updatingCombo) {
            return;
        }
        if (this.currentChart != null) {
            final ChartSettings settings = this.currentChart.getDocument().getSettings();
            // Any label other than the three fit labels, Standard included, leaves both flags
            // false.
            boolean fitHeight = false;
            boolean fitWidth = false;
            // The old flags are read before applyFitFlags overwrites them, so the animation gets
            // both the old and the new state.
            final boolean wasFitHeight = settings.isFitHeight();
            final boolean wasFitWidth = settings.isFitWidth();
            if (this.entireViewLabel.equalsIgnoreCase(s)) {
                fitWidth = true;
                fitHeight = true;
            }
            else if (this.fitWidthLabel.equalsIgnoreCase(s)) {
                fitWidth = true;
            }
            else if (this.fitHeightLabel.equalsIgnoreCase(s)) {
                fitHeight = true;
            }
            // Each change creates a fresh animation for the document's window; the new flags are
            // set and the update event fired before it is posted.
            this.fitAnimation = new FitAnimation(this.currentChart.getDocument().getWindow());
            this.applyFitFlags(settings, fitHeight, fitWidth);
            this.fitAnimation.setFlags(fitWidth, fitHeight, wasFitHeight, wasFitWidth);
            this.fitAnimation.post();
        }
    }
    
    private ChartView findChart() {
        final Selection selection;
        if ((selection = this.editor.getSelection()) == null) {
            return null;
        }
        ChartView chartView = null;
        if (selection.isChartFocused()) {
            chartView = this.editor.getActiveChart();
        }
        else {
            final NodeRef leadNode = this.editor.getTreeSelection().getLeadNode();
            // An empty tree selection, or a lead node that is a keyed node, yields no chart.
            if (this.editor.getTreeSelection().isEmpty() || leadNode.getNode() instanceof KeyedNode) {
                return null;
            }
            // Only a chart node with an owner gives a chart; any other node leaves the result
            // null.
            if (leadNode.getOwner() != null && leadNode.getNode() instanceof ChartNode) {
                chartView = leadNode.getOwner().getChartView();
            }
        }
        return chartView;
    }
    
    public final ComboBoxModel getModel() {
        // Each call builds a new model ordered Standard, Fit Height, Fit Width, Entire View, with
        // the first item selected.
        return new DefaultComboBoxModel<String>(new String[] { this.STANDARD, this.fitHeightLabel, this.fitWidthLabel, this.entireViewLabel });
    }
    
    private void applyFitFlags(final ChartSettings chartSettings, final boolean fitHeight, final boolean fitWidth) {
        chartSettings.setFitHeight(fitHeight);
        chartSettings.setFitWidth(fitWidth);
        this.currentChart.getDocument().fireEvent("update-finished");
    }
    
    private ChartEditor editor;
    private ConfigPanel panel;
    private ComboBox fitCombo;
    private ChartView currentChart;
    FitAnimation fitAnimation;
    private final String entireViewLabel;
    private final String fitHeightLabel;
    private final String fitWidthLabel;
    private final String STANDARD;
    boolean updatingCombo;
}
