package com.torsalor.bistudio.model;
import com.torsalor.bistudio.AggregationTypes;
import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.ChartTypeLabels;
import com.torsalor.bistudio.marks.ColorMarker;
import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.marks.SizeMark;
import com.torsalor.bistudio.marks.ColorSpec;
import com.torsalor.library.desktop.utils.DateGrouping;
import fuck.CellSpan2;
import fuck.Messages;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartFieldModel implements ChartElement {

	protected boolean changed = false;

	ChartHost owner;
	ChartDataSource dataSource;
	private ChartSettings chartSettings;
	private ColorSpec defaultColor = ColorSpec.createDefault();
	private int geoStartIndex;

	// The field must not be a dimension
	private static int LEVEL_ONE = 1;
	// The field must not be a measure
	private static int LEVEL_TWO = 2;
	// The field must be geographic
	private static int LEVEL_FOUR = 4;

	private static Map<FieldRole, FieldDefinition> FIELD_DEFINITIONS;

	private static final String LAT_LONG_NOT_SUPPORTED_FILLED_MAP_MSG = Messages.get(
	  "BIModelAccordionHelper.LatitudeLongitudeNotSupportedFilledMap",
	  "Longitude/Latitude fields are not supported in Filled Map. This field is being ignored.");

	private static final String LAT_LONG_CANNOT_USE_WITH_OTHER_GEO_MSG = Messages.get(
	  "BIModelAccordionHelper.LatitudeLongitudeCanNotUsedWithOtherField",
	  "Longitude/Latitude fields cannot be used with other geo fields. This field is being ignored.");

	/**
	 * Return true if at least one chart field has a mark of this kind and
	 * supports it
	 */
	public final boolean isSupportedByAny(FieldRole kind) {
		Class type = classForKind(kind);

		if (chartSettings.isTable()) {
			return supportsTable(type);
		}
		for (DataField f : dataSource.getChartFields()) {
			if (findMark(f, kind) != null && supportsField(f, type)) {
				return true;
			}
		}
		if (dataSource.getChartFields().isEmpty()) {
			return supportsCurrentChartType(type);
		}
		return false;
	}

	/**
	 * Return true if every field involved in this mark agrees and the field is
	 * actually compatible
	 */
	public final boolean allFieldsAgree(FieldRole kind) {

		FieldMark fm = getPrimaryMark(kind);
		Class type = classForKind(kind);

		if (chartSettings.isTable()) {
			return supportsTable(type);
		} else {
			for (DataField f : dataSource.getChartFields()) {
				FieldMark sub = findMark(f, kind);
				if ((sub == null) || !supportsField(f, type)) {
					return false;
				}
				if (fm == null) {
					fm = sub;
				} else if (!fm.getField().isSameAs(sub.getField())) {
					return false;
				}
			}
			if (dataSource.getChartFields().isEmpty()) {
				return fm != null && supportsCurrentChartType(type);
			}
			return (fm != null);
		}
	}

	/**
	 * Determines whether the given mark is compatible with every field of the
	 * current model
	 */
	public final boolean isCompatibleWith(FieldMark sub) {
		Class type = classForKind(sub.getRole());

		if (chartSettings.isTable()) {
			return supportsTable(type);
		} else {
			for (DataField f : dataSource.getChartFields()) {
				FieldMark local = getMark(f, sub.getField(), sub.getRole());
				if ((local == null) || !supportsField(f, type)) {
					return false;
				}
			}

			if (dataSource.getChartFields().isEmpty()) {
				return sub != null && supportsCurrentChartType(type);
			}
			return (sub != null);
		}
	}

	public final Class classForKind(FieldRole kind) {
		if (FieldRole.HIDDEN_COLOR_FIELD.equals(kind)) {
			return ColorMarker.class;
		} else {
			// Sometimes we can reference marks will a kind that's not part of
			// this chart
			FieldDefinition row;
			if ((row = FIELD_DEFINITIONS.get(kind)) != null) {
				return row.markClass;
			} else {
				return null;
			}
		}
	}

	/** Set the state for all fields */
	private void applyFieldStates(DataField context, Iterable<FieldMark> rows, Iterable<FieldMark> allRows) {
		boolean landOnly = chartSettings.isTable();
		boolean pivot = landOnly || chartSettings.hasChartType(BIDataModel.ChartType.Financial);

		boolean geoFound = false;
		for (FieldMark sub : rows) {
			// Active fields only
			if (sub.getField().isActive()) {

				FieldDefinition row = getMetaFor(sub);

				if (sub.getField().isActive() && sub.getRole() == FieldRole.HIDDEN_GEO_FIELD
				  && sub.getField() instanceof GeoField
				  && (((GeoField) sub.getField()).isLongitude()
				  || ((GeoField) sub.getField()).isLatitude())) {

					geoFound = true;
				}

				// In horizon mode only color marks and measures are allowed
				if (!sub.getRole().isLayout() && chartSettings.isHorizon()) {
					if (sub.getRole() == FieldRole.HIDDEN_COLOR_FIELD) {
						if (sub.getField().isDimension() || !FieldUtils.containsField(chartSettings
						  .getColorSettings().getFields(), sub.getField())) {
							sub.getField().setState(1,
							  horizonDimensionNotSupportedMessage(row.label));
							continue;
						}
					} else {
						if (!sub.getField().isMeasure()) {
							sub.getField().setState(1,
							  horizonMeasureOnlyMessage(row.label));
							continue;
						}
					}

				} else if (chartSettings.getChartType(context) == BIDataModel.ChartType.Line
				  && sub.getRole() == FieldRole.HIDDEN_SIZE_FIELD) {
					boolean lineOnly = !dataSource.getChartFields().isEmpty();
					for (DataField dd : dataSource.getChartFields()) {
						lineOnly = lineOnly && supportsField(dd,
						  SizeMark.class) && chartSettings
						  .getChartType(dd) != BIDataModel.ChartType.Line;
					}
					if (!lineOnly) {
						sub.getField()
						  .setState(1, chartTypeNotSupportedMessage(row.label,
							ChartTypeLabels.labelFor(BIDataModel.ChartType.Line)));
					}
					continue;

				} else if (!sub.getRole().isLayout() && isRestrictedByChartType(row.markClass)) {
					sub.getField()
					  .setState(1, chartTypeNotSupportedMessage(row.label,
						ChartTypeLabels.labelFor(chartSettings.getChartType(context))));
					continue;

				} else if (!supportsAnyMark(row.markClass)) {
					sub.getField().setState(1,
					  notSupportedByAllMessage(row.label));
					continue;

				} else if (row.restriction == LEVEL_ONE && (sub
				  .getField().isDimension() || sub.getField().isDiscrete())) {
					sub.getField().setState(1,
					  dimensionNotSupportedMessage(row.label));
					continue;

				} else if (row.restriction == LEVEL_TWO
				  && (sub.getField().isMeasure() || sub.getField().isCalculation())) {
					sub.getField().setState(1,
					  measureNotSupportedMessage(row.label));
					continue;

				} else if (row.restriction == LEVEL_FOUR && !sub.getField().isGeographic()) {
					sub.getField().setState(1,
					  nonGeoNotSupportedMessage(row.label));
					continue;

				} else if (chartSettings.isFilledMap()
				  && sub.getField() instanceof GeoField
				  && (((GeoField) sub.getField()).isLatitude()
				  || ((GeoField) sub
				  .getField()).isLongitude())) {
					sub.getField().setState(1,
					  LAT_LONG_NOT_SUPPORTED_FILLED_MAP_MSG);
					continue;

				} else {
					boolean fix = owner.requiresFix(sub.getField());

					if (fix && sub.getField().isAttribute() && !landOnly
					  && (context == null || FieldUtils
					  .containsMatching(allRows, sub.getField()))) {
						fix = false;
					}

					boolean conflict = !changed && fix;

					if (conflict && pivot) {
						sub.getField().setState(1, hiddenFieldMessage(
						  row.label, landOnly
						  ? false : context == null));
						continue;
					} else {
						// A level-of-detail field must match the aggregation of
						// the field it refers to
						if (sub.getField().isActive()
						  && FieldUtils.isLevelOfDetail(sub
						  .getField()) && !isSortOverridden(context)) {
							DataField f = sub.getField();
							AggregationRules agg = f.getAggregationRules();
							DataField field;
							if ((field = FieldUtils.findField(agg.getFields(),
							  f.getSource().getColumn())) != null
							  && field.isValid()) {
								if (!field.isNumeric() && !field.isDate()
								  && AggregationTypes.isNumericOnly(agg.getAggregationType())
								  || field.isDate()
								  && !AggregationTypes.isDateCompatible(agg.getAggregationType())) {
									f.setState(2, ChartHost.AGGREGATION_WARNING);
									continue;
								}
								int aggIndex = agg.getAggregationType();
								int fieldIndex = field
								  .getAggregation();
								if (!field.isAttribute() && !FieldUtils
								  .isTableCalculation(field)
								  && (aggIndex == 24 || fieldIndex != 24)
								  && (aggIndex != 24 || fieldIndex == 24)) {
									continue;
								}
								f.setState(2, ChartHost.AGGREGATION_WARNING);
								continue;
							}
							f.setState(2, ChartHost.AGGREGATION_WARNING);
							continue;
						}

						if (conflict && allRows != null && !FieldUtils
						  .containsCompatible(allRows, sub.getField(), true)) {
							sub.getField()
							  .setState(1,
								hiddenFieldMessage(row.label, landOnly
								? false : context == null));
							continue;

						} else {
							sub.getField()
							  .setState(0, null);
							if (sub.getField().isActive()) {
								anyFieldDisabled = anyFieldDisabled || fix;
							}
						}
					}
				}
			}
		}
		if (geoFound) {
			for (FieldMark sub : rows) {
				GeoField geoField = sub.getField() instanceof GeoField
				  ? (GeoField) sub.getField() : null;
				if (geoField != null && sub.getRole() == FieldRole.HIDDEN_GEO_FIELD
				  && geoField.isActive() && geoField.isGeographic()
				  && !geoField.isLatitude() && !geoField
				  .isLongitude()) {
					sub.getField()
					  .setState(1, LAT_LONG_CANNOT_USE_WITH_OTHER_GEO_MSG);
				}
			}
		}
	}

	private boolean isSortOverridden(DataField context) {
		return chartSettings.getSortType()
		  != BIDataModel.SortType.Default && (context == null ? chartSettings
		  .isSortApplied() : chartSettings
		  .isSortAppliedTo(chartSettings.getChartType(context)));
	}

	private FieldDefinition getMetaFor(FieldMark sub) {
		return FIELD_DEFINITIONS.get(sub.getRole());
	}

	/** Gives an inactive date field without a date grouping a grouping by year */
	private void ensureDateGrouping(DataField field) {
		if (field.isActive()) {
			if (owner.hasAggregationRule(field)) {
				return;
			}
		} else if (field.isDate() && field.getDateGrouping() == null) {
			// Date group by year for a date field
			field.setDateGrouping(DateGrouping.Year);
			owner.fieldChanged(field);
		}
	}

	private void refreshFieldStates() {
		boolean needsFix = false;
		boolean landOnly = chartSettings.isTable();

		Integer nextHidden = null;

		for (int pass = 0; pass < 3; pass++) {
			Iterable<FieldMark> rows = pass == 0
			  ? fieldMap.getMarks(null, FieldRole.HIDDEN_GEO_FIELD)
			  : pass == 1 ? fieldMap.getMarksFor(null) : fieldMap.values();

			for (FieldMark sub : rows) {
				if (!sub.isChecked()) {

					int index = 0;
					if (sub.getField().isValid() && sub.getField().isActive()) {
						boolean broken = landOnly
						  ? dataSource.isHiddenInTable(sub.getField())
						  : dataSource.isHiddenInChart(sub.getField());

						boolean hidden = broken
						  && !hasCheckedDuplicate(sub);
						sub.setHidden(hidden);

						if (!sub.isRegistered()) {
							owner.addHiddenField(sub.getField());
							sub.setRegistered(true);
						}

						// Get the underlying property and change it
						CellSpan2 property = owner
						  .getCellSpan(sub.getField());
						if (property == null) {
							continue;
						}
						if (hidden) {
							if (sub.getField().isDimension()) {
								if (enabled) {
									property
									  .setHiddenMode(1);

									if (nextHidden == null) {
										nextHidden = index = dataSource
										  .getLeadingIndex();
										geoStartIndex = index;
									}
								} else {
									property
									  .setHiddenMode(0);
									if (nextHidden == null) {
										nextHidden = index = dataSource
										  .getTrailingIndex();
										geoStartIndex = index;
									}
								}
								property
								  .setHiddenIndex(index = nextHidden++);
							} else {
								property
								  .setHiddenMode(3);
								needsFix = true;
							}
						} else {
							property
							  .setHiddenMode(-1);
						}
					} else {
						if (!sub.getField().isValid()) {
							sub.getField().setState(2, null);
						}

						// Clean up if this changed
						if (sub.isRegistered()) {
							unhideField(sub);

							if (sub.isHidden()) {
								if (sub.getField().isMeasure()) {
									needsFix = true;
								}
								sub.setHidden(false);
							}
						}
					}
					sub.setChecked(true);
				}
			}
		}

		owner.refreshHiddenFields();

		if (needsFix) {
			dataSource.relayout();
		}
	}

	protected final void unhideField(FieldMark sub) {
		if (sub != null && sub.isRegistered()) {
			owner.removeHiddenField(sub.getField());
			sub.setRegistered(false);
		}
	}

	/**
	 * Checks whether another checked, active mark uses the same field
	 *
	 * @return true if such a mark exists, false otherwise
	 */
	private boolean hasCheckedDuplicate(FieldMark sub) {
		DataField field = sub.getField();

		for (FieldMark possible : fieldMap.values()) {
			if (possible != sub && possible.isChecked()
			  && possible.getField().isActive()) {
				if (field.isSameAs(possible.getField())) {
					return true;
				}
			}
		}

		return false;
	}

	/** Finds the active measure marks outside the layout */
	public final List<FieldMark> getAggregatableFields() {
		List<FieldMark> rows = new ArrayList<>();
		for (FieldMark sub : fieldMap.values()) {
			if (sub.getField().isActive() && sub.getField().isMeasure()
			  && !sub.getRole().isLayout()) {
				rows.add(sub);
			}
		}

		return rows;
	}

	public final boolean hasHiddenMeasureField() {
		for (FieldMark sub : fieldMap.values()) {
			if (sub.isHidden() && sub.getField().isActive() && sub.getField()
			  .isMeasure()) {
				return true;
			}
		}

		return false;
	}

	/** Returns all field marks of the chart */
	public final Iterable<FieldMark> getAllRows() {
		return fieldMap.values();
	}

	public final List<DataField> withVisibleFields(List<DataField> fields) {
		return collectFields(fields, false);
	}

	protected final List<DataField> collectFields(List<DataField> fields,
	  boolean layouts) {
		if (fields == null) {
			fields = new ArrayList<DataField>();
		}
		for (FieldMark sub : fieldMap.values()) {
			if (!layouts && sub.getRole().isLayout()) {
				continue;
			}
			fields.add(sub.getField());
		}
		return fields;
	}

	/**
	 * Similar to {@link #withVisibleFields(List)} but also gets the color and
	 * shape fields.
	 */
	public final List<DataField> getFieldsWithExtras(List<DataField> fields) {
		fields = withVisibleFields(fields);

		if (colorMarkField != null) {
			fields.add(colorMarkField);
		}

		if (shapeMarkField != null) {
			fields.add(shapeMarkField);
		}

		return fields;
	}

	public final List<DataField> getFieldsOfKind(FieldRole kind) {
		return getFieldsOfKindOpt(kind, true);
	}

	public final List<DataField> getFieldsOfKindOpt(FieldRole kind,
	  boolean includeExtras) {
		List<DataField> fields = new ArrayList<DataField>();

		for (FieldMark sub : fieldMap.values()) {
			if (sub.getRole() == kind && sub.getField().isActive()
			  && !FieldUtils.containsField(fields, sub.getField())) {
				fields.add(sub.getField());
			}
		}

		if (includeExtras && kind == FieldRole.HIDDEN_COLOR_FIELD
		  && colorMarkField != null) {
			fields.add(colorMarkField);
		}

		if (includeExtras && kind == FieldRole.HIDDEN_SHAPE_FIELD
		  && shapeMarkField != null) {
			fields.add(shapeMarkField);
		}

		return fields;
	}

	public final Iterable<FieldMark> getRowsFor(DataField field, FieldRole kind) {
		return fieldMap.getMarks(field, kind);
	}

	public final List<FieldMark> getRowsAfter(DataField field) {
		return fieldMap.getMarksFor(field);
	}

	protected final int renumberHiddenFields(int startIndex) {
		for (FieldMark sub : fieldMap.values()) {
			if (sub.getField().isActive()
			  && sub.isHidden()
			  && sub.getField().isMeasure()) {
				if (sub.isRegistered()) {
					// Get the underlying property and change it
					CellSpan2 cell = owner.getCellSpan(sub.getField());
					if (cell != null) {
						cell.setHiddenIndex(startIndex++);
					}
				}

			}
		}

		return startIndex;
	}

	public final List<DataField> getFieldsByHidden(List<DataField> fields,
	  Boolean isHidden) {
		if (fields == null) {
			fields = new ArrayList<DataField>();
		}

		for (FieldMark sub : fieldMap.values()) {
			if (sub.getField().isActive() && sub.getField().isMeasure()) {
				if (isHidden == null || isHidden.booleanValue() == sub
				  .isHidden()) {
					fields.add(sub.getField());
				}
			}
		}

		return fields;
	}

	public final HashMap<String, ColorThemeConverter> getStyleNameMap() {
		return ColorThemeConverter.BY_NAME;
	}

	public final ColorThemeConverter getStyleFor(DataField field) {
		if (field == null || field.isSameAs(owner.getMeasureNamesField())) {
			return defaultStyle;
		}

		FieldState sub = null;

		if (colorByField != null
		  && (sub = colorByField.getEntry(field)) != null) {
			if (sub.mapping != null && sub
			  .mapping instanceof ColorThemeConverter) {
				return (ColorThemeConverter) sub.mapping;
			}
		}

		StyleInfo ds = field.getStyleInfo();
		ColorThemeConverter ps = ds != null ? ds.palette : null;

		if (ps == null) {
			for (FieldMark sub2 : fieldMap.values()) {
				if (sub2.getRole().equals(FieldRole.HIDDEN_COLOR_FIELD)
				  && field.isSameAs(sub2.getField())) {
					ds = sub2.getField().getStyleInfo();
					if (ds != null && ds.palette != null) {
						ps = ds.palette;
						break;
					}
				}
			}

			if (ps != null) {
				StyleInfo ds2 = field.getOrCreateStyleInfo();
				ds2.palette = ps;
			} else {
				ps = field.isContinuous() ? ColorThemeConverter.CONTINUOUS : ColorThemeConverter.DEFAULT;
			}
		}

		if (sub != null) {
			sub.mapping = ps;
		}

		return ps;
	}

	public final ColorSpec getColorFor(DataField field) {
		if (field == null || !field.isActive() || field
		  .isSameAs(owner.getMeasureNamesField())) {
			return chartSettings.isHorizon() ? defaultColor : null;
		}

		FieldState sub;
		if (colorByField != null
		  && (sub = colorByField.getEntry(field)) != null && sub.mapping != null) {
			ColorSpec color = (ColorSpec) sub.mapping;
			if (chartSettings.isHorizon() && !color.supportsHorizon()) {
				return defaultColor;
			} else {
				return color;
			}
		}
		return null;
	}

	public final void setStyleFor(DataField field, ColorThemeConverter style) {
		if (owner.usesMeasureNames() && "dynamic-measure-names".equals(style.getName())) {
			measureNameStyle = style;
			return;
		}
		if (field == null || field.isSameAs(owner.getMeasureNamesField())) {
			defaultStyle = style;
		} else {
			FieldState sub = null;

			if (colorByField != null
			  && (sub = colorByField.getEntry(field)) != null) {
				sub.mapping = style;
			}

			for (FieldMark sub2 : fieldMap.values()) {
				if (sub2.getRole().equals(FieldRole.HIDDEN_COLOR_FIELD)
				  && field.isSameAs(sub2.getField())) {
					StyleInfo supply = sub2.getField()
					  .getOrCreateStyleInfo();
					supply.palette = style;
				}
			}
		}

	}

	public final void setColorFor(DataField field, ColorSpec color) {
		setColorAndRefresh(field, color, true);
	}

	public final void setColorAndRefresh(DataField field, ColorSpec color,
	  boolean updateColorMap) {
		if (colorByField != null) {
			FieldState sub;
			if ((sub = colorByField.getEntry(field)) != null
			  && field.isActive()) {
				sub.mapping = color;
				if (updateColorMap) {
					owner.fireChange("color");
				}
			} else if (chartSettings.isHorizon()) {
				defaultColor = color;
				if (updateColorMap) {
					owner.fireChange("color");
				}
			}
		}
	}

	public final void setSizeFor(DataField field, MarkSizeTheme size) {
		FieldState sub;

		if (sizeByField != null
		  && (sub = sizeByField.getEntry(field)) != null && field
		  .isActive()) {
			sub.mapping = size;
			sub.intervals = size.getIntervals();
			buildSizeMap(sub);
			owner.fireChange("size");
		}
	}

	public final MarkSizeTheme getSizeFor(DataField field) {
		FieldState sub;
		if (field == null || sizeByField == null || (sub = sizeByField
		  .getEntry(field)) == null || sub.mapping == null) {
			return null;
		}

		return (MarkSizeTheme) sub.mapping;
	}

	private FieldMap2 fieldMap = new FieldMap2();

	private ColorThemeConverter defaultStyle = ColorThemeConverter.DEFAULT;
	private FieldMap colorByField = new FieldMap<FieldState>();

	private FieldMap sizeByField = new FieldMap<FieldState>();

	private DataField colorMarkField = null;

	private DataField shapeMarkField = null;

	private boolean enabled = true;

	private ColorThemeConverter measureNameStyle = null;

	private boolean anyFieldDisabled = false;
}
