/*
 * Listens to a SizeRangeModel and redraws a sample size legend inside a fixed holder panel. The
 * constructor registers the listener, builds the components and runs the first rebuild. Each
 * rebuild writes fresh intervals back into the model before sizing them, so the panel both reads
 * and writes the shared model.
 */
package com.torsalor.bistudio.marks.component;

import com.torsalor.bistudio.LegendBuilder;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import fuck.PivotField;
import fuck.ConfigPanel;
import fuck.EditorComponent;
import fuck.Messages;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a sample size legend built from the model's value range and size bounds. It is rebuilt on
 * every model event outside a batch, except the intervals event its own rebuild causes.
 */
public final class SizeListPanel implements EditorComponent, PropertyChangeListener 
{
	private ConfigPanel root;
	private ConfigPanel sampleHolder;
	private JComponent sample = null;
	private ChartHost context;
	private DataField valueSource;
	
	private SizeRangeModel model;
	private boolean modelChanging;
	
	/**
	 * Largest size configured for the measure field, passed to computeSize as the reference for
	 * every sample.
	 */
	private float referenceSize;
	
	public SizeListPanel(ChartHost context, DataField valueSource, DataField measureSource, SizeRangeModel model) 
	{
		this.context = context;
		this.valueSource = valueSource;
		this.model = model;
		this.model.addPropertyChangeListener(this);
		this.referenceSize = context.getSizeSettings().getMaxSize(measureSource);
		// buildLayout must run before update, which fills the sampleHolder that buildLayout
		// creates.
		initComponents();
		buildLayout();
		update();
	}
	
	@Override
	public final void initComponents()
	{
		// Only a placeholder; the first update replaces it with the real legend.
		sample = new JPanel();
	}
	
	@Override
	public final void buildLayout()
	{
		root = new ConfigPanel();
		root.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		root.setLayout(new double[]{200}, new double[]{-2, -1}, 0, 5);

		JLabel sampleLabel = new JLabel(Messages.get("BIEditSizeListPanel.label.sample.legend", "Sample Legend"));
		
		sampleHolder = new ConfigPanel();
		sampleHolder.setLayout(new double[]{-2}, new double[]{-2});
		sampleHolder.add(sample);
		
		root.add(0, 0, sampleLabel);
		root.add(0, 1, sampleHolder);
	}
	
	private void update() 
	{
		sampleHolder.removeAll();
		sampleHolder.revalidate();
		
		PivotField colorTheme = context.getColorTheme(valueSource);
		HashMap<Object, Float> sizeTheme = new HashMap<Object, Float>();

		// Storing the intervals makes the model notify this panel synchronously, before the sizes
		// below are computed.
		model.setIntervals(MarkUtils.computeIntervals(model.getMinValue(),
				model.getMaxValue(), MarkUtils.getValueType(valueSource)));
		
		List<Double> sampleValues = model.getIntervals();
		// Each interval value becomes a map key mapped to its computed size. Equal values share
		// one map entry, so the size map can hold fewer entries than the list.
		for (int i=0; i < sampleValues.size(); i++) {
			float size = model.computeSize(sampleValues.get(i), model.getMinRange(), model.getMaxRange(), referenceSize);
			sizeTheme.put(sampleValues.get(i), size);
		}
		
		// The legend is built from the sample values, the value field's colour theme and the
		// sizes, and it replaces the placeholder or the previous legend.
		sample = LegendBuilder.createLegendComponent(LegendBuilder.createSizeLegend(sampleValues, context, colorTheme, sizeTheme, model));
		sampleHolder.add(sample);
	}

	@Override
	public final Component getComponent() {
		return root;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		switch(name) {
			case "PROPERTY_MODEL_CHANGE_STARTED":
				modelChanging = true;
				break;
			case "PROPERTY_MODEL_CHANGE_FINISHED":
				modelChanging = false;
				break;
			case "PROPERTY_INTERVALS":
				// update stores the intervals itself; rebuilding here again would add a second legend.
				return;
		}

		// Every other event, including names the switch ignores, rebuilds the legend unless a
		// batch is in progress.
		if (!modelChanging)
			update();
	}
	
}
