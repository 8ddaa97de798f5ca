package com.torsalor.bistudio.model;
import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.DateGroupingUpdate;
import com.torsalor.bistudio.databindings.BIHiddenFieldData;
import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.marks.ColorSpec;
import fuck.AppLogger;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps data fields to mark roles (color, shape, size, geo, open/high/low and so on) for one chart.
 * A null target stands for the chart level; chart-level marks are copied onto each in-use row and
 * column field. Per-field color, shape and size state is kept alongside.
 */
public class ChartFieldModel implements ChartElement {
	private static final AppLogger _logger = AppLogger.getInstance();
	private static Map<FieldRole, FieldDefinition> FIELD_DEFINITIONS;
	private static Map<FieldRole, Class> FIELD_MARK_CLASSES;
	private static final HashMap<Object, Color> colorByValue;
	private static final HashMap<Object, BIShape> emptyShapeLookup;
	ChartHost owner;
	DataSource dataSource;
	private ChartSettings chartSettings;
	private MarkRegistry fieldMap = new MarkRegistry();
	private FieldMap<DataField, FieldState<Color>> colorByField = new FieldMap<>();
	private FieldMap<DataField, FieldState<BIShape>> hiddenSnapshots = new FieldMap<>();
	private FieldMap<DataField, FieldState<Float>> sizeByField = new FieldMap<>();
	private DataField colorMarkField = null;
	private DataField shapeMarkField = null;

	public final void replaceHighField(final DataField original, final DataField replacement) {
		this.swapField(original, replacement, FieldRole.HIDDEN_HIGH_FIELD);
	}

	public final void addLowField(final DataField target, final DataField source) {
		this.insertField(target, source, FieldRole.HIDDEN_LOW_FIELD, -1);
	}

	public final void replaceLowField(final DataField original, final DataField replacement) {
		this.swapField(original, replacement, FieldRole.HIDDEN_LOW_FIELD);
	}

	public final void replaceField(final DataField target, final DataField source, final FieldRole role) {
		this.clearFieldRole(target, role);
		this.insertField(target, source, role, -1);
	}

	public final void changeFieldRole(final DataField field, final FieldRole newRole) {
		FieldMark sourceMark;
		// A field with no mark has no role to change, so nothing is locked or touched.
		if ((sourceMark = this.fieldMap.findMarkByField(field)) == null) {
			return;
		}
		final boolean isGeoRole;
		// geo roles and unattached marks match equal fields, not only the same instance
		final boolean useSharedInstances = (isGeoRole = newRole == FieldRole.HIDDEN_GEO_FIELD) || sourceMark.getAttachedField() == null;
		this.owner.lockUpdates();
		FieldMark currentMark;
		// Every other mark sharing the source mark's current role moves with it, so equal fields
		// never end up split across two roles.
		for (FieldMark mark : this.fieldMap.values()) {
			currentMark = mark;
			if (currentMark != sourceMark && currentMark.getRole() == sourceMark.getRole()) {
				if (useSharedInstances && currentMark.getField().isSameAs(field) || !useSharedInstances && currentMark.getField() == field) {
					currentMark.setRole(newRole);
				}
			}
		}
		// Read before setRole below, otherwise the geo transition test could never see the old
		// role.
		final boolean wasGeoRole = sourceMark.getRole() == FieldRole.HIDDEN_GEO_FIELD;
		sourceMark.setRole(newRole);
		// Invalidate only on entering the geo role from another role, not while suspended, and
		// only for a field that affects layout.
		if (!this.owner.isSuspended() && !wasGeoRole && isGeoRole && sourceMark.getField().affectsLayout()) {
			this.chartSettings.invalidate();
		}
	}

	/**
	 * Takes one step back for each free color slot and free shape slot, never below zero. With
	 * both slots usable, 3 becomes 1 and 1 becomes 0.
	 */
	public final int adjustIndex(final DataField field, int currentIndex) {
		if (currentIndex > 0 && this.canUseColorSlot(field)) {
			--currentIndex;
		}
		if (currentIndex > 0 && this.canUseShapeSlot(field)) {
			--currentIndex;
		}
		return currentIndex;
	}

	public final boolean insertField(final DataField target, final DataField source, final FieldRole role, final int insertIndex) {
		return this.insertField(target, source, role, insertIndex, true);
	}

	public final boolean insertField(final DataField target, final DataField source, final FieldRole role, int insertIndex, final boolean copyDateGrouping) {
		// This runs before the null and wrapped check below, so a geo field with a real geographic
		// role invalidates settings as soon as it is offered.
		if (!this.owner.isSuspended() && target == null && role == FieldRole.HIDDEN_GEO_FIELD && source instanceof GeoField) {
			final BIFieldGeographicRole geoRole;
			if ((geoRole = ((GeoField)source).getGeoRole()) != null && geoRole != BIFieldGeographicRole.None) {
				this.chartSettings.invalidate();
			}
		}
		// Null and wrapped sources are never inserted; callers get false.
		if (source == null || source instanceof WrappedField) {
			return false;
		}
		// Captured before ensureDateGrouping, so the binding update below runs only when this call
		// gave the field its first grouping.
		final boolean wasNullGrouping = source.getDateGrouping() == null;
		this.ensureDateGrouping(source);
		if (copyDateGrouping) {
			this.copyDateGrouping(source);
		}
		if (wasNullGrouping && source.getDateGrouping() != null) {
			final List<DataField> fields = new ArrayList<DataField>();
			for (final FieldMark mark : this.fieldMap.getMarksOf(target, role)) {
				fields.add(mark.getField());
			}
			final DateGroupingUpdate bindingUpdate;
			(bindingUpdate = new DateGroupingUpdate(fields, source, wasNullGrouping)).apply();
		}
		if (!this.owner.isSuspended()) {
			final FieldDefinition fieldDef;
			// Roles without field marks hold one field at a time and are cleared first. Other
			// roles reuse an existing mark for the same field.
			if ((fieldDef = ChartFieldModel.FIELD_DEFINITIONS.get(role)) != null && !fieldDef.usesFieldMark) {
				this.clearFieldRole(target, role);
			}
			else {
				FieldMark mark2;
				if ((mark2 = this.fieldMap.findMarkFor(target, source, role)) != null) {
					int index;
					// The existing mark sits ahead of the requested slot, so the index steps back
					// by one. A mark at 1 with insertIndex 3 gives 2.
					if (insertIndex != -1 && (index = this.fieldMap.indexOfMark(mark2)) < insertIndex) {
						--insertIndex;
					}
					this.attachMark(target, mark2);
				}
			}
		}
		this.owner.notifyFieldAdded(source);
		this.addHiddenField(target, source, role, insertIndex);
		this.owner.lockUpdates();
		// Propagation applies only to chart-level, non-transient roles. The update lock is lifted
		// first so the rebuild and refresh take effect.
		if (!this.owner.isSuspended() && target == null && !role.isTransient()) {
			this.owner.unlockUpdates();
			this.rebuildMarkers();
			this.owner.requestRefresh(ChartHost.REFRESH_EVENT);
			// propagate a chart-level field to every row and column field in use
			final Iterator<DataField> rowsIterator = this.dataSource.getRowFields().iterator();
			while (rowsIterator.hasNext()) {
				final DataField iterField = rowsIterator.next();
				if (iterField.isInUse()) {
					this.reapplyField(iterField, source, role, insertIndex);
				}
			}
			final Iterator<DataField> columnsIterator = this.dataSource.getColumnFields().iterator();
			while (columnsIterator.hasNext()) {
				final DataField iterField2 = columnsIterator.next();
				if (iterField2.isInUse()) {
					this.reapplyField(iterField2, source, role, insertIndex);
				}
			}
		}
		return true;
	}

	protected final void copyDateGrouping(final DataField field) {
		final DataField dateField;
		// A related field whose type code is 101, the code getMeasureFields keeps, passes no type
		// spec on.
		if ((dateField = this.owner.findDateField(field)) != null && dateField.getDataType().getTypeCode() != 101) {
			field.setTypeSpec(dateField.getDataType().getTypeSpec());
		}
	}

	/**
	 * order is a permutation: new position i takes the old element at order[i]. [a,b,c] with
	 * {2,0,1} becomes [c,a,b]. A null or empty order does nothing.
	 */
	public final void reorderFields(final DataField target, final int[] order) {
		if (order == null || order.length == 0) {
			return;
		}
		List<FieldMark> markOrder = this.getRowsAfter(target);
		boolean added = false;
		// fall back to the full field list when the row list does not match the permutation
		if (markOrder.size() != order.length) {
			added = true;
			markOrder = this.buildFieldList(target);
		}
		if (markOrder.size() != order.length) {
			throw new IllegalStateException("Cannot rearrange fields based on a permutation of a different size.");
		}
		this.owner.lockUpdates();
		this.applyPermutation(markOrder, order);
		// In the fallback, the permuted marks move to the front of the target's row list and keep
		// their new order.
		if (added) {
			final List<FieldMark> src;
			(src = this.getRowsAfter(target)).removeAll(markOrder);
			src.addAll(0, markOrder);
		}
		// A chart-level reorder is repeated for every field whose row list has the same length;
		// lists of other lengths keep their order.
		if (!this.owner.isSuspended() && target == null) {
			for (final DataField field : this.dataSource.getAllFields()) {
				final List<FieldMark> src2;
				if ((src2 = this.getRowsAfter(field)).size() != order.length) {
					continue;
				}
				this.applyPermutation(src2, order);
			}
			this.owner.unlockUpdates();
			this.rebuildMarkers();
			this.owner.requestRefresh(ChartHost.REFRESH_EVENT);
		}
		this.owner.setLayoutDirty(false);
	}

	private void applyPermutation(final List<FieldMark> markOrder, final int[] order) {
		// Values come from a copy because set() overwrites entries that later indices still need.
		// A repeated index duplicates a mark, and an index outside the list throws.
		final List<FieldMark> originalOrder = new ArrayList<FieldMark>(markOrder);
		for (int i = 0; i < order.length; ++i) {
			markOrder.set(i, originalOrder.get(order[i]));
		}
	}

	public final boolean canAssignRole(final DataField field, final FieldRole role, final boolean allowCheck) {
		// With allowCheck false the answer is always false. With a null field every field must
		// support the role and have no mark in it; an empty data source gives true.
		final Class fieldClass = this.classForKind(role);
		if (!allowCheck) {
			return false;
		}
		final Iterator<DataField> fieldIterator;
		if (field == null) {
			fieldIterator = this.dataSource.getAllFields().iterator();
			while (fieldIterator.hasNext()) {
				final DataField iterField = fieldIterator.next();
				if (!this.supportsField(iterField, fieldClass) || this.getRowsFor(iterField, role).iterator().hasNext()) {
					return false;
				}
			}
			return true;
		}
		if (this.supportsField(field, fieldClass)) {
			return !this.getRowsFor(field, role).iterator().hasNext();
		}
		return false;
	}

	public final boolean canUseColorSlot(final DataField fd) {
		return this.canAssignRole(fd, FieldRole.HIDDEN_COLOR_FIELD, this.colorMarkField != null);
	}

	public final boolean canUseShapeSlot(final DataField fd) {
		return this.canAssignRole(fd, FieldRole.HIDDEN_SHAPE_FIELD, this.shapeMarkField != null);
	}

	/**
	 * source is the row or column field and field the chart-level one. A copy is added only when
	 * no mark for the role exists yet, so each field gets its own instance.
	 */
	private void reapplyField(final DataField source, final DataField field, final FieldRole role, final int insertIndex) {
		if (!this.supportsField(source, ChartFieldModel.FIELD_MARK_CLASSES.get(role))) {
			return;
		}
		final FieldDefinition def = ChartFieldModel.FIELD_DEFINITIONS.get(role);
		FieldMark existingMark;
		if (def != null && def.usesFieldMark) {
			existingMark = this.fieldMap.findMarkFor(source, field, role);
		}
		else {
			existingMark = this.findMarkForRole(source, role);
		}
		if (existingMark == null) {
			this.addHiddenField(source, field.copyAsField(), role, insertIndex);
		}
	}

	protected final void addHiddenField(final DataField target, final DataField source, final FieldRole role, final int insertIndex) {
		// Only per-field marks hide their target; chart-level marks have no target.
		if (target != null) {
			target.setHiddenFlag(true);
		}
		final FieldMark mark;
		(mark = new FieldMark(role, source)).attachTo(target);
		this.fieldMap.insertMark(target, mark, insertIndex);
	}

	public final boolean swapField(final DataField target, final DataField source, final FieldRole role) {
		final boolean wrapped = source instanceof WrappedField;
		DataField field = wrapped ? ((WrappedField)source).getInnerField() : source;
		FieldMark mark = this.fieldMap.findByPair(target, field);
		// A wrapped source with nothing inside, at chart level, takes the first per-field mark of
		// this role that is missing from the chart-level list and not compatible.
		if (wrapped && target == null && field == null && this.supportsCurrentChartType(this.classForKind(role))) {
			boolean foundReplacement = false;
			final List<FieldMark> measuresAfter = this.getRowsAfter(null);
			for (final DataField existingField : this.dataSource.getAllFields()) {
				for (final FieldMark existingMark : this.getRowsAfter(existingField)) {
					if (role == existingMark.getRole() && FieldIndexes.indexOfMatch(measuresAfter, existingMark.getField(), existingMark.getRole()) == -1 && !this.isCompatibleWith(existingMark)) {
						mark = existingMark;
						field = existingMark.getField();
						foundReplacement = true;
						break;
					}
				}
				if (foundReplacement) {
					break;
				}
			}
		}
		if (field == null || mark == null) {
			return false;
		}
		assert mark.getField() == field;
		// attachMark always returns true, so a swap that reaches this point reports a change.
		boolean changed = this.attachMark(target, mark);
		if (wrapped && target == null) {
			final List<DataField> fieldsToReplace = new ArrayList<DataField>();
			// Attached marks of the same role with no compatible chart-level counterpart are
			// refreshed together through the queue.
			for (final FieldMark currentMark : this.fieldMap.values()) {
				if (currentMark.getAttachedField() == null) {
					continue;
				}
				if (currentMark.getRole() != mark.getRole()) {
					continue;
				}
				final FieldMark existingMark2;
				if ((existingMark2 = this.fieldMap.findMarkFor(null, currentMark.getField(), currentMark.getRole())) != null && this.isCompatibleWith(existingMark2)) {
					continue;
				}
				fieldsToReplace.add(currentMark.getField());
			}
			changed |= !fieldsToReplace.isEmpty();
			if (!fieldsToReplace.isEmpty()) {
				this.updateFields(fieldsToReplace);
			}
		}
		return changed;
	}

	public final void updateFields(final List<DataField> fields) {
		this.fieldMap.enqueue(new UpdateFieldsAction(this, fields));
	}

	/**
	 * Drops the field's color, shape and size state; its marks stay.
	 */
	public final void removeField(final DataField field) {
		this.colorByField.remove(field);
		this.hiddenSnapshots.remove(field);
		this.sizeByField.remove(field);
	}

	private boolean attachMark(final DataField target, final FieldMark mark) {
		this.owner.lockUpdates();
		this.unhideField(mark);
		this.fieldMap.addMark(target, mark);
		// Reference matching and role refresh run only for chart-level, non-transient marks.
		if (!this.owner.isSuspended() && !mark.getRole().isTransient() && target == null) {
			this.fieldMap.enqueue(new ReferenceMatchPredicate(this, mark));
			this.owner.refreshRole(mark.getRole());
		}
		return true;
	}

	public final void clearFieldRole(final DataField target, final FieldRole role) {
		// Clearing is queued on the mark registry, not applied during this call.
		this.fieldMap.enqueue(new ClearFieldRoleAction(this, role, target));
	}

	protected final void changeFieldValue(final DataField original, final DataField replacement) {
		FieldMark mark;
		if ((mark = this.findMark(original)) == null) {
			return;
		}
		// The old position and whether the replacement already has a style are read before the
		// swap, so the replacement lands where the original was and an existing style is kept.
		final int markIndex = this.fieldMap.getMarksForField(mark.getAttachedField()).indexOf(mark);
		final boolean hadColorMapping = mark.getRole() == FieldRole.HIDDEN_COLOR_FIELD && this.hasColorMapping(replacement);
		final boolean hadSizeMapping = mark.getRole() == FieldRole.HIDDEN_SIZE_FIELD && this.hasSizeMapping(replacement);
		this.swapField(mark.getAttachedField(), original, mark.getRole());
		this.insertField(mark.getAttachedField(), replacement, mark.getRole(), markIndex);
		if (mark.getRole() == FieldRole.HIDDEN_COLOR_FIELD && !hadColorMapping) {
			this.copyColorStyle(original, replacement);
		}
		if (mark.getRole() == FieldRole.HIDDEN_SIZE_FIELD && !hadSizeMapping) {
			this.copySizeStyle(original, replacement);
		}
		this.owner.getFieldReplacer().replace(original, replacement);
	}

	protected final void copySizeStyle(final DataField src, final DataField target) {
		FieldState<Float> sizeSettings;
		// Copies only from measure to measure when a theme is set. The theme is cloned, with
		// graduated and logarithmic scaling turned off.
		if (src.isMeasure() && target.isMeasure() && (sizeSettings = this.getSizeSettingsFor(src)) != null && sizeSettings.theme != null) {
			final FieldState<Float> targetSettings;
			((FieldState)(targetSettings = this.getOrCreateSizeEntry(target))).baseValue = sizeSettings.baseValue;
			final MarkSizeTheme markSizeTheme;
			(markSizeTheme = new MarkSizeTheme((MarkSizeTheme)sizeSettings.theme)).setGraduated(false);
			markSizeTheme.setLogarithmic(false);
			((FieldState)targetSettings).theme = markSizeTheme;
		}
	}

	protected final boolean hasSizeMapping(final DataField target) {
		// True only when the field has size state and is bound to the size role on some field or
		// at chart level.
		if (this.getSizeSettingsFor(target) == null) {
			return false;
		}
		for (final DataField iterField : this.dataSource.getAllFields()) {
			FieldMark roleMark;
			if ((roleMark = this.findMarkForRole(iterField, FieldRole.HIDDEN_SIZE_FIELD)) != null && roleMark.getField().isSameAs(target)) {
				return true;
			}
		}
		FieldMark roleMark;
		if ((roleMark = this.findMarkForRole(null, FieldRole.HIDDEN_SIZE_FIELD)) != null && roleMark.getField().isSameAs(target)) {
			return true;
		}
		return false;
	}

	protected final void copyColorStyle(final DataField src, final DataField target) {
		FieldState<Color> currentSettings;
		// Copies only from measure to measure when a theme is set. The theme is cloned, with
		// reverse, invert and auto color turned off.
		if (src.isMeasure() && target.isMeasure() && (currentSettings = this.getColorSettingsFor(src)) != null && currentSettings.theme != null) {
			final FieldState<Color> nextSettings;
			((FieldState)(nextSettings = this.getOrCreateColorEntry(target))).baseValue = currentSettings.baseValue;
			final ColorSpec copied;
			(copied = new ColorSpec((ColorSpec)currentSettings.theme)).setReversed(false);
			copied.setInverted(false);
			copied.setAutoColor(false);
			((FieldState)nextSettings).theme = copied;
		}
	}

	protected final boolean hasColorMapping(final DataField target) {
		if (this.getColorSettingsFor(target) == null) {
			return false;
		}
		for (final DataField iterField : this.dataSource.getAllFields()) {
			FieldMark roleMark;
			if ((roleMark = this.findMarkForRole(iterField, FieldRole.HIDDEN_COLOR_FIELD)) != null && roleMark.getField().isSameAs(target)) {
				return true;
			}
		}
		FieldMark roleMark;
		if ((roleMark = this.findMarkForRole(null, FieldRole.HIDDEN_COLOR_FIELD)) != null && roleMark.getField().isSameAs(target)) {
			return true;
		}
		return false;
	}

	public final HashMap<Object, Color> getColorLookup() {
		final DataField colorField;
		FieldState<Color> colorSettings;
		// With no color field the owner's default key is used, and after that the shared static
		// map, which is the same instance for every chart.
		if ((colorSettings = ((colorField = this.getColorField()) != null) ? this.colorByField.get(colorField) : this.colorByField.get(this.owner.getDefaultKey())) != null) {
			return colorSettings.lookup;
		}
		return ChartFieldModel.colorByValue;
	}

	public final HashMap<Object, BIShape> getShapeLookup() {
		final DataField shapeField;
		FieldState<BIShape> shapeSettings;
		if ((shapeSettings = ((shapeField = this.getShapeField()) != null) ? this.hiddenSnapshots.get(shapeField) : this.hiddenSnapshots.get(this.owner.getDefaultKey())) != null) {
			return shapeSettings.lookup;
		}
		return ChartFieldModel.emptyShapeLookup;
	}

	public final HashMap<Object, Color> getColorLookupFor(final DataField field) {
		FieldState<Color> colorSettings;
		if ((colorSettings = this.getColorSettings(field)) != null) {
			return colorSettings.lookup;
		}
		return ChartFieldModel.colorByValue;
	}

	public final HashMap<Object, BIShape> getShapeLookupFor(final DataField field) {
		final FieldState<BIShape> shapeSettings;
		if ((shapeSettings = this.getShapeSettings(field)) != null) {
			return shapeSettings.lookup;
		}
		return ChartFieldModel.emptyShapeLookup;
	}

	public final List<DataField> getDimensionFields() {
		final List<DataField> dataFields = new ArrayList<DataField>();
		for (final FieldMark mark : this.getFieldMappings()) {
			FieldMark currentMark;
			// Keeps visible, data-backed fields of type code 104 only.
			if (!(currentMark = mark).isVisibleMark() || !currentMark.getField().isDataBacked() || !currentMark.getField().isVisible() || currentMark.getField().getDataType().getTypeCode() != 104) {
				continue;
			}
			dataFields.add(currentMark.getField());
		}
		return dataFields;
	}

	public final List<DataField> getMeasureFields() {
		final List<DataField> dataFields = new ArrayList<DataField>();
		for (final FieldMark mark : this.getFieldMappings()) {
			FieldMark currentMark;
			if (!(currentMark = mark).isVisibleMark() || !currentMark.getField().isDataBacked() || !currentMark.getField().isVisible() || currentMark.getField().getDataType().getTypeCode() != 101) {
				continue;
			}
			dataFields.add(currentMark.getField());
		}
		return dataFields;
	}

	protected final void applyMarkFields(final MarkSet markSet) {
		final DataField colorField;
		FieldStyle fieldStyle;
		// A color mark field has its theme reset to the default before any marks are applied.
		if ((colorField = markSet.getFieldFor(BIItemType.ColorMark)) != null && (fieldStyle = colorField.getStyle()) != null) {
			fieldStyle.colorTheme = ColorThemeConverter.forName("default");
		}
		// A cleared set only reinstates its cleared marks at chart level; no other role is
		// applied.
		if (markSet.isCleared()) {
			for (final FieldMark mark : markSet.getClearedMarks()) {
				this.insertField(null, mark.getField(), mark.getRole(), -1);
			}
			return;
		}
		this.addHiddenFields(markSet.getFields(BIItemType.ColorMark), FieldRole.HIDDEN_COLOR_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.ShapeMark), FieldRole.HIDDEN_SHAPE_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.BreakByMark), FieldRole.HIDDEN_BREAK_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.LabelMark), FieldRole.HIDDEN_LABEL_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.GeoMark), FieldRole.HIDDEN_GEO_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.SizeMark), FieldRole.HIDDEN_SIZE_FIELD);
		final DataField openField;
		if ((openField = markSet.getFieldFor(BIItemType.OpenMark)) != null) {
			this.insertField(null, openField, FieldRole.HIDDEN_OPEN_FIELD, -1);
		}
		final DataField highField;
		if ((highField = markSet.getFieldFor(BIItemType.HighMark)) != null) {
			this.insertField(null, highField, FieldRole.HIDDEN_HIGH_FIELD, -1);
		}
		final DataField lowField;
		if ((lowField = markSet.getFieldFor(BIItemType.LowMark)) != null) {
			this.insertField(null, lowField, FieldRole.HIDDEN_LOW_FIELD, -1);
		}
	}

	private void addHiddenFields(final List<DataField> fields, final FieldRole role) {
		if (fields == null) {
			return;
		}
		for (final DataField field : fields) {
			this.insertField(null, field, role, -1);
		}
	}

	protected final void reapplyFields(final List<DataField> possibleMatches) {
		// Nothing is copied while the owner is suspended. Only in-use, top-level fields receive a
		// copy of each compatible chart-level, non-transient mark.
		if (this.owner.isSuspended()) {
			return;
		}
		for (final DataField iterField : possibleMatches) {
			DataField field;
			if (!(field = iterField).isInUse()) {
				continue;
			}
			if (field.getParentField() != null) {
				continue;
			}
			final Iterator<FieldMark> iterator = this.fieldMap.getMarksForField(null).iterator();
			while (iterator.hasNext()) {
				final FieldMark original = iterator.next();
				final FieldMark mark;
				FieldRole role;
				if ((role = (mark = original).getRole()).isTransient()) {
					continue;
				}
				if (!this.supportsField(field, this.classForKind(role))) {
					continue;
				}
				if (!this.isCompatibleWith(mark)) {
					continue;
				}
				this.insertField(field, mark.getField().copyAsField(), role, -1);
			}
		}
	}

	public final void loadHiddenFields(final DataField dataField, final List<BIHiddenFieldData> hiddenFields) {
		for (final BIHiddenFieldData hiddenData : hiddenFields) {
			FieldRole role;
			// Unknown role codes are skipped.
			if ((role = FieldRole.fromCode(hiddenData.type)) == null) {
				continue;
			}
			try {
				final DataField newField;
				(newField = this.owner.getFieldFactory().create(hiddenData.field.field)).setHidden(true);
				if (hiddenData.field.fieldProperties != null) {
					newField.applyBinding(hiddenData.field.fieldProperties.readBindingData());
				}
				// Date grouping is not copied, so a loaded field keeps its own type spec.
				this.insertField(dataField, newField, role, -1, false);
				if (hiddenData.field.runningSummaryData != null) {
					this.owner.applyRunningSummary(hiddenData.field.runningSummaryData, newField);
				}
				final DataType dataType;
				if ((dataType = newField.getDataType()).getTypeCode() == 104) {
					this.owner.applyDataType(newField, dataType);
				}
			}
			catch (Exception e) {
				ChartFieldModel._logger.error("Unable to add hidden field: " + hiddenData.field.name + " of type: " + hiddenData.type, e);
			}
		}
	}
}
