package com.torsalor.bistudio.model;
import com.torsalor.bistudio.marks.ColorSpec;
import com.torsalor.bistudio.marks.DataLabel;
import com.torsalor.bistudio.marks.MarkerType;
import com.torsalor.common.Pair;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartFieldModel implements ChartElement {

  // Marker settings
  private ColorSpec _defColor = ColorSpec.getDefault();
  ChartController _owner;
  ChartDataSource _dataSource;
  private ChartModel _chart;
  private Color _cSelect = null;
  private boolean _showValues;

  // Label
  private DataLabel _dataLabel = null;

  /**
   * Returns the data label for the specified field. If the field is null or
   * has no label, null will be returned.
   *
   * @param field The data field
   * @return The data label, or null
   */
  public final DataLabel getDataLabel(DataField field) {
    // The label is taken from the explicit field map entry for this field; a null field or a
    // missing entry or label gives null.
    if (field != null) {
      FieldState entry;
      if (_explicitFieldMap != null) {
        entry = _explicitFieldMap.get(field);
        if (entry != null && entry.label != null) {
          return (DataLabel)entry.label;
        }
      }
    }

    return null;
  }

  /**
   * The label is stored only while the owner reports ready; otherwise the call has no effect.
   */
  public final void setDataLabel(DataField field, DataLabel label) {
    if (_owner.isReady())
      _dataLabel = label;
  }

  // Shape/color
  private FieldMap2 _fieldMap = new FieldMap2();
  private FieldStateMap _colorFieldMap = new FieldStateMap<>();
  private FieldStateMap _explicitFieldMap = new FieldStateMap<>();
  private FieldStateMap _sizeFieldMap = new FieldStateMap<>();

  private Color _color = getDefaultColor();
  private BIShape _shape = getDefaultShape();
  private Color _cBg2 = Color.BLACK;
  private MarkerType _marker = MarkerType.Automatic;
  private Color _borderColor = null;
  private Color _cBg3 = null;
  private boolean _showMarkers;
  private Color _cNote = null;

  /**
   * Returns the base color.
   *
   * @return the _color
   */
  public final Color getBaseColor() {
    return _color;
  }

  /**
   * Returns the {@link Color}
   *
   * @return the _cBg2
   */
  public final Color getFallbackColor() {
    return _cBg2;
  }

  /**
   * Sets the base color.
   *
   * @param c New color
   */
  public final void setBaseColor2(Color c) {
    _color = c;
  }

  /**
   * Sets the _cBg2 to c
   *
   * @param c The new color c
   */
  public final void setFallbackColor(Color c) {
    _cBg2 = c;
  }

  /**
   * @return the _borderColor
   */
  public final Color getBorderColor() {
    return _borderColor;
  }

  /**
   * @param borderColor the _borderColor to set
   */
  public final void setBorderColor(Color borderColor) {
    _borderColor = borderColor;
  }

  /**
   * @param selectedColor the _cSelect to set
   */
  public final void setSelectedColor(Color selectedColor) {
    _cSelect = selectedColor;
  }

  /**
   * @return the _marker
   */
  public final MarkerType getMarkerType() {
    return _marker;
  }

  /**
   * @param markerType the _marker to set
   */
  public final void setMarkerType(MarkerType markerType) {
    _marker = markerType;
  }

  /**
   * @param outline the _cBg3 to set
   */
  public final void setOutlineColor(Color outline) {
    _cBg3 = outline;
  }

  /**
   * @return the _cBg3
   */
  public final Color getOutlineColor() {
    return _cBg3;
  }

  /**
   * If set, markers are displayed.
   *
   * @param b <b>True</b> or <b>false</b>
   */
  public final void setShowMarkers(boolean b) {
    _showMarkers = b;
  }

  /**
   * Returns <b>true</b> if markers should be displayed.
   *
   * @return the _showMarkers
   */
  public final boolean isShowMarkers() {
    return _showMarkers;
  }

  /**
   * Sets the _cNote to c
   *
   * @param c The new color c
   */
  public final void setHoverColor(Color c) {
    _cNote = c;
  }

  /**
   * Returns the hover color.
   *
   * @return the _cNote
   */
  public final Color getHoverColor() {
    return _cNote;
  }

  /**
   * <code>setShowValues</code> sets the show values property.
   *
   * @param show a <code>boolean</code> value
   */
  public final void setShowValues(boolean show) {
    _showValues = show;
  }

  /**
   * Returns true if values should be displayed for this series.
   *
   * @return a <code>boolean</code> value
   */
  public final boolean isShowValues() {
    return _showValues;
  }

  /**
   * @return the marker settings
   */
  public final ColorSpec getMarkerSettings() {
    return _defColor;
  }

  /**
   * @param theme the marker settings to set
   */
  public final void setMarkerSettings(ColorSpec theme) {
    _defColor = theme;
  }

  /**
   * Returns the chart's color. If the series has an active color field mapping,
   * this method will return its color value.
   *
   * @return The chart's color
   */
  public final Color getColor() {
    // Precedence: a color from an active default color mapping, then the base color when the chart
    // uses neither default nor fallback colors, otherwise the fallback color.
    FieldState<Color> entry = null;

    // Case 1: Colored full series?
    FieldMark singleMapping = findMapping(null, FieldRole.HIDDEN_COLOR_FIELD);
    // only use explicit mapping if its field is still active
    if (singleMapping != null && singleMapping.getField().isActive()) {
      entry = getColorSettings(null);
    }

    if (entry != null && entry.color != null) {
      return (Color)entry.color;
    }
    else {

      if (!_chart.usesDefaultColors() && !_chart.usesFallbackColors()) {
        return _color;
      }
    }

    return _cBg2;
  }

  /**
   * When the chart type supports colors, getColor decides and per-field mappings and settings are
   * not consulted.
   */
  public final Color getSeriesColor(DataField field) {
    // Case 1: Colored full series?
    if (_chart.supportsColors(_chart.getChartType())) {
      return getColor();
    }

    // Case 2: Colored field?
    FieldMark singleMapping = findMapping(field, FieldRole.HIDDEN_COLOR_FIELD);
    // only use explicit mapping if its field is still active
    FieldState<Color> entry =
        (singleMapping != null && singleMapping.getField().isActive()) ? getColorSettings(field) : null;
    if (entry != null && entry.color != null) {
      return (Color)entry.color;
    }

    // Case 3: Field color?
    FieldSettings settings = field != null ? field.getSettings() : null;
    if (settings != null && settings._color != null) {
      // Note: the field color is returned directly and *not* modified by the chart color!
      return settings._color;
    }

    // Case 4: Chart or fallback color?
    if (_chart.usesDefaultColors()) {
      return _cBg2;
    }

    return _color;
  }

  public final BIShape getShape() {
    return _shape;
  }

  protected final void setBaseShape(BIShape shape) {
    _shape = shape;
  }

  /**
   * A null field gives the base shape; a field without settings gives null, which callers such as
   * hasShapeVariation replace with the base shape.
   */
  public final BIShape getSeriesShape(DataField field) {
    if (field == null) {
      return _shape;
    }

    FieldSettings settings = field != null ? field.getSettings() : null;
    if (settings != null) {
      return settings.shape;
    }

    return null;
  }

  /**
   * A null shape is ignored. refresh starts as true when series shapes already vary, so such a
   * chart is refreshed even if the base shape is unchanged.
   */
  public final void setShape(BIShape shape) {
    if (shape == null)
      return;

    boolean refresh = hasShapeVariation();
    // The change is announced only while the owner is not ready.
    if (!_owner.isReady())
      _owner.notifyChange(ChangeType.Shape, null);

    if (!_shape.equals(shape)) {
      _shape = shape;
      refresh = true;
    }

    if (refresh)
      _owner.refresh(true, true, new PropertyChangeEvent(this, "rendering-type", null, shape), false);
  }

  public final void setSeriesShape(DataField field, BIShape shape) {
    if (field == null) {
      setShape(shape);
    }
    else {

      FieldSettings settings = field.getSettings();
      // Shapes are compared by reference. Settings are created only for a non-null shape, so
      // passing null for a field without settings is a no-op.
      if ((settings != null && settings.shape != shape) || (settings == null && shape != null)) {
        if (settings == null) {
          settings = field.createSettings();
        }

        settings.shape = shape;
        _owner.refresh(true, true, null, false);
      }
    }
  }

  /**
   * Shapes are compared by reference, and a field without its own shape counts as the base shape.
   * With zero or one field the result is false.
   */
  public final boolean hasShapeVariation() {
    BIShape firstShape = null;
    for (DataField next : _dataSource.getFields()) {
      BIShape currentShape = getSeriesShape(next);
      if (currentShape == null) {
        currentShape = getShape();
      }

      if (firstShape == null) {
        firstShape = currentShape;
      }
      else {

        if (firstShape != currentShape)
          return true;
      }
    }

    return false;
  }

  // Field mapping
  protected final boolean hasPendingChanges() {
    for (FieldMark mapping : _fieldMap.values()) {
      FieldMark fieldPos = mapping;
      if (fieldPos.getOwner() != null) {
        if (supportsField(fieldPos.getOwner(), classForKind(fieldPos.getRole()))
            && !isRoleExcluded(fieldPos.getRole())) {
          return true;
        }
      }
    }
    return false;
  }

  public final Iterable<FieldMark> getFieldMappings() {
    return _fieldMap.values();
  }

  /**
   * The owner is compared by reference, so passing null matches default mappings. The mapping must
   * be active and linked, and its role must not be structural.
   */
  public final boolean hasDisplayedField(DataField field) {
    for (FieldMark nextMapping : _fieldMap.values()) {
      FieldMark fieldPos = nextMapping;
      if (fieldPos.getOwner() == field && fieldPos.getField().isActive() && fieldPos.getField().isLinked()
          && !fieldPos.getRole().isStructural()) {
        return true;
      }
    }

    return false;
  }

  public final boolean hasLabelField(DataField f) {
    for (FieldMark mapping : _fieldMap.values()) {
      FieldMark fp = mapping;
      if (fp.getOwner() == f && fp.getRole() == FieldRole.HIDDEN_LABEL_FIELD && fp.getField().isActive())
        return true;
    }
    return false;
  }

  /**
   * Uses the mapping returned by getMapping for the kind, otherwise the first series mapping in
   * field order. An unsupported field always gives false; checkAllowed adds the isAllowed test.
   * endUpdate sits in finally so begin/end stay paired even if a lookup throws.
   */
  public final boolean isFlagSet(FieldRole kind, boolean checkAllowed) {
    boolean result = false;
    _owner.beginUpdate();
    try {
      // Look for a mapping of that kind, else take the first series mapping
      FieldMark mapping = getMapping(kind);
      if (mapping == null) {
        for (DataField dataField : _dataSource.getFields()) {
          FieldMark temp = findMapping(dataField, kind);
          if (temp != null) {
            mapping = temp;
            break;
          }
        }
      }
      if (mapping != null) {
        result = true;
        DataField fld = mapping.getField();
        if (!fld.isSupported())
          result = false;
        else if (checkAllowed) {
          result = fld.isAllowed();
        }
      }
    }
    finally {
      _owner.endUpdate();
    }
    return result;
  }

  /**
   * Moves color mappings etc. from old to new field.
   *
   * @param oldField Old field
   * @param newField New field
   */
  protected final void moveSeriesEntries(DataField oldField, DataField newField) {
    FieldState<Color> colorSettings = null;
    FieldState<BIShape> shapeSettings = null;
    FieldState<Float> sizeSettings = null;
    Object oldEntry = null;
    Object newEntry = null;

    // Color
    colorSettings = _colorFieldMap.get(_owner.getCurrentKey());
    if (colorSettings != null) {
      if (colorSettings.values.containsKey(oldField)) {
        oldEntry = colorSettings.values.get(oldField);
        colorSettings.values.remove(oldField);
        colorSettings.values.put(newField, (Color)oldEntry);
      }
    }

    // Shape
    shapeSettings = _explicitFieldMap.get(_owner.getCurrentKey());
    if (shapeSettings != null) {
      if (shapeSettings.values.containsKey(oldField)) {
        newEntry = shapeSettings.values.get(oldField);
        shapeSettings.values.remove(oldField);
        shapeSettings.values.put(newField, (BIShape)newEntry);
      }
    }

    // Size
    sizeSettings = _sizeFieldMap.get(_owner.getCurrentKey());
    if (sizeSettings != null) {
      if (sizeSettings.values.containsKey(oldField)) {
        newEntry = sizeSettings.values.get(oldField);
        sizeSettings.values.remove(oldField);
        sizeSettings.values.put(newField, (Float)newEntry);
      }
    }
  }

  /**
   * Returns the color field entry for the specified field.
   *
   * @param f The field
   * @return The entry
   */
  protected final FieldState<Color> getColorEntry(DataField f) {
    return _colorFieldMap.get(f);
  }

  /**
   * Removes all color settings for the specified field.
   *
   * @param f The field
   */
  protected final void removeColorEntry(DataField f) {
    // Removes by the entry's own key rather than by f, the field used for the lookup.
    FieldState<Color> entry = getColorEntry(f);
    if (entry != null)
      _colorFieldMap.remove(entry.key);
  }

  /**
   * Returns the shape field entry for the specified field.
   *
   * @param f The series field
   * @return The field's shape settings
   */
  protected final FieldState<BIShape> getShapeEntry(DataField f) {
    return _explicitFieldMap.get(f);
  }

  /**
   * Removes the shape entry associated with the specified field.
   *
   * @param f The field
   */
  protected final void removeShapeEntry(DataField f) {
    FieldState<BIShape> fs = getShapeEntry(f);
    if (fs != null)
      _explicitFieldMap.remove(fs.key);
  }

  /**
   * Returns the size field entry for the specified series.
   *
   * @param f The series field
   * @return The field's size settings
   */
  protected final FieldState<Float> getSizeEntry(DataField f) {
    return _sizeFieldMap.get(f);
  }

  /**
   * Removes the size entry associated with the specified field.
   *
   * @param f The field
   */
  protected final void removeSizeEntry(DataField f) {
    FieldState<Float> fs = getSizeEntry(f);
    if (fs != null)
      _sizeFieldMap.remove(fs.key);
  }

  /**
   * Returns the color field entry for the specified field. If no entry exists,
   * an attempt is made to create one.
   *
   * @param f The field
   * @return The entry
   */
  protected final FieldState<Color> getOrCreateColorEntry(DataField f) {
    return _colorFieldMap.getOrCreate(f);
  }

  /**
   * Returns the shape field entry for the specified field, creating it if needed.
   *
   * @param f The series field
   * @return The field's shape settings
   */
  protected final FieldState<BIShape> getOrCreateShapeEntry(DataField f) {
    return _explicitFieldMap.getOrCreate(f);
  }

  /**
   * Returns the size field entry for the specified series, creating it if needed.
   *
   * @param f The series field
   * @return The field's size settings
   */
  protected final FieldState<Float> getOrCreateSizeEntry(DataField f) {
    return _sizeFieldMap.getOrCreate(f);
  }

  /**
   * Returns a list of all color field states.
   *
   * @return A List
   */
  protected final List<FieldState<Color>> getColorEntries() {
    return _colorFieldMap.getEntries();
  }

  /**
   * Returns a list of all shape field states.
   *
   * @return A List
   */
  protected final List<FieldState<BIShape>> getShapeEntries() {
    return _explicitFieldMap.getEntries();
  }

  /**
   * Returns a list of all size field states.
   *
   * @return A List
   */
  protected final List<FieldState<Float>> getSizeEntries() {
    return _sizeFieldMap.getEntries();
  }

  /**
   * Returns true if at least one series received a missing default mapping.
   */
  protected final boolean fillMissingFields() {
    boolean updated = false;

    // Check for missing default mappings for all series
    for (DataField field : _dataSource.getFields()) {
      if (addMissingMappings(field))
        updated = true;
    }

    return updated;
  }

  protected final boolean addMissingMappings(DataField field) {
    boolean updated = false;
    // Stops at the first structural mapping, so any mappings listed after it for this field are
    // not examined.
    List<FieldMark> sourceMappings = _fieldMap.marksFor(field);
    for (FieldMark sourceMapping : sourceMappings) {
      if (sourceMapping.getRole().isStructural())
        break;

      // Check if we need to add a mirrored field?
      if (supportsField(field, classForKind(sourceMapping.getRole())) && isCompatibleWith(sourceMapping)) {

        FieldDefinition definition = getMetaFor(sourceMapping);
        FieldMark clonedDefinition = null;
        // Multi-valued roles count as present only when a default mapping has the same field and
        // role; single-valued roles count as present with any default mapping of that role.
        if (definition.allowsMultiple)
          clonedDefinition = _fieldMap.findMark(null, sourceMapping.getField(), sourceMapping.getRole());
        else clonedDefinition = findMapping(null, sourceMapping.getRole());

        if (clonedDefinition == null) {
          // Add a default mapping on a copy of the series mapping's field
          FieldMark refPos = new FieldMark(sourceMapping.getRole(), sourceMapping.getField().copy());
          _fieldMap.insertMark(null, refPos, -1);
          updated = true;
        }
      }
    }
    return updated;
  }

  /**
   * Brings mappings into line in three passes: first between the first row and first column
   * fields, then shared color, size and shape mappings across series, then multi-valued mappings
   * mirrored to every series. Clones are collected first and applied together before markers are
   * rebuilt.
   */
  protected final void synchronizeMappings() {
    List<FieldMark> clonedFields = new ArrayList<FieldMark>();

    // Check if there are any parallel (single) columns which need to be synchronized
    DataField firstXField = FieldUtils.first(_dataSource.getRowFields());
    DataField firstYField = FieldUtils.first(_dataSource.getColumnFields());
    if (firstXField != null && firstYField != null) {
      DataField[] fieldSets = { firstXField, firstYField };

      List<FieldMark> firstXFieldMappings = _fieldMap.marksFor(firstXField);
      List<FieldMark> firstYFieldMappings = _fieldMap.marksFor(firstYField);
      if (!FieldUtils.sameFields(firstXFieldMappings, firstYFieldMappings)) {
        // Copy mappings from existing parallel column
        for (DataField dataField : fieldSets) {
          List<FieldMark> currentFieldMappings = _fieldMap.marksFor(dataField);
          for (FieldMark sourcePos : currentFieldMappings) {
            if (supportsField(dataField, classForKind(sourcePos.getRole()))
                && FieldUtils.indexOf(clonedFields, sourcePos.getField(), sourcePos.getRole()) == -1) {
              FieldDefinition definition = getMetaFor(sourcePos);
              if (definition != null && !definition.allowsMultiple) {
                FieldMark pos1 = findMapping(firstXField, sourcePos.getRole());
                FieldMark pos2 = findMapping(firstYField, sourcePos.getRole());

                // The X-side mapping wins when it exists and is active, when there is no Y-side
                // mapping, when the Y-side field is inactive and not hidden, or when the Y-side
                // field is inactive and the X-side field is hidden. In every other case the Y-side
                // mapping is used.
                boolean pos1Explicit =
                    pos1 != null && (pos1.getField().isActive() || pos2 == null || (!pos2.getField().isActive()
                        && !pos2.getField().isHidden()) || (!pos2.getField().isActive() && pos1.getField().isHidden()));
                FieldMark mapping = pos1Explicit ? pos1 : pos2;

                // The chosen mapping is copied only to a side whose own mapping is missing or
                // refers to a different field, so the side it came from is left alone.
                if (pos2 == null || !pos2.getField().isSameAs(mapping.getField())) {
                  FieldMark copy = copyMappingTo(mapping, firstYField);
                  clonedFields.add(copy);
                }
                if (pos1 == null || !pos1.getField().isSameAs(mapping.getField())) {
                  FieldMark copy = copyMappingTo(mapping, firstXField);
                  clonedFields.add(copy);
                }
              }
              else {

                // A multi-valued mapping is copied to at most one side per pass: to X if X lacks
                // it, otherwise to Y if Y lacks it.
                if (FieldUtils.indexOf(firstXFieldMappings, sourcePos.getField(), sourcePos.getRole()) == -1) {
                  FieldMark copy = copyMappingTo(sourcePos, firstXField);
                  clonedFields.add(copy);
                }
                else if (FieldUtils.indexOf(firstYFieldMappings, sourcePos.getField(),
                    sourcePos.getRole()) == -1) {
                  FieldMark copy = copyMappingTo(sourcePos, firstYField);
                  clonedFields.add(copy);
                }
              }
            }
          }
        }
      }
    }

    // Check whether all series share the same color, size and shape mappings
    if (_dataSource.getFieldCount() > 1 && !requiresSplitLayout()) {
      Pair colorPos = new Pair<>(null, null);
      Pair sizePos = new Pair<>(null, null);
      Pair shapePos = new Pair<>(null, null);

      Iterator<? extends DataField> fields = _dataSource.getFields().iterator();
      boolean same = true;
      FieldMark firstColorPos = null;
      FieldMark firstSizePos = null;
      FieldMark firstShapePos = null;
      while (fields.hasNext()) {
        DataField seriesField = fields.next();

        // Check color field
        same = collectHiddenField(seriesField, FieldRole.HIDDEN_COLOR_FIELD, colorPos) && same;

        // Check size field
        if (supportsField(seriesField, classForKind(FieldRole.HIDDEN_SIZE_FIELD))) {
          same = collectHiddenField(seriesField, FieldRole.HIDDEN_SIZE_FIELD, sizePos) && same;
        }

        // Check shape field
        if (supportsField(seriesField, classForKind(FieldRole.HIDDEN_SHAPE_FIELD))) {
          same = collectHiddenField(seriesField, FieldRole.HIDDEN_SHAPE_FIELD, shapePos) && same;
        }
      }

      // Prefer the first active mapping, else the first mapping found
      firstColorPos = colorPos.second != null ? (FieldMark)colorPos.second : (FieldMark)colorPos.first;
      firstSizePos = sizePos.second != null ? (FieldMark)sizePos.second : (FieldMark)sizePos.first;
      firstShapePos = shapePos.second != null ? (FieldMark)shapePos.second : (FieldMark)shapePos.first;

      // Series differ in their color, size or shape mappings: copy the chosen mappings to all series
      if (!same && (firstColorPos != null || firstSizePos != null || firstShapePos != null)) {
        fields = _dataSource.getFields().iterator();
        while (fields.hasNext()) {
          DataField seriesField = fields.next();

          addSizeMappingIfChanged(seriesField, firstColorPos, clonedFields);
          addSizeMappingIfChanged(seriesField, firstSizePos, clonedFields);
          addSizeMappingIfChanged(seriesField, firstShapePos, clonedFields);
        }
      }
    }

    // Mirror multi-valued mappings to all series
    if (_dataSource.getFieldCount() > 1 && !requiresSplitLayout()) {
      Iterator<? extends DataField> fields = _dataSource.getFields().iterator();
      while (fields.hasNext()) {
        DataField seriesField = fields.next();

        List<FieldMark> refMappings = _fieldMap.marksFor(seriesField);
        for (FieldMark pos : refMappings) {
          if (supportsField(seriesField, classForKind(pos.getRole()))) {
            FieldDefinition definition = getMetaFor(pos);
            if (definition != null && definition.allowsMultiple) {
              // Loops over every series, including seriesField itself; the findMark check on the
              // owner keeps a mapping from being added twice.
              Iterator<? extends DataField> mappedFields = _dataSource.getFields().iterator();
              while (mappedFields.hasNext()) {
                DataField mappedField = mappedFields.next();

                // Is the mapping mirrored?
                if (_fieldMap.findMark(mappedField, pos.getField(), pos.getRole()) == null) {
                  // Add property
                  FieldMark copy = copyMappingTo(pos, mappedField);
                  clonedFields.add(copy);
                }
              }
            }
          }
        }
      }
    }

    // Add cloned fields
    applyMappings(clonedFields);

    // Rebuild if markers exist, defaults were added or mappings were cloned
    boolean rebuild = countMarkers() > 0;
    if (fillMissingFields())
      rebuild = true;
    if (!clonedFields.isEmpty() || rebuild) {
      rebuildMarkers();
    }
  }

  /**
   * In field, first holds the first mapping found for the role and second the first active one.
   * Returns false when this series has no mapping for the role or when its field is not the same
   * as the first one found.
   */
  private boolean collectHiddenField(DataField seriesField, FieldRole role, Pair field) {
    boolean same = true;
    FieldMark pos;
    if ((pos = findMapping(seriesField, role)) != null) {
      FieldMark first;
      if ((first = (FieldMark)field.first) == null)
        field.first = pos;
      else if (!first.getField().isSameAs(pos.getField()))
        same = false;
      // Remember the first active mapping
      if (field.second == null && pos.getField().isActive())
        field.second = pos;
    }
    else same = false;
    return same;
  }

  /**
   * Copies pos onto the series unless the series' HIDDEN_SIZE_FIELD mapping already refers to the
   * same field. A null pos does nothing.
   */
  private void addSizeMappingIfChanged(DataField seriesField, FieldMark pos, List<FieldMark> clonedFields) {
    FieldMark sizePos;
    // Copy unless the series' size mapping already refers to the same field
    if (pos != null && ((sizePos = findMapping(seriesField, FieldRole.HIDDEN_SIZE_FIELD)) == null
        || !pos.getField().isSameAs(sizePos.getField()))) {
      FieldMark copy = copyMappingTo(pos, seriesField);
      clonedFields.add(copy);
    }
  }

  /**
   * Updates DataField references to new IDs.
   */
  protected final void updateIdReferences() {
    List<FieldMark> clonedFields = new ArrayList<FieldMark>();
    String key;
    DataField f;
    for (int mode = 0; mode < 2; mode++) {
      for (DataField nextField : mode == 0 ? _dataSource.getColumnFields() : _dataSource.getRowFields()) {
        f = nextField;
        if ((key = f.getPendingId()) != null) {
          if (f.hasPendingId()) {
            f.setPendingId(null);
            // Replace all mappings which use *this* ID key with a clone
            FieldMark materiaNeu;
            for (FieldMark alteMaterie : _fieldMap.values()) {
              // Matches by the owner's ID string, not by object identity, so mappings of an
              // earlier field object carrying that ID are picked up.
              if (alteMaterie.getOwner() != null && alteMaterie.getOwner().getId().equals(key)) {
                // Clone mapping
                materiaNeu = copyMappingTo(alteMaterie, f);
                clonedFields.add(materiaNeu);
              }
            }
          }
        }
      }
    }
    if (!clonedFields.isEmpty())
      applyMappings(clonedFields);
  }

  /**
   * For each clone, an existing mapping with the same owner and role (and the same field, for
   * multi-valued roles) is unhidden and added back through addMark before the clone is inserted.
   */
  private void applyMappings(List<FieldMark> list) {
    FieldMark materiaAlt;
    for (FieldMark materiaNeu : list) {
      FieldDefinition definition = getMetaFor(materiaNeu);
      if (definition != null && definition.allowsMultiple) {
        materiaAlt = _fieldMap.findMark(materiaNeu.getOwner(), materiaNeu.getField(), materiaNeu.getRole());
      }
      else materiaAlt = findMapping(materiaNeu.getOwner(), materiaNeu.getRole());

      if (materiaAlt != null) {
        unhideField(materiaAlt);
        _fieldMap.addMark(materiaNeu.getOwner(), materiaAlt);
      }

      _fieldMap.insertMark(materiaNeu.getOwner(), materiaNeu, -1);
    }
  }

  /**
   * The field is copied so the clone never shares a DataField instance with its source. Label and
   * description are set again from the source so the copy shows the same name.
   */
  private FieldMark copyMappingTo(FieldMark sourcePos, DataField refField) {
    DataField sharedField = sourcePos.getField().copy();
    FieldMark copy = new FieldMark(sourcePos.getRole(), sharedField);

    // Ensure that the copied field name keeps that of the source
    copy.getField().setLabelAndDescription(sourcePos.getField().getLabel(), sourcePos.getField().getDescription());

    copy.setOwner(refField);
    return copy;
  }

  public final boolean hasMappings() {
    if (!_fieldMap.isEmpty())
      return true;

    return false;
  }

  public final List<DataField> selectSeries(List<? extends ChartItem> selection) {
    List<DataField> series = withVisibleFields((List<DataField>)null);
    return FieldUtils.filter(series, selection);
  }

  /**
   * Adds a new color mapping for the specified field. If the field argument is
   * <code>null</code>, a new default color mapping will be created.
   *
   * @param field   Either <code>null</code> or a field
   * @param colorField A color field
   */
  public final void addColorMapping(DataField field, DataField colorField) {
    insertField(field, colorField, FieldRole.HIDDEN_COLOR_FIELD, -1);
  }

  /**
   * Sets a default or series color field mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param colorField A color field
   */
  public final void setColorMapping(DataField field, DataField colorField) {
    swapField(field, colorField, FieldRole.HIDDEN_COLOR_FIELD);
  }

  /**
   * Adds a new size mapping for the specified field. If the field argument is
   * <code>null</code>, a new default size mapping will be created.
   *
   * @param field      Either <code>null</code> or a field
   * @param sizeField A size mapping
   */
  public final void addSizeMapping(DataField field, DataField sizeField) {
    insertField(field, sizeField, FieldRole.HIDDEN_SIZE_FIELD, -1);
  }

  /**
   * Sets a series size mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param sizeField A size mapping
   */
  public final void setSizeMapping(DataField field, DataField sizeField) {
    swapField(field, sizeField, FieldRole.HIDDEN_SIZE_FIELD);
  }

  /**
   * Adds a new shape mapping for the specified field. If the field argument is
   * <code>null</code>, a new default shape mapping will be created.
   *
   * @param field       Either <code>null</code> or a field
   * @param shapeField A shape mapping
   */
  public final void addShapeMapping(DataField field, DataField shapeField) {
    insertField(field, shapeField, FieldRole.HIDDEN_SHAPE_FIELD, -1);
  }

  /**
   * Sets a series shape mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param shapeField A shape mapping
   */
  public final void setShapeMapping(DataField field, DataField shapeField) {
    swapField(field, shapeField, FieldRole.HIDDEN_SHAPE_FIELD);
  }

  /**
   * Adds a series break mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param breakField A break mapping
   */
  public final void addBreakMapping(DataField field, DataField breakField) {
    insertField(field, breakField, FieldRole.HIDDEN_BREAK_FIELD, -1);
  }

  /**
   * Sets a series break mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param breakField A break mapping
   */
  public final void setBreakMapping(DataField field, DataField breakField) {
    swapField(field, breakField, FieldRole.HIDDEN_BREAK_FIELD);
  }

  /**
   * Adds a series open mapping.
   *
   * @param field     Either <code>null</code> or a series field
   * @param openField An open mapping
   */
  public final void addOpenMapping(DataField field, DataField openField) {
    insertField(field, openField, FieldRole.HIDDEN_OPEN_FIELD, -1);
  }

  /**
   * Sets a series open mapping.
   *
   * @param field     Either <code>null</code> or a series field
   * @param openField An open mapping
   */
  public final void setOpenMapping(DataField field, DataField openField) {
    swapField(field, openField, FieldRole.HIDDEN_OPEN_FIELD);
  }

  /**
   * Adds a series high mapping.
   *
   * @param field     Either <code>null</code> or a series field
   * @param highField A high mapping
   */
  public final void addHighMapping(DataField field, DataField highField) {
    insertField(field, highField, FieldRole.HIDDEN_HIGH_FIELD, -1);
  }
}
