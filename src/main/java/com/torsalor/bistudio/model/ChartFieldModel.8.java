package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.marks.GeoMark;
import com.torsalor.bistudio.marks.Legend;
import com.torsalor.bistudio.marks.LegendKind;
import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.marks.MarkerType;

import fuck.AppSettings;
import fuck.CellSpan;
import fuck.DashboardView;
import fuck.Messages;
import fuck.WindowContent;
import fuck.WorksheetPanel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

// Model of the fields mapped onto a chart's marks: their roles, hidden fields and
// the per-field mark values (color, shape, size, opacity, label settings).
public class ChartFieldModel implements ChartElement {
	private FieldMarkMap fieldMap = new FieldMarkMap();

	private FieldMap colorByField = new FieldMap<>();

	private FieldMap hiddenSnapshots = new FieldMap<>();

	private ChartSettings chartSettings;
	
	private static int LEVEL_ONE = 1;

	private List<FieldMark> hiddenFields;

	/**
	 * The index from which the geographic fields are numbered.
	 */
	private int geoStartIndex;

	private String fieldSignature;
	private boolean enabled = true;

	private static Map<FieldRole, FieldDefinition> FIELD_DEFINITIONS;
	private static Map<FieldRole, Class> FIELD_MARK_CLASSES;

	private List<DataField> pendingFields = new ArrayList<DataField>();
	private DataField colorMarkField = null;
	private DataField shapeMarkField = null;
	private DataField aggField;
	
	FieldSource dataSource;
	ChartHost owner;

	private static String hiddenFieldMessage(final String type, boolean attributeSupported){
		// The message mentions the Attribute function only when that function is supported.
		if (!attributeSupported){
			return  Messages.get("BIModelAccordionsHelper.getErrorMsgHiddenFieldNotSupported", "This {0} field must also be in either the Rows or Columns deck.", type);
		}else {
			return Messages.get("BIModelAccordionsHelper.getErrorMsgHiddenFieldNotSupported_new", "This {0} field must also be in either the Rows or Columns deck, or the Attribute function must be applied.", type);
		}
	}

	public final ChartHost getChart() {
		return owner;
	}

	public final BIItemType getItemType(DataField field) {
		FieldMark mark = findMark(field);
		return mark == null ? null : mark.getItemType();
	}

	public final List<FieldItem> wrapFields(List<DataField> fields) {
		List<FieldItem> result = new ArrayList();
		if (fields != null) {
			for (DataField field : fields) {
				result.add(wrapField(field));
			}
		}
		return result;
	}

	public final FieldItem wrapField(DataField field) {
		FieldItem item = null;
		if (field instanceof SnapshotField) {
			SnapshotField snapshot = (SnapshotField)field;
			// a snapshot takes the index of its source field's mark
			int markIndex = -1;
			if (snapshot.getSourceField() != null) {
				FieldMark mark = findMark(snapshot.getSourceField());
				markIndex = fieldMap.indexOf(mark);
			}
			item = new FieldItem(snapshot, markIndex, this.owner);
		} else {
			// Non-snapshot fields without a mark give null, and wrapFields keeps those nulls in
			// its result.
			FieldMark mark = findMark(field);
			if (mark != null) {
				item = new FieldItem(mark, this.getChart());
			}
		}

		return item;
	}

	/**
	 * Null items, and items that turn into no field, are dropped, so the result can be shorter
	 * than the input.
	 */
	public final List<DataField> unwrapFields(List<FieldItem> items) {
		List<DataField> fields = new ArrayList<DataField>();
		if (items != null) {
			for (FieldItem item : items) {
				DataField field = this.unwrapField(item);
				if (field != null) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	public final DataField unwrapField(FieldItem item) {
		DataField field = null;
		if (item != null) {
			field = item.toField(this.getChart());
		}
		return field;
	}

	protected final void addHiddenAggField(DataField field) {
		this.insertField(this.aggField, field, FieldRole.HIDDEN_AGG_FIELD, -1);
	}

	protected final void setEnabled(boolean value) {
		this.enabled = value;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * @return the distinct valid, in-view fields of the selection's marks, skipping internal roles.
	 */
	public final List<DataField> getDistinctFields(DataField forSelection) {
		List<DataField> fields = new ArrayList<DataField>();

		// The first occurrence of each field is kept, in the order of the selection's marks.
		for (FieldMark mark : fieldMap.getMarks(forSelection)) {
			if (mark.getField().isValid() && mark.getField().isInView() && !mark.getRole().isInternal() && !FieldLists.containsSame(fields, mark.getField())) {
				fields.add(mark.getField());
			}
		}

		return fields;
	}

	public final boolean isNoFieldsPresent() {
		if (!hasLabelField((DataField)null) && !hasDisplayedField((DataField)null)) {
			return true;
		}
		return false;
	}

	public final FieldRole getRoleForClass(final Class markClass) {
		// Returns null when no role maps to the class. If several roles share a class, the one
		// returned depends on the map's iteration order.
		for (FieldRole role : FIELD_MARK_CLASSES.keySet()) {
			if (markClass.equals(FIELD_MARK_CLASSES.get(role))) {
				return role;
			}
		}
		return null;
	}

	// region Properties
	private List<Object> collectValues(ChangeType type) {
		List<Object> result = new ArrayList<Object>();

		for (int z = 0; z < 2; z++) {
			List<DataField> collection = z == 0 ? dataSource.getRowFields() : dataSource.getColumnFields();
			for (DataField field : collection) {
				if (field.isInView()) {
					MarkSettings snapshot = field.getMarkSettings();
					switch (type) {
					case Color:
						result.add(snapshot != null ? snapshot._color : null);
						break;
					case Shape:
						result.add(snapshot != null ? snapshot.shape : null);
						break;
					case MinSizeMultiplier:
						result.add(Float.valueOf(snapshot != null && snapshot.minSizeMultiplier != null
							? snapshot.minSizeMultiplier.floatValue()
							: this.chartSettings.getMinSizeMultiplier()));
						break;
					case MaxSizeMultiplier:
						result.add(Float.valueOf(snapshot != null && snapshot.maxSizeMultiplier != null
							? snapshot.maxSizeMultiplier.floatValue()
							: this.chartSettings.getMaxSizeMultiplier()));
						break;
					case MinRange:
						result.add(snapshot != null ? snapshot.minRange : null);
						break;
					case MaxRange:
						result.add(snapshot != null ? snapshot.maxRange : null);
						break;
					case Opacity:
						result.add(snapshot != null ? snapshot.opacity : null);
						break;
					case MarkerType:
						result.add(snapshot != null ? snapshot.markerType : null);
						break;
					case BorderColor:
						result.add(snapshot != null ? snapshot._borderColor : null);
						break;
					case ShowDataLabels:
						result.add(snapshot != null ? snapshot.showDataLabels : null);
						break;
					case LabelForegroundColor:
						result.add(snapshot != null ? snapshot.labelForeground : null);
						break;
					case IsLabelForegroundMatchMark:
						result.add(snapshot != null ? snapshot.labelForegroundMatchMark : null);
						break;
					case LabelBackgroundColor:
						result.add(snapshot != null ? snapshot.labelBackground : null);
						break;
					case IsLabelBackgroundMatchMark:
						result.add(snapshot != null ? snapshot.labelBackgroundMatchMark : null);
						break;
					}
				}
			}

		}
		return result;
	}

	/**
	 * Writes back a list shaped like the one collectValues returns: one entry per in-view row
	 * field, then per in-view column field, in the same order. A shorter list throws
	 * IndexOutOfBoundsException, and extra entries are ignored.
	 */
	private void applyValues(ChangeType type, List list) {
		int index = 0;
		for (int z = 0; z < 2; z++) {
			List<DataField> collection = z == 0 ? dataSource.getRowFields() : dataSource.getColumnFields();
			for (DataField field : collection) {
				if (field.isInView()) {
					Object value = list.get(index++);
					MarkSettings snapshot = field.getMarkSettings();
					// A null value for a field with no mark settings is skipped, so clearing
					// values does not create empty settings objects.
					if (snapshot != null || value != null) {
						if (snapshot == null) {
							snapshot = field.ensureMarkSettings();
						}

						switch (type) {
						case Color:
							snapshot._color = (Color)value;
							break;
						case Shape:
							snapshot.shape = (BIShape)value;
							break;
						case MinSizeMultiplier:
							snapshot.minSizeMultiplier = (Float)value;
							break;
						case MaxSizeMultiplier:
							snapshot.maxSizeMultiplier = (Float)value;
							break;
						case MarkerType:
							snapshot.markerType = (MarkerType)value;
							break;
						case BorderColor:
							snapshot._borderColor = (Color)value;
							break;
						case ShowDataLabels:
							snapshot.showDataLabels = (Boolean)value;
							break;
						case LabelForegroundColor:
							snapshot.labelForeground = (Color)value;
							break;
						case IsLabelForegroundMatchMark:
							snapshot.labelForegroundMatchMark = (Boolean)value;
							break;
						case LabelBackgroundColor:
							snapshot.labelBackground = (Color)value;
							break;
						case IsLabelBackgroundMatchMark:
							snapshot.labelBackgroundMatchMark = (Boolean)value;
							break;
						}
					}
				}
			}
		}
	}

	public final List<Color> getColors() {
		return (List<Color>)(List)collectValues(ChangeType.Color);
	}

	public final void setColors(List<Color> colors) {
		applyValues(ChangeType.Color, colors);
	}

	public final List<Float> getMinSizeMultipliers() {
		return (List<Float>)(List)collectValues(ChangeType.MinSizeMultiplier);
	}

	public final List<Float> getMaxSizeMultipliers() {
		return (List<Float>)(List)collectValues(ChangeType.MaxSizeMultiplier);
	}

	public final List<Float> getOpacities() {
		return (List<Float>)(List)collectValues(ChangeType.Opacity);
	}

	public final List<Float> getMinRanges() {
		return (List<Float>)(List)collectValues(ChangeType.MinRange);
	}

	public final List<Float> getMaxRanges() {
		return (List<Float>)(List)collectValues(ChangeType.MaxRange);
	}

	public final void setMinSizeMultipliers(List<Float> multipliers) {
		applyValues(ChangeType.MinSizeMultiplier, multipliers);
	}

	public final void setMaxSizeMultipliers(List<Float> multipliers) {
		applyValues(ChangeType.MaxSizeMultiplier, multipliers);
	}

	public final void setOpacities(List<Float> opacities) {
		applyValues(ChangeType.Opacity, opacities);
	}

	public final List<BIShape> getShapes() {
		return (List<BIShape>)(List)collectValues(ChangeType.Shape);
	}

	public final void setShapes(List<BIShape> shapes) {
		applyValues(ChangeType.Shape, shapes);
	}

	public final List<MarkerType> getMarkerTypes() {
		return (List<MarkerType>)(List)collectValues(ChangeType.MarkerType);
	}

	public final void setMarkerTypes(List<MarkerType> shapes) {
		applyValues(ChangeType.MarkerType, shapes);
	}

	public final List<Color> getBorderColors() {
		return (List<Color>)(List)collectValues(ChangeType.BorderColor);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final List<Color> getLabelColors(boolean isBackground) {
		return (List<Color>)(List)collectValues(isBackground ?
			ChangeType.LabelBackgroundColor : ChangeType.LabelForegroundColor);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final void setLabelColors(List<Color> colors, boolean isBackground) {
		applyValues(isBackground ?
			ChangeType.LabelBackgroundColor : ChangeType.LabelForegroundColor,
			colors);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final List<Boolean> getLabelMatchMarks(boolean isBackground) {
		return (List<Boolean>)(List)collectValues(isBackground ?
			ChangeType.IsLabelBackgroundMatchMark : ChangeType.IsLabelForegroundMatchMark);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final void setLabelMatchMarks(List<Boolean> values, boolean isBackground) {
		applyValues(isBackground ?
			ChangeType.IsLabelBackgroundMatchMark : ChangeType.IsLabelForegroundMatchMark,
			values);
	}

	public final void setBorderColors(List<Color> colors) {
		applyValues(ChangeType.BorderColor, colors);
	}

	public final void addColorSnapshot(DataField field) {
		this.colorByField.record(field);
	}

	public final void addHiddenSnapshot(DataField field) {
		this.hiddenSnapshots.record(field);
	}

	public final void addColorSnapshotByName(String fieldName) {
		// Only the first entry with the name is recorded. An unknown name changes nothing.
		for (FieldState s : this.getColorEntries()) {
			if (s.field.getName().equals(fieldName)) {
				this.addColorSnapshot(s.field);
				return;
			}
		}
	}

	public final void clearMarkerFlags(DataField field) {
		FieldState setting = getSizeSettingsFor(field);
		// Nothing happens when the field has no size settings or no theme.
		if (setting != null && setting.theme != null) {
			MarkSizeTheme s = (MarkSizeTheme)setting.theme;
			s.setMinFlag(false);
			s.setMaxFlag(false);
		}
	}

	// endregion

	// region Roles

	public final boolean isRoleAvailable(DataField field, DataField existing, FieldRole role) {
		{
			if (!this.supportsFieldType(field, role)) {
				return false;
			}
	
			FieldDefinition definition = FIELD_DEFINITIONS.get(role);
			// Any existing mark for the role blocks a role that disallows multiples. For roles
			// that allow multiples, a mark already holding existing also blocks it. existing is
			// only dereferenced in that second case, and a role that has marks must have a
			// definition.
			for (FieldMark mark : fieldMap.getMarksForRole(field, role)) {
				if (!definition.allowsMultiple || existing.isSameAs(mark.getField())) {
					return false;
				}
			}
			return true;
		}
	}


	public final void removeDuplicateFields() {
		List<FieldMark> removed = new ArrayList<FieldMark>();
		for (DataField field : fieldMap.getFields()) {
			List<FieldMark> fields = fieldMap.getMarks(field);
			removed.clear();
			// The index only advances when a mark is kept. After a removal, the next mark shifts
			// into slot i and is checked there.
			for (int i = 0; i < fields.size();) {
				FieldMark mark = fields.get(i);
				// Marks with internal roles are always kept and never used as the basis of a
				// duplicate match.
				if (mark.getRole().isInternal()) {
					i++;
					continue;
				}

				// The removed list holds the marks kept so far, so the first occurrence wins and
				// later copies are dropped.
				FieldMark duplicate = FieldLists.findSame(removed, mark, false);
				if (duplicate == null) {
					removed.add(mark);
					i++;
					continue;
				}

				fields.remove(i);
			}
		}
	}

	private void queueUpdate(final DataField field) {
		this.pendingFields.add(field);
	}

	/**
	 * The queue is cleared after the refresh so each queued field is sent once. Nothing is
	 * refreshed when the queue is empty.
	 */
	private void flushUpdates() {
		if (!this.pendingFields.isEmpty()) {
			this.owner.refreshFields(this.pendingFields, ChartHost.UPDATE_ALL);
			this.pendingFields.clear();
		}
	}

	protected final void refreshHiddenFields() {
		this.hiddenFields = this.computeHiddenFields();
		// Indices are assigned after the list is rebuilt because they follow its order, starting
		// at geoStartIndex.
		if (this.hasHiddenGeoFields()) {
			this.assignGeoIndices(this.hiddenFields, this.geoStartIndex);
		}
	}

	public final List<FieldMark> getHiddenFields() {
		return this.hiddenFields;
	}

	public final boolean hasHiddenGeoFields() {
		{
			for (FieldMark mapping : fieldMap.values()) {
				DataField f = mapping.getField();
				if ((f.isValid() || f.isSnapshot())) {
					if (mapping.getRole() == FieldRole.HIDDEN_GEO_FIELD &&
						f.isGeographic() &&
						this.supportsField(mapping.getTarget(), GeoMark.class)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	private List computeHiddenFields() {
		List<FieldMark> visible = this.computeVisibleMarks(true);
		List<FieldMark> hidden = new ArrayList<FieldMark>();
		// Geographic marks are inserted at a running front index, so they stay in their own order
		// ahead of the rest. For example, [A, G1, B, G2] becomes [G1, G2, A, B]. Marks with
		// invalid fields are dropped.
		int infromFirstIndex = 0;
		// When this is true, a geographic field in any role counts. Otherwise only the hidden geo
		// role does.
		boolean snapshotFirst = this.chartSettings.isGeoFirst();
		for (FieldMark field : visible) {
			DataField df = field.getField();
			if (df.isValid()) {
				// geographic fields go first, in their order
				if (isGeographicField(field, snapshotFirst)) {
					hidden.add(infromFirstIndex++, field);
				} else {
					hidden.add(field);
				}
			}
		}
		return hidden;
	}

	/**
	 * @param mark the field mapping.
	 * @param fromSnapshot True to accept any role or false for the hidden geo role only.
	 * @return True if the mapping is geographic.
	 */
	public static boolean isGeographicField(FieldMark mark, boolean fromSnapshot) {
		if ((fromSnapshot || mark.getRole() == FieldRole.HIDDEN_GEO_FIELD)) {
			DataField f = mark.getField();
			if (f.isValid() && f instanceof GeoField) {
				BIFieldGeographicRole role = ((GeoField)f).getGeographicRole();
				if (role != null && role != BIFieldGeographicRole.None) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Assign the geo indices according to the precedence in the mapping list.
	 */
	protected final void assignGeoIndices(List<FieldMark> hiddenFields, int startIndex) {
		// The counter only advances when a cell is numbered. For example, starting at 3 with three
		// displayed fields, one of which has no cell, the others get 3 and 4.
		for (FieldMark field : hiddenFields) {
			if (field.isDisplayed() && field.getField().hasCell()) {
				CellSpan cell = this.owner.getCell(field.getField());
				if (cell != null) {
					cell.setIndex(startIndex++);
				}
			}
		}
	}

	/**
	 * @return True if the provided field was found with the role.
	 */
	public final boolean containsField(DataField field, FieldRole role) {
		for (FieldMark mark : this.getFieldMappings()) {
			// Marks whose field is no longer valid are ignored.
			if (role == mark.getRole() &&
				mark.getField().isValid() &&
				field.isSameAs(mark.getField())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * False for roles without a definition and for level-one roles.
	 */
	public static boolean hasRoleSetting(FieldRole role) {
		FieldDefinition d = FIELD_DEFINITIONS.get(role);
		return d != null && d.level != LEVEL_ONE;
	}

	/**
	 * Update the field signature used to detect changes in fields. It is in the format of "field1;field2;field3;".
	 */
	public final void updateFieldSignature() {
		final StringBuilder signature = new StringBuilder();
		// For example, visible fields A and B give "A;B;".
		for (FieldMark field : this.getVisibleMarks()) {
			signature.append(field.getField().toString()).append(";");
		}
		this.fieldSignature = signature.toString();
	}

	/**
	 * @return the signature last built by updateFieldSignature, each field followed by a ;.
	 */
	public final String getFieldSignature() {
		// Null until updateFieldSignature has run.
		return this.fieldSignature;
	}

	public final void setRetainMeasureColors(Boolean retain) {
		// retain is unboxed for the comparison, so it must not be null. The property is only
		// written when the value changes.
		if (retain != this.isRetainMeasureColors()) {
			AppSettings.setProperty("VA.RetainMeasureColors", retain);
		}
	}

	public final boolean isRetainMeasureColors() {
		return AppSettings.getBoolean("VA.RetainMeasureColors", false);
	}

	public final void restoreColorSnapshot() {
		// Snapshots are looked up by the owner's current snapshot key. Only DataField keys are
		// restored.
		FieldState<Color> settings = this.colorByField.find(this.owner.getSnapshotKey());
		if (settings != null) {
			HashMap<Object, Color> colors = (HashMap)settings.values;
			if (colors != null && settings.keys != null) {
				for (Object key : settings.keys) {
					if (key instanceof DataField) {
						MarkSettings snapshot = ((DataField)key).ensureMarkSettings();
						// A key with no stored color gets a null color, and settings are created
						// if missing.
						snapshot._color = colors.get(key);
					}
				}
			}
		}
	}
	
	public final DataField findShapeSizeField(DataField color){
		return findSizeField(color, false);
	}
	
	/**
	 * Picks the size field for the given field: the last one on a shape chart, else on a
	 * clustered bar chart, else on any bar chart, else the last candidate.
	 */
	public final DataField findSizeField(DataField color, boolean snapshotFirst){
		// Never empty, because findFieldsForRole returns a list holding null when nothing matches.
		// The final fallback may therefore return null.
		List<DataField> sizeFields = findFieldsForRole(color, FieldRole.HIDDEN_SIZE_FIELD, snapshotFirst);
		List<DataField> selectedField = new ArrayList<DataField>();
		
		sizeFields.stream().filter(f->{
			if(owner.getDataModel().getChartType(f) == BIDataModel.ChartType.Shape){
				return true;
			}
			return false;
		}).forEach(f->selectedField.add(f));

		// Each later preference is tried only when the earlier ones found nothing. Within a
		// preference, the last match wins.
		if(selectedField.isEmpty()){
			sizeFields.stream().filter(f->{
				if(owner.getDataModel().getChartType(f) == BIDataModel.ChartType.Bar && owner.getDataModel().getRenderingType(f) == BIDataModel.RenderingType.Clustered){
					return true;
				}
				return false;
			}).forEach(f->selectedField.add(f));
		}

		if(selectedField.isEmpty()){
			sizeFields.stream().filter(f->{
				if(owner.getDataModel().getChartType(f) == BIDataModel.ChartType.Bar){
					return true;
				}
				return false;
			}).forEach(f->selectedField.add(f));
		}
		if(!selectedField.isEmpty()){
			return selectedField.get(selectedField.size() - 1);
		}


		return sizeFields.get(sizeFields.size() - 1);

	}

	public final List<DataField> getFieldsForRole(DataField snapshot, FieldRole role) {
		return this.findFieldsForRole(snapshot, role, false);
	}

	/**
	 * @param forExistingColor the field the role's marks are matched against
	 * @param role the role whose marks are checked
	 * @return the fields whose mark for the role matches, or a list holding only null when none does.
	 */
	public final List<DataField> findFieldsForRole(DataField forExistingColor, FieldRole role, boolean snapshotFirst) {
		List<DataField> selectFields = new ArrayList<DataField>();

			// Fields whose mark for the role does not match are left out. Invalid fields pass only
			// when snapshotFirst is true.
			dataSource.getFields().stream().filter(f -> this.matchesField(this.getMarkForRole(f, role), forExistingColor, snapshotFirst)).collect(Collectors.toList()).forEach(selectFields::add);
			List<DataField> floating = dataSource.getFields();
			if(selectFields.contains((DataField)null)){
				// a matching null field selects all fields
				selectFields.clear();
				selectFields.addAll(floating);
			}

		if (!selectFields.isEmpty()) {
			return selectFields;
		}

		// This fixed-size list cannot be added to or removed from by callers.
		return Arrays.asList((DataField)null);
	}

	/**
	 * Determine if the mapping's field is the given field. Snapshot fields never match.
	 * @param f The mapping, if null return false.
	 * @param vizType The field to match against.
	 * @param snapshotFirst True to also match fields that are not valid.
	 * @return True if there is a mapping and it matches.
	 */
	public final boolean matchesField(FieldMark f, DataField vizType, boolean snapshotFirst) {
		// The second part of the validity test is equivalent to snapshotFirst alone, so an invalid
		// field matches only when snapshotFirst is true.
		if (f != null && f.getField().isSameAs(vizType) && !(f.getField() instanceof SnapshotField) && (f.getField().isValid() || (!f.getField().isValid() && snapshotFirst))) {
			return true;
		}
		return false;
	}

	public final void repaintLegends() {
		WindowContent appManager = this.owner.getWindow().getContent();
		if (appManager instanceof DashboardView) {
			for(final Object obj : ((DashboardView) appManager).getLayoutHelper().getModel().getComponentList()) {
				// Repaints are posted to the event dispatch thread. Every dashboard component must
				// be a JComponent, or the cast throws.
				SwingUtilities.invokeLater(((JComponent)obj)::repaint);
			}
		} else {
			WorksheetPanel ws = this.owner.getView().getWorksheetPanel();
			for (Legend legend : ws.getLegendsByKind(LegendKind.SizeLegend)) {
				// Legends hidden by the worksheet's legend filter are not repainted.
				if (!ws.getLegendFilter().isHidden(legend.getName())) {
					SwingUtilities.invokeLater(legend::repaint);
				}
			}
		}
	}
	
	public final ArrayList<DataField> getFieldsWithRole(FieldRole role) {
	       // collect the valid fields mapped to the role
	       Iterable<FieldMark> levelModels =  this.getFieldMappings();
	       ArrayList<DataField> sizeFields = new ArrayList<DataField>();

	       Iterator<FieldMark> levelIter = levelModels.iterator();
	       while(levelIter.hasNext()){
	               FieldMark mark = levelIter.next();
	               if(mark.getRole() == role){
	                       // Marks with a null or invalid field are skipped.
	                       if(mark.getField() != null && mark.getField().isValid()){
	                               sizeFields.add(mark.getField());
	                       }
	               }
	       }
	       return sizeFields;
	}
	
	public final void setFirstField(DataField colorMarkField){
		this.colorMarkField = colorMarkField;
	}
	
	public final void setSecondField(DataField shapeMarkField){
		this.shapeMarkField = shapeMarkField;
	}

	// endregion
}
