/*
 * Lets the user pick the smallest and largest mark size with a slider bound to a SizeRangeModel: a
 * single slider when the model is max-only, otherwise a two-thumb RangeSlider. Slider positions
 * are tenths of a size unit, and each movement writes straight back to the model. The slider is
 * replaced whenever the size variation changes or a batch of model changes ends.
 */
package com.torsalor.bistudio.marks.component;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.jidesoft.swing.RangeSlider;

import fuck.ConfigPanel;
import fuck.EditorComponent;
import fuck.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

public final class SizeRangePanel implements EditorComponent, PropertyChangeListener 
{
	public static final String sizeLabelText = Messages.get("BIEditSizeRangePanel.label.mark.size.range", "Size:");
	public static final String smallestLabelText = Messages.get("BIEditSizeRangePanel.label.mark.smallest", "Smallest");
	public static final String largestLabelText = Messages.get("BIEditSizeRangePanel.label.mark.largest", "Largest");
	
	private ConfigPanel root;

	private ConfigPanel sliderHolder;
	private JSlider slider;
	
	private ChartHost context;
	private DataField valueSource;
	private SizeRangeModel model;

	private boolean modelChanging;
	
	public SizeRangePanel(ChartHost context, DataField valueSource, SizeRangeModel model) 
	{
		this.context = context;
		this.valueSource = valueSource;
		this.model = model;
		this.model.addPropertyChangeListener(this);
		initComponents();
		buildLayout();
	}

	@Override
	public final void initComponents()
	{
		// Builds the slider before buildLayout places it in sliderHolder.
		refreshSlider();
	}

	@Override
	public final void buildLayout() 
	{
		root = new ConfigPanel();
		root.setLayout(new double[]{-1}, new double[]{-2, -2, -2});

		sliderHolder = new ConfigPanel();
		sliderHolder.setLayout(new double[]{-2}, new double[]{-2});
		sliderHolder.add(slider);
		JPanel sliderLabelPanel = new JPanel();
		sliderLabelPanel.setLayout(new BorderLayout());

		sliderLabelPanel.add(new JLabel(smallestLabelText), BorderLayout.WEST);
		sliderLabelPanel.add(new JLabel(largestLabelText), BorderLayout.EAST);

		root.add(0, 0, new JLabel(sizeLabelText));
		root.add(0, 1, sliderHolder);
		root.add(0, 2, sliderLabelPanel);
	}

	private void update()
	{
		// Discards the old slider and builds a new one from the model's current state.
		sliderHolder.removeAll();
		sliderHolder.revalidate();
		refreshSlider();
		sliderHolder.add(slider);
	}

	public final ConfigPanel getRootPanel() {
		return root;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		switch(name) {
			case "PROPERTY_MODEL_CHANGE_STARTED":
				modelChanging = true;
				break;
			// Falls through so that the end of a batch triggers the same rebuild as a variation
			// change. Range events are ignored, so dragging never rebuilds the slider under the
			// mouse.
			case "PROPERTY_MODEL_CHANGE_FINISHED":
				modelChanging = false;
			case "PROPERTY_SIZE_VARIATION":
				if (!modelChanging) {
					update();
				}
				break;
		}
	}
	
	private void refreshSlider() 
	{
		boolean singleSlider = MarkUtils.isMaxOnly((RangeModel) model);
		buildSlider(singleSlider);
	}

	private void buildSlider(boolean singleSlider) 
	{
		int min = 3;
		// The upper limit scales the field's maximum size by ten and truncates, so a maximum of
		// 4.27 gives 42.
		int max = (int) (context.getSizeSettings().getMaxSize(valueSource) * 10);

		int lowValue = model.getMinRange() != null ? (int) (model.getMinRange() * 10)
				: min;
		int highValue = model.getMaxRange() != null ? (int) (model
				.getMaxRange() * 10) : max;

		// Both thumbs are clamped into [min, max]; with max 42, a stored high of 5.0 (50 steps)
		// becomes 42.
		lowValue = Math.min(Math.max(lowValue, min), max);
		highValue = Math.max(Math.min(highValue, max), min);

		if (singleSlider) {
			JSlider s = new JSlider(min, max, highValue);
			s.setOpaque(false);
			// Fires on every change, including mid-drag, so the model and its listeners follow the
			// thumb continuously. A position of 25 becomes a size of 2.5.
			s.addChangeListener(l -> model.setMaxRange(s
					.getValue() / 10f));
			this.slider = s;
		} else {
			RangeSlider s = new RangeSlider(min, max, lowValue, highValue);
			s.setOpaque(false);
			s.addChangeListener(l -> {
				model.setMinRange(s.getLowValue() / 10f);
				model.setMaxRange(s.getHighValue() / 10f);
			});

			this.slider = s;
		}
	}

	@Override
	public final Component getComponent() {
		return getRootPanel();
	}
}
