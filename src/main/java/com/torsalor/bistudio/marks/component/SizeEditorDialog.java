/*
 * A dialog for editing a mark's size legend. The constructor clamps the stored and theme-default
 * size definitions, copies the stored one into a working model, and builds the variation combo,
 * the preview and the range controls on that copy. It then creates the range updater and a change
 * listener, and shows itself. Controls write into sizeDefinition, while refreshControls pushes the
 * model back into them under the updating flag. setDirty compares the working model with the
 * original and with the defaults to enable Apply and Defaults and to relabel Cancel.
 */
package com.torsalor.bistudio.marks.component;

import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.common.ui.util.HelpLinks;

import fuck.BaseDialog;
import fuck.RangeUpdater;
import fuck.HelpProvider;
import fuck.Messages;
import fuck.DialogUtils;
import fuck.DoubleFormat;
import fuck.BrowseButton;
import fuck.ButtonBar;
import fuck.ValueFormat;
import fuck.ConfigPanel;
import fuck.ButtonText;
import fuck.RangeUpdaters;
import fuck.DateValueFormat;
import fuck.HelpTopic;
import fuck.SectionBorder;
import fuck.ValueField;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * The Size Editor dialog
 */
public final class SizeEditorDialog extends BaseDialog implements HelpProvider {

	static final String reversedLabel = Messages.get("BIEditSizeDialog.label.reversed", "Reversed");
	private static final String minimumLabel = Messages.get("BIEditSizeDialog.label.minimum", "Minimum:");
	private static final String maximumLabel = Messages.get("BIEditSizeDialog.label.maximum", "Maximum:");
	private static final String startValueTooltip = Messages.get("BIEditSizeDialog.label.startValue", "Start value in legend");
	private static final String endValueTooltip = Messages.get("BIEditSizeDialog.label.endValue", "End value for legend ");
	final ChartHost biStudy;
	final DataField mark;
	final DataField baseMark;
	/**
	 * The clamped starting state; setDirty measures edits against it.
	 */
	SizeRangeModel originalSize = null;
	/**
	 * The working copy that every control, the list panel and the preview read and write.
	 */
	SizeRangeModel sizeDefinition = null;
	/**
	 * Clamped theme defaults: range fields revert to these when their checkbox is cleared, and the
	 * Defaults button is enabled only while the working model differs from them.
	 */
	SizeRangeModel defaultSize = null;
	JCheckBox reversedCheckBox;
	private JCheckBox minimumCheckBox;
	private JCheckBox maximumCheckBox;
	JComboBox variationCombo = new JComboBox();
	private ConfigPanel mainPanel;
	private ConfigPanel detailsPanel;
	private BrowseButton okButton;
	BrowseButton applyButton;
	private BrowseButton cancelButton;
	BrowseButton helpButton;
	private ConfigPanel optionsPanel;
	private ValueField minimumField;
	private ValueField maximumField;
	/**
	 * When true, roundIfInteger floors numeric values typed into the range fields before they
	 * reach the model.
	 */
	private boolean integerOnly;
	/**
	 * Raised while controls are filled from code, so that value events from the two fields are
	 * ignored by onRangeValueChanged instead of being applied back to the model.
	 */
	boolean updating;
	private final ValueFormat valueType;
	/**
	 * Null when the model lacks either bound; onRangeValueChanged calls it whenever a non-null
	 * value is entered.
	 */
	private final RangeUpdater rangeUpdater;
	private final Action cancelAction = new CloseAction(this, ButtonText.CANCEL);

	/**
	 * Bound to the button stored in helpButton, so that button resets to defaults rather than
	 * opening help.
	 */
	private final Action helpAction = new DefaultsAction(this, ButtonText.DEFAULTS);

	final Action applyAction = new ApplyAction(this, ButtonText.APPLY);

	private final Action okAction = new OkAction(this, ButtonText.OK);

	/**
	 * Creates and shows the dialog.
	 */
	public SizeEditorDialog(ChartHost biStudy, DataField mark, String fieldName) {
		super(biStudy.getWindow(), Messages.get("BIEditSizeLegend.title", "Edit Sizes [{0}]", fieldName), 570, 320);
		this.biStudy = biStudy;
		this.mark = mark;
		// Both are resolved before initSizes, which reads the size settings keyed by baseMark.
		integerOnly = MarkUtils.isIntegerValued(mark);
		baseMark = biStudy.getMarks().getBaseField(mark);

		if (mark.isDateField()) {
			this.valueType = new DateValueFormat(mark);
		} else {
			this.valueType = new DoubleFormat();
		}

		initSizes(biStudy, mark);

		buildLayout();

		// Created after buildLayout because createUpdater may clear the minimum and maximum
		// checkboxes, which must already exist.
		rangeUpdater = createUpdater(sizeDefinition, mark);
		sizeDefinition.addPropertyChangeListener(new SizeChangeListener(this));
		setVisible(true);
	}

	private void initSizes(ChartHost biStudy, DataField mark) {
		// Sizes are kept at or above 30%
		float minSize = 0.3f;
		// Upper limit for both size ranges; the lower limit is the 0.3 floor above.
		float maxLimit = biStudy.getSizeSettings().getMaxSize(baseMark);
		originalSize = MarkUtils.createSizeDefinition(biStudy.getMarks().getSize(mark));
		originalSize.setMinRange(biStudy.getSizeSettings().getMinRange(baseMark));
		originalSize.setMaxRange(biStudy.getSizeSettings().getMaxRange(baseMark));
		clampSize(originalSize, originalSize.getMinRange().floatValue(), originalSize.getMaxRange().floatValue(), minSize, maxLimit);
		// Copied after clamping, so the working model starts equal to originalSize.
		sizeDefinition = originalSize.copyModel();
		defaultSize = MarkUtils.createSizeDefinition(MarkSizeTheme.getDefaultSize(biStudy, mark));
		clampSize(defaultSize, defaultSize.getMinRange().floatValue(), defaultSize.getMaxRange().floatValue(), minSize, maxLimit);
	}

	/**
	 * Limit sizes to minimum and maximum
	 * 
	 * @param size
	 * @param minimum
	 * @param maximum
	 * @param minLimit
	 * @param maxLimit
	 */
	private void clampSize(SizeRangeModel size, float minimum, float maximum, float minLimit, float maxLimit) {
		// Keeps the min:max ratio when the maximum is pulled down to maxLimit: minimum 0.5,
		// maximum 2, maxLimit 1 gives 0.25.
		float minComparedWithMax = minimum / maximum * maxLimit;
		// When the minimum exceeds maxLimit or the maximum, the range becomes the scaled ratio up
		// to maxLimit: minimum 1.5, maximum 3, maxLimit 1 gives 0.5 to 1. This path returns before
		// the minLimit floor is applied.
		if (minimum > maxLimit || minimum > maximum) {
			size.setMinRange(minComparedWithMax);
			size.setMaxRange(maxLimit);
			return;
		}

		// Bounds the minimum to [minLimit, maxLimit]: 0.1 with limits 0.3 and 1 becomes 0.3.
		size.setMinRange(Math.min(Math.max(minimum, minLimit), maxLimit));
		// Reads the model's maximum before it is clamped below; if it overshoots, the minimum is
		// rescaled by ratio instead, e.g. 0.5 of 2 with maxLimit 1 gives max(0.25, 0.3) = 0.3.
		if (size.getMaxRange() > maxLimit) {
			size.setMinRange(Math.max(minComparedWithMax, minLimit));
		}
		size.setMaxRange(Math.min(Math.max(maximum, minLimit), maxLimit));
	}

	/**
	 * Only onRangeValueChanged checks the updating flag; the checkbox item listeners still run on
	 * these setSelected calls.
	 */
	final void refreshControls() {
		updating = true;
		variationCombo.setSelectedItem(sizeDefinition.getSizeVariation());
		reversedCheckBox.setEnabled(sizeDefinition.isReverseEnabled());
		reversedCheckBox.setSelected(sizeDefinition.getReversed());
		minimumCheckBox.setSelected(sizeDefinition.isStartEnabled());
		maximumCheckBox.setSelected(sizeDefinition.isEndEnabled());
		minimumField.setValue(sizeDefinition.getMinValue());
		maximumField.setValue(sizeDefinition.getMaxValue());
		updating = false;
	}

	/**
	 * Build layout
	 */
	public final void buildLayout() {
		mainPanel = new ConfigPanel();
		mainPanel.setLayout(new double[] { -2.0, -1.0 }, new double[] { -2.0, -2.0 }, 1, 10);
		reversedCheckBox = new JCheckBox(reversedLabel);

		SizeListPanel listPanel = new SizeListPanel(biStudy, mark, baseMark, sizeDefinition);
		mainPanel.add(0, 0, listPanel.getComponent());
		detailsPanel = new ConfigPanel();
		detailsPanel.setLayout(new double[] { -1.0 }, new double[] { -1.0 }, 0, 0);
		detailsPanel.add(createOptionsPanel());
		mainPanel.add(1, 0, detailsPanel);
		helpButton = new BrowseButton(helpAction);
		okButton = new BrowseButton(okAction);
		cancelButton = new BrowseButton(cancelAction);
		applyButton = new BrowseButton(applyAction);
		// Order matters: setContent puts the first button beside the help link and the other
		// three, in this order, on the right-hand button bar.
		BrowseButton[] buttons = new BrowseButton[] { helpButton, okButton, cancelButton, applyButton };
		this.setContent(mainPanel, null, 10, buttons);

		// Escape cancels, Enter confirms
		DialogUtils.bindKey(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
		DialogUtils.bindKey(getRootPane(), KeyEvent.VK_ENTER, okAction);

		// Needs all four buttons to exist; it sets their initial enabled states and the Cancel
		// label.
		setDirty();
	}

	/**
	 * Puts the content in the centre and builds a footer with the help link plus buttons[0] on the
	 * left and buttons[1..3] on the right, so callers must pass at least four buttons. A null
	 * border becomes an empty border of the given margin.
	 */
	@Override
	public final void setContent(Component content, Border border, int margin, Object... buttons) {
		if (border == null) {
			border = new EmptyBorder(margin, margin, margin, margin);
		}
		ConfigPanel mainPanel = new ConfigPanel();
		mainPanel.setCenter(content);
		ConfigPanel helpPanel = new ConfigPanel();
		helpPanel.setLayout(new double[] { -2.0, -2.0 }, new double[] { -1.0 }, 5, 5);
		helpPanel.setBorder(new EmptyBorder(margin, 0, 0, 0));
		helpPanel.add(0, 0, HelpLinks.createHelpLink(this));
		helpPanel.add(1, 0, (Component) buttons[0]);
		ConfigPanel southPanel = new ConfigPanel();
		southPanel.setEast(new ButtonBar(new EmptyBorder(margin, 0, 0, 0), new Object[] { buttons[1], buttons[2], buttons[3] }));
		southPanel.setWest(helpPanel);
		mainPanel.setSouth(southPanel);
		mainPanel.setBorder(border);
		getRootPane().getContentPane().add(mainPanel);
		getRootPane().validate();
	}

	private ConfigPanel createOptionsPanel() {
		optionsPanel = new ConfigPanel();
		optionsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		optionsPanel.setLayout(new double[] { -1.0 }, new double[] { -2.0, -1.0, -2.0 }, 0, 5);
		// The preview shares sizeDefinition, so it reflects edits made in the options below it.
		ConfigPanel previewPanel = new SizeRangePanel(biStudy, baseMark, sizeDefinition).getRootPanel();
		previewPanel.setBorder(new EmptyBorder(5, 0, 5, 0));
		optionsPanel.add(0, 0, createVariationPanel());
		optionsPanel.add(0, 1, previewPanel);
		optionsPanel.add(0, 2, createRangePanel());
		return optionsPanel;
	}

	private ConfigPanel createVariationPanel() {
		ConfigPanel variationPanel = new ConfigPanel();
		variationPanel.setBorder(new EmptyBorder(0, 0, 5, 0));
		variationPanel.setLayout(new double[] { -1.0 }, new double[] { -1.0, -2.0 }, 0, 5);
		JLabel variationLabel = new JLabel(Messages.get("BIEditSizeDialog.label.sizeVary", "Sizes vary:"));
		// Replaces the combo built at the field declaration; the renderer is created afterwards so
		// that it wraps this combo's own default renderer.
		variationCombo = new JComboBox(SizeVariation.values());
		variationCombo.setRenderer(new SizeVariationRenderer(this));
		variationCombo.setSelectedItem(sizeDefinition.getSizeVariation());
		// Writes each selection straight into the working model.
		variationCombo.addActionListener(event -> {
			SizeVariation variation = (SizeVariation) variationCombo.getSelectedItem();
			sizeDefinition.setSizeVariation(variation);
		});
		variationPanel.add(0, 0, variationLabel);
		variationPanel.add(0, 1, variationCombo);
		return variationPanel;
	}

	/**
	 * Creates a panel for the range
	 */
	private ConfigPanel createRangePanel() {
		ConfigPanel rangePanel = new ConfigPanel();
		rangePanel.setLayout(new double[] { -2.0, -1.0, -2.0, -2.0 }, new double[] { -2.0, -2.0, -2.0, -2.0 }, 10, 5);

		// Must run first, since it creates the checkboxes and fields that are added below.
		createRangeControls();

		int rowIndex = 0;
		rangePanel.setBorder(new SectionBorder(Messages.get("BIEditSizeDialog.Section.Range", "Range"), new Insets(0, 0, 5, 0), new Insets(5, 5, 5, 5)));
		rangePanel.add(0, rowIndex, minimumCheckBox);
		rangePanel.add(1, rowIndex, 1, rowIndex, minimumField);
		rowIndex++;

		rangePanel.add(0, rowIndex, maximumCheckBox);
		rangePanel.add(1, rowIndex, 1, rowIndex, maximumField);
		// The Reversed box sits alone in the fourth column of the first row.
		rangePanel.add(3, 0, reversedCheckBox);

		return rangePanel;
	}

	/**
	 * Creates the controls for the range
	 */
	private void createRangeControls() {
		boolean reverseEnabled = sizeDefinition.getReversed();
		boolean minEnabled = sizeDefinition.isStartEnabled();
		boolean maxEnabled = sizeDefinition.isEndEnabled();

		reversedCheckBox.setOpaque(true);
		reversedCheckBox.setSelected(reverseEnabled);
		reversedCheckBox.addItemListener(event -> sizeDefinition.setReversed(reversedCheckBox.isSelected()));
		// Called after the listener is attached, so clearing the box for a non-range variation
		// also clears reversed in the model.
		updateReversedEnabled();

		minimumCheckBox = new JCheckBox(minimumLabel);
		minimumCheckBox.setToolTipText(startValueTooltip);
		minimumField = new ValueField();
		minimumCheckBox.setOpaque(true);
		minimumCheckBox.setSelected(minEnabled);
		// A checkbox cannot stay checked while the model lacks that bound. Unchecking reverts the
		// field and the model to the default minimum; checking focuses the field and swaps the two
		// field values if the model bounds are inverted. Either way, updateSize then pushes the
		// change.
		minimumCheckBox.addItemListener(event -> {
			if (sizeDefinition.getMinValue() == null) {
				minimumCheckBox.setSelected(false);
			}
			minimumField.setEnabled(minimumCheckBox.isSelected());
			sizeDefinition.setStartEnabled(minimumCheckBox.isSelected());
			if (!minimumCheckBox.isSelected()) {
				minimumField.setValue(defaultSize.getMinValue());
				sizeDefinition.setMinValue(defaultSize.getMinValue());
			} else {
				minimumField.grabFocus();
				swapRangeIfReversed();
			}
			updateSize(true);
		});

		minimumField = new ValueField();
		minimumField.setValueFormat(valueType);
		minimumField.setEnabled(minimumCheckBox.isSelected());
		minimumField.setValue(sizeDefinition.getMinValue());
		// Typing a value routes through onRangeValueChanged, which validates it with the range
		// updater.
		minimumField.addPropertyChangeListener("value", e -> onRangeValueChanged(true));

		maximumCheckBox = new JCheckBox(maximumLabel);
		maximumCheckBox.setToolTipText(endValueTooltip);
		maximumField = new ValueField();
		maximumCheckBox.setOpaque(true);
		maximumCheckBox.setSelected(maxEnabled);
		maximumCheckBox.addItemListener(event -> {
			if (sizeDefinition.getMaxValue() == null) {
				maximumCheckBox.setSelected(false);
			}
			maximumField.setEnabled(maximumCheckBox.isSelected());
			sizeDefinition.setEndEnabled(maximumCheckBox.isSelected());
			if (!maximumCheckBox.isSelected()) {
				maximumField.setValue(defaultSize.getMaxValue());
				sizeDefinition.setMaxValue(defaultSize.getMaxValue());
			} else {
				maximumField.grabFocus();
				swapRangeIfReversed();
			}
			updateSize(false);
		});
		maximumField.setValueFormat(valueType);
		maximumField.setEnabled(maximumCheckBox.isSelected());
		maximumField.setValue(sizeDefinition.getMaxValue());
		maximumField.addPropertyChangeListener("value", e -> onRangeValueChanged(false));

	}

	/**
	 * Compares the model values (numbers or dates) but swaps only the field values. Does nothing
	 * while either model value is missing.
	 */
	private void swapRangeIfReversed() {
		Object minValue = sizeDefinition.getMinValue();
		Object maxValue = sizeDefinition.getMaxValue();
		// For example, model bounds 10 and 5 swap the two field values; the model itself is
		// changed only when updateSize later copies the edited field back.
		if (minValue != null && maxValue != null
				&& MarkUtils.toDouble(minValue) > MarkUtils.toDouble(maxValue)) {
			Object min = minimumField.getValue();
			minimumField.setValue(maximumField.getValue());
			maximumField.setValue(min);
		}
	}

	/**
	 * Only BY_RANGE variation can be reversed; for any other variation the box is disabled and
	 * unchecked.
	 */
	final void updateReversedEnabled() {
		if (sizeDefinition.getSizeVariation() == SizeVariation.BY_RANGE) {
			reversedCheckBox.setEnabled(true);
		} else {
			reversedCheckBox.setEnabled(false);
			reversedCheckBox.setSelected(false);
		}
	}

	/**
	 * Applies the value typed into the minimum or maximum field; restores the
	 * previous value when it cannot be applied.
	 * 
	 * @param isMin
	 */
	private void onRangeValueChanged(boolean isMin) {
		// Prevents re-entry from the field value changes made below and in refreshControls.
		if (updating) {
			return;
		}

		boolean updated = false;
		Object newValue = isMin ? minimumField.getValue() : maximumField.getValue();
		try {
			// Raised before the updater runs, so the restoring setValue in the finally block does
			// not trigger this method again.
			updating = true;
			// A null value, or any exception from the updater or updateSize, leaves updated false,
			// so the field reverts to the model's current bound.
			if (newValue != null) {
				if (isMin) {
					rangeUpdater.updateMinimum(newValue);
				} else {
					rangeUpdater.updateMaximum(newValue);
				}
				updateSize(isMin);

				updated = true;
			}
		} catch (Exception ex) {
		} finally {
			if (!updated) {
				if (isMin) {
					minimumField.setValue(sizeDefinition.getMinValue());
				} else {
					maximumField.setValue(sizeDefinition.getMaxValue());
				}
			}
			updating = false;
		}
	}

	/**
	 * Creates the updater for the value range, or null when the range is
	 * incomplete.
	 */
	private RangeUpdater createUpdater(ValueRange stats, DataField mark) {
		// Without both bounds there is nothing to update against, so range edits have no updater.
		if (stats.getMinValue() == null || stats.getMaxValue() == null) {
			return null;
		}

		// If numeric bounds arrive inverted (e.g. 10 and 5), both range checkboxes are cleared,
		// which fires their item listeners, and the dirty state is recalculated.
		if (stats.getMinValue() instanceof Number && stats.getMaxValue() instanceof Number) {
			Double min = Double.valueOf(stats.getMinValue().toString());
			Double max = Double.valueOf(stats.getMaxValue().toString());
			if (min.compareTo(max) > 0) {
				minimumCheckBox.setSelected(false);
				maximumCheckBox.setSelected(false);
				setDirty();
			}
		}

		// The updater kind is chosen from the runtime class of the minimum value together with the
		// field's date grouping.
		RangeUpdater updater = RangeUpdaters.create(stats.getMinValue().getClass(),
				mark.getDateGrouping());
		updater.setRange(stats.getMinValue(), stats.getMaxValue());

		return updater;
	}

	/**
	 * Like setContent, but with an empty footer and no buttons or help link.
	 */
	public final void setSimpleContent(Component content, Border border, int margin) {
		if (border == null) {
			border = new EmptyBorder(margin, margin, margin, margin);
		}
		ConfigPanel mainPanel = new ConfigPanel();
		mainPanel.setCenter(content);
		ConfigPanel southPanel = new ConfigPanel();
		mainPanel.setSouth(southPanel);
		mainPanel.setBorder(border);
		getRootPane().getContentPane().add(mainPanel);
		getRootPane().validate();
		getRootPane().repaint();
	}

	private void updateSize(boolean updatingMinimum) {
		// The start/finish events bracket the edit, so listeners can treat the bound write and the
		// recompute as one change.
		sizeDefinition.fireChangeStarted();
		// Only the edited side is written, and only while its checkbox is checked; an unchecked
		// side keeps the default already stored.
		if (updatingMinimum && minimumCheckBox.isSelected()) {
			sizeDefinition.setMinValue(roundIfInteger(minimumField.getValue()));
		} else if (!updatingMinimum && maximumCheckBox.isSelected()) {
			sizeDefinition.setMaxValue(roundIfInteger(maximumField.getValue()));
		}
		// The model is recomputed only when at least one bound is user-set.
		if (minimumCheckBox.isSelected() || maximumCheckBox.isSelected()) {
			sizeDefinition.recompute(biStudy, mark);
		}
		sizeDefinition.fireChangeFinished();
	}

	final void setDirty() {
		// Apply is enabled only while the working model differs from the original; when nothing
		// has changed, Cancel is relabelled Close.
		boolean dirty = !sizeDefinition.isSameAs((ValueRange) originalSize);
		applyButton.setEnabled(dirty);
		helpButton.setEnabled(!defaultSize.isSameAs((ValueRange) sizeDefinition));
		cancelButton.setText(dirty ? ButtonText.CANCEL : ButtonText.CLOSE);
	}

	private Object roundIfInteger(Object value) {
		// The value must be non-null. Non-numeric text such as a date passes through unchanged;
		// with integerOnly, 3.7 becomes 3.0 and -2.5 becomes -3.0, always as a Double.
		boolean isNumber = NumberUtils.isNumber(value.toString());
		return integerOnly && isNumber ? Double.valueOf(Math.floor(Double.valueOf(value.toString()))) : value;
	}

	@Override
	public final HelpTopic getDefaultHelp() {
		// Supplies the title and page path for the help link that setContent creates from this
		// dialog.
		return new HelpTopic(Messages.get("BIEditSizeDialog.Msg-OnlineDocumentation", "Size Deck"), "/page/Size-Deck/Size-Deck");
	}

}
