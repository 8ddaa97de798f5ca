/*
 * Holds the editable state of a size encoding: the variation mode, direction, data value bounds,
 * sample intervals, optional smallest and largest sizes, and flags for which of these the user may
 * change. Each setter except setIntervals fires a named property event only when the value
 * differs, so listening panels redraw on change. copyFrom and the
 * fireChangeStarted/fireChangeFinished pair bracket batch updates, and the listening panels defer
 * their rebuilds until the finished event arrives. Copies serve as the dialog's applied-size
 * baseline.
 */
package com.torsalor.bistudio.marks.component;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public final class SizeRangeModel extends RangeModel
{
	private SizeVariation sizeVariation;
	private boolean reversed;
	private Object minValue, maxValue;
	private List<Double> intervals;
	/**
	 * Null means no bound is set, and SizeRangePanel then starts its slider at its own limits.
	 * Values are in size units, with ten slider steps per unit.
	 */
	private Float minRange, maxRange;
	
	private boolean reverseEnabled;
	private boolean startEnabled, endEnabled;

	/**
	 * Events carry this model as their source and go to every listener registered through the two
	 * add methods.
	 */
	private final PropertyChangeSupport propertyChangeSupport;

	public SizeRangeModel() {
		propertyChangeSupport = new PropertyChangeSupport(
				this);
	}

	/**
	 * Copies field by field. The interval list is copied into a new ArrayList, so it must not be
	 * null; the other object values are shared by reference.
	 */
	public SizeRangeModel(SizeRangeModel other) {
		this();
		sizeVariation = other.getSizeVariation();
		reversed = other.getReversed();
		reverseEnabled = other.isReverseEnabled();
		startEnabled = other.isStartEnabled();
		endEnabled = other.isEndEnabled();
		minValue = other.getMinValue();
		maxValue = other.getMaxValue();
		intervals = new ArrayList<Double>(other
				.getIntervals());
		minRange = other.getMinRange();
		maxRange = other.getMaxRange();
	}
	
	public final SizeRangeModel copyModel()
	{
		return new SizeRangeModel(this);
	}
	
	@Override
	public final SizeVariation getSizeVariation() {
		return sizeVariation;
	}

	@Override
	public final List<Double> getIntervals() {
		return intervals;
	}

	@Override
	public final Boolean getReversed() {
		return reversed;
	}

	@Override
	public final Object getMinValue() {
		return minValue;
	}

	@Override
	public final Object getMaxValue() {
		return maxValue;
	}

	// indicates whether reversing the size range is allowed
	@Override
	public final Boolean isReverseEnabled() {
		return reverseEnabled;
	}

	// indicates whether changing the low size is allowed
	@Override
	public final Boolean isStartEnabled() {
		return startEnabled;
	}

	// indicates whether changing the high size is allowed
	@Override
	public final Boolean isEndEnabled() {
		return endEnabled;
	}

	// the optional minimum range value
	@Override
	public final Float getMinRange() {
		return minRange;
	}

	// the optional maximum range value
	@Override
	public final Float getMaxRange() {
		return maxRange;
	}

	@Override
	public final void setSizeVariation(SizeVariation v) {
		if (!MarkUtils.isEqual(sizeVariation, v)) {
			SizeVariation old = sizeVariation;
			sizeVariation = v;
			// Switching to a max-only variation resets the low size to 0.3, which is the slider's
			// lowest step of 3. This reset fires no PROPERTY_MIN_RANGE event.
			if (MarkUtils.isMaxOnly((RangeModel) this)) {
				minRange = 0.3f;
			}
			propertyChangeSupport.firePropertyChange("PROPERTY_SIZE_VARIATION", old,
					sizeVariation);
		}
	}

	@Override
	public final void setReversed(Boolean reversed) {
		if (!MarkUtils.isEqual(this.reversed, reversed)) {
			Boolean old = this.reversed;
			this.reversed = reversed;
			propertyChangeSupport.firePropertyChange("PROPERTY_REVERSED", old, Boolean.valueOf(this.reversed));
		}
	}

	@Override
	public final void setMinValue(Object minValue) {
		if (!MarkUtils.isEqual(this.minValue, minValue)) {
			Object old = this.minValue;
			this.minValue = minValue;
			propertyChangeSupport.firePropertyChange("PROPERTY_MIN_VALUE", old,
					this.minValue);
		}
	}

	@Override
	public final void setMaxValue(Object maxValue) {
		if (!MarkUtils.isEqual(this.maxValue, maxValue)) {
			Object old = this.maxValue;
			this.maxValue = maxValue;
			propertyChangeSupport.firePropertyChange("PROPERTY_MAX_VALUE", old,
					this.maxValue);
		}
	}

	@Override
	public final void setReverseEnabled(boolean reverseEnabled) {
		if (!MarkUtils.isEqual(this.reverseEnabled, reverseEnabled)) {
			Boolean old = this.reverseEnabled;
			this.reverseEnabled = reverseEnabled;
			propertyChangeSupport.firePropertyChange("PROPERTY_REVERSE_ENABLE", old,
					Boolean.valueOf(this.reverseEnabled));
		}
	}

	@Override
	public final void setStartEnabled(boolean startEnabled) {
		if (!MarkUtils.isEqual(this.startEnabled, startEnabled)) {
			Boolean old = this.startEnabled;
			this.startEnabled = startEnabled;
			propertyChangeSupport.firePropertyChange("PROPERTY_START_ENABLE", old,
					Boolean.valueOf(this.startEnabled));
		}
	}

	@Override
	public final void setEndEnabled(boolean endEnabled) {
		if (!MarkUtils.isEqual(this.endEnabled, endEnabled)) {
			Boolean old = this.endEnabled;
			this.endEnabled = endEnabled;
			propertyChangeSupport.firePropertyChange("PROPERTY_END_ENABLE", old,
					Boolean.valueOf(this.endEnabled));
		}
	}

	@Override
	public final void setMinRange(Float minRange) {
		if (!MarkUtils.isEqual(this.minRange, minRange)) {
			Float old = this.minRange;
			this.minRange = minRange;
			propertyChangeSupport.firePropertyChange("PROPERTY_MIN_RANGE", old,
					this.minRange);
		}
	}

	@Override
	public final void setMaxRange(Float maxRange) {
		if (!MarkUtils.isEqual(this.maxRange, maxRange)) {
			Float old = this.maxRange;
			this.maxRange = maxRange;
			propertyChangeSupport.firePropertyChange("PROPERTY_MAX_RANGE", old,
					this.maxRange);
		}
	}

	/**
	 * Unlike the other setters, this one has no equality check, though PropertyChangeSupport
	 * itself stays silent when old and new are equal and non-null. The caller's list is stored as
	 * is, not copied.
	 */
	@Override
	public final void setIntervals(List<Double> intervals) {
		List<Double> old = this.intervals;
		this.intervals = intervals;
		propertyChangeSupport.firePropertyChange("PROPERTY_INTERVALS", old,
				this.intervals);
	}
	
	/**
	 * Does nothing when the models already match. Otherwise it announces the batch, assigns every
	 * field directly so that no per-field events fire, and announces the end, passing a snapshot
	 * of the earlier state as the old value in both events.
	 */
	public final void copyFrom(SizeRangeModel other)
	{
		if (!isEqualTo((RangeModel) other)) {
			SizeRangeModel _old = copyModel();
			propertyChangeSupport.firePropertyChange(
					"PROPERTY_MODEL_CHANGE_STARTED", _old, this);
			sizeVariation = other.getSizeVariation();
			reversed = other.getReversed();
			reverseEnabled = other.isReverseEnabled();
			startEnabled = other.isStartEnabled();
			endEnabled = other.isEndEnabled();
			minValue = other.getMinValue();
			maxValue = other.getMaxValue();
			intervals = new ArrayList<Double>(other
					.getIntervals());
			minRange = other.getMinRange();
			maxRange = other.getMaxRange();
			propertyChangeSupport.firePropertyChange(
					"PROPERTY_MODEL_CHANGE_FINISHED", _old, this);
		}
	}

	/**
	 * Lets a caller bracket several setter calls as one batch. Each call must be followed by
	 * fireChangeFinished, or the panels listening to this model keep deferring their rebuilds.
	 */
	public final void fireChangeStarted()
	{
		// Old and new values differ, so PropertyChangeSupport always delivers this event.
		propertyChangeSupport.firePropertyChange("PROPERTY_MODEL_CHANGE_STARTED", this, null);
	}

	public final void fireChangeFinished()
	{
		propertyChangeSupport.firePropertyChange("PROPERTY_MODEL_CHANGE_FINISHED", null, this);
	}
	
	@Override
	public final RangeModel copy()
	{
		return copyModel();
	}

	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * This listener receives only events whose name matches propertyName.
	 */
	public final void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(propertyName,
				listener);
	}
}
