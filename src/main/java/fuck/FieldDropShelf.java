/*
 * Abstract shelf that accepts fields and labels dropped onto a chart and binds them to one field
 * slot and role. Label drops go through dropLabels, which runs a DropLabelsAction on the field
 * model. Field drops go through dropFields, which converts the infos, adds them through supply and
 * then runs a DroppedFieldsRunnable. Both supply and acceptLabels pass through
 * prepareDroppedFields, which binds each field, resets sorting, removes mark fields tied to
 * derived dimensions and refreshes marks. resolveDropField picks the label a drop acts on, either
 * from the drop location or from a hint mark; setContext must run first for the location to be
 * known.
 */
package fuck;

import com.torsalor.bistudio.FieldDropHandler;
import com.torsalor.bistudio.ShelfHandler;
import com.torsalor.bistudio.marks.LabelDataModel;
import com.torsalor.bistudio.marks.MarkSet;
import com.torsalor.bistudio.marks.FilteredLabelModel;
import com.torsalor.bistudio.marks.MarkUpdater;
import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.FieldRole;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.MarkField;
import com.torsalor.bistudio.model.FieldMark;
import com.common.ui.components.workbook.api.lookup.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class FieldDropShelf extends LabelShelf implements FieldDropHandler {
	private static final AppLogger _logger = AppLogger.getInstance();
	protected final DataField field;
	private final FieldRole fieldType;
	/**
	 * Looked up from the chart's field types for fieldType during construction; isDropEnabled
	 * checks the field against this class.
	 */
	protected Class fieldClass;
	private final DropModeSet dropMode;
	private final String tag;
	private final DropMode dropBehavior;
	private final boolean allowReplace;
	/**
	 * Drop location read from the context in setContext; it stays null until that call.
	 */
	DropLocation lookupContext;

	public FieldDropShelf(ChartHost chartModel, ModelTarget modelTarget, DataField field, FieldRole fieldType, String tag, DropModeSet dropModes,
                DropMode dropBehavior) {
		this(chartModel, modelTarget, field, fieldType, tag, dropModes, dropBehavior, true);
	}

	public FieldDropShelf(ChartHost chartModel, ModelTarget modelTarget, DataField field, FieldRole fieldType, String tag, DropModeSet dropModes,
				DropMode dropBehavior, boolean allowReplace) {
		super(chartModel, modelTarget);
		this.field = field;
		this.fieldType = fieldType;
		this.fieldClass = chartModel.getFieldTypes().getFieldClass(fieldType);
		this.tag = tag;
		this.dropMode = dropModes;
		this.dropBehavior = dropBehavior;
		this.allowReplace = allowReplace;
	}

	@Override
    public final void setContext(Context lookupContext) {
		// The location is stored here, and getColumnIndex and resolveDropField read it later.
		this.lookupContext = lookupContext.lookup(DropLocation.class);
		super.setContext(lookupContext);
	}

	protected final boolean isDropEnabled() {
		// Drops are refused while this field and class pair is marked fixed in the model's field
		// types.
		return (!fieldModel.getFieldTypes().isFixed(field, fieldClass));
	}

	@Override
    public final void dropLabels(List<FieldLabel> labels, boolean allowSpecialCase) {
		// Disabled shelves and null or empty label lists are ignored without any change.
		if (!isDropEnabled() || labels == null || labels.isEmpty()) {
			return;
		}
		// In replace mode exactly one label is accepted; dropping two labels, for example, returns
		// with nothing changed.
		if (DropMode.DropReplacesFields.equals(dropBehavior)) {
			if (labels.size() != 1) {
				return; // only a single label can replace the fields
			}
		}
		fieldModel.execute(new DropLabelsAction(this, labels, allowSpecialCase));
	}

	protected String getDropHint(final DataField field) {
		return null;
	}

	protected void beforeDrop() {
	}

	protected void applyLabel(FieldLabel label, DataField field) {
	}

	@Override
    public final void dropFields(Collection<? extends FieldInfo> info) {
		if (info == null || info.isEmpty()) {
			return;
		}

		// Fields are added to the model first, then the runnable prepares and posts, and the marks
		// of the selection state are refreshed last.
		List<DataField> fields = FieldLists.toFields(info);
        DroppedFieldsRunnable droppedFieldsRunnable = new DroppedFieldsRunnable(fields, this);
        supply(fields);
        droppedFieldsRunnable.prepare();
        droppedFieldsRunnable.post();
        MarkUpdater.refresh(labelModel.getSelectionState());
	}

	@Override
    public final void supply(List<DataField> fields) {
		if (fields == null || fields.isEmpty()) {
			return;
		}
        // Binding and cleanup happen before the fields are added under this shelf's tag.
        prepareDroppedFields(fields);
        fieldModel.addFields(getTag(), fields, null);
	}

	public final void importDroppedFields(List<DataField> fields) {
		// The import happens only when the model has no unsaved changes and import is enabled;
		// otherwise the call does nothing. The index from toLabelIndex(-1) is selected before the
		// change is applied.
		if (!fieldModel.isDirty() && fieldModel.isImportEnabled()) {
			int firstSelectedColumnIndex = labelModel.toLabelIndex(-1);
			ChangeOptions f = new ChangeOptions(true);
			FieldChange t = new FieldChange(f);
			t.register(FieldLists.toSelection(fields));
			selectColumn(firstSelectedColumnIndex);
			applyChange(t);
		}
	}

	@Override
	protected final void acceptLabels(List<FieldLabel> labels) {
		// Dropped labels get the same binding and cleanup as directly dropped fields before the
		// superclass accepts them.
		prepareDroppedFields(FieldLists.toFields(labels));
		super.acceptLabels(labels);
	}

	final void refreshAfterDrop() {
		MarkSet marks = labelModel.getSelectionState();
		// A model with no selection state is tolerated and simply skips the refresh.
		if (marks != null) {
			marks.refresh();
		}
	}

	private void prepareDroppedFields(List<DataField> labels) {
		if (labels.isEmpty()) {
			return;
		}

		// When replacement is not allowed and the first field is already the model's current
		// field, the whole drop is ignored, including any further fields in the list.
		if (!isReplaceAllowed()) {
			if (labels.get(0) == fieldModel.getCurrentField()) {
				return; // don't let user drop the same field on a shelf
			}
		}

		for (DataField fieldInfo : labels) {
			// Each dropped field is bound to this shelf's field and role, and an unsorted model is
			// given the default sort type.
			fieldModel.getFieldTypes().bind(field, fieldInfo, getFieldType());
			if (!fieldModel.getSortState().isSorted()) {
				fieldModel.getSortState().setSortType(BIDataModel.SortType.Default);
			}
			// For a derived dimension, every mark field in the chart whose mark index equals that
			// dimension's mark index is removed from the model.
			if (fieldInfo.isDimension()) {
				if (fieldInfo.isDerived()) {
					for (DataField nextField : getChartModel().getFields()) {
						DataField dataField;
						if (MarkField.isMarkField(dataField = nextField)) {
							MarkField fieldInfoBCMarkField = dataField.getMarkField();
							if (fieldInfoBCMarkField.getMarkIndex() == fieldModel.markIndexOf(fieldInfo)) {
								fieldModel.removeFields(Arrays.asList(dataField));
							}
						}
					}
				}
			}
		}
		// After all fields are processed the marks are refreshed and the model is flagged as
		// unmodified.
		refreshAfterDrop();
		fieldModel.setModified(false);
	}

	private boolean isReplaceAllowed() {
		return this.allowReplace;
	}

	@Override
	protected final int getDefaultIndex() {
		return 0;
	}

	/**
	 * Any non-null label maps to position 0, the same as getDefaultIndex; null maps to -1.
	 */
	@Override
	protected final int indexOfLabel(FieldLabel labelInfo) {
		if (labelInfo == null) {
			return -1;
		} else {
			return 0;
		}
    }

	@Override
	public final DropModeSet getDropModes() {
		return dropMode;
	}

	final boolean isReplacingFields() {
		return dropBehavior == DropMode.DropReplacesFields;
	}

	final String getTag() {
		return tag;
	}

	public final FieldRole getFieldType() {
		return fieldType;
	}

	public final DataField getField() {
		return field;
	}

	/* @return the zero-based index of the column to replace */
	public final int getColumnIndex() {

		int index = -1;

		if (lookupContext != null) {
			index = lookupContext.getColumnIndex();
		}

		// The drop location's column is used when it is 0 or more; with no location, or a column
		// of -1, the field's position in the shelf model is used instead.
		if (index >= 0) {
			return index;
		} else { // no column -> look up the index of the field
			return indexOfField();
		}
	}

	private int indexOfField() {
		return getShelfModel().indexOf(getField());
	}

	public final DropLocation getLookupContext() {
		return lookupContext;
	}

    /**
     * @param hintAllowed whether a label dropped has a hint or replacement
     */
	final DataField resolveDropField(boolean hintAllowed) {
		
		// Without hint permission no label is resolved and nothing is added to the shelf.
		if (!hintAllowed) {
			return null;
		}

		FieldLabel label = null;

		// A label already under the drop location is the first candidate.
		if (getLookupContext() != null) {
			LabelHolder labelContainer = getLookupContext().getLabelHolder();
			if (labelContainer != null) {
				final Object component;
				if ((component = labelContainer.getComponent()) instanceof FieldLabel) {
					label = (FieldLabel)component;
				}
			}
		}

        boolean hint = false;
        // Hidden break, label and geo roles never use a hint; every other role may.
        switch (getFieldType()) {
            case HIDDEN_BREAK_FIELD:
            case HIDDEN_LABEL_FIELD:
            case HIDDEN_GEO_FIELD:
                break;
            default:
                hint = true;
                break;
		}

        final DataField hintField;

        // The hint field comes from the first mark found for this field and role. If a location
        // label refers to a different field, that label is discarded with a warning and a new
        // label for the hint field replaces it.
        if (hint && ((hintField = getHintField(getShelfModel().findMarks(getField(), getFieldType()))) != null)) {
			if (label != null) {
				if (!hintField.isSameAs(label.getField())) {
					_logger.warn("Conflictual label replacement via drop hint, ignoring drop hint");
					label = null;
				}
			}
			if (label == null) {
				label = new FieldLabel(hintField);
			}
		}

		// The resolved label is added and selected, and its field is returned; null means no label
		// was resolved.
		if (label != null) {
			addLabel(label);
			selectLabel(label);
			return label.getField();
		}
		return null;
    }

    private DataField getHintField(Iterable<FieldMark> fieldMarks) {
        // Only the first mark is consulted, because the loop returns on its first element; a null
        // first mark or an empty iterable gives null.
        for (FieldMark fieldMark : fieldMarks) {
            return fieldMark == null ? null : fieldMark.getField();
        }
        return null;
    }

	@Override
	public final ShelfHandler createHandler() {
		return new FieldShelfHandler(this);
	}

	public final LabelDataModel getDataModel() {
		return labelModel.getDelegate();
	}

	public final MarkSet getMarkerSet() {
		return labelModel.getSelectionState();
	}
}
