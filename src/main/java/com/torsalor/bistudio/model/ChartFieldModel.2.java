package com.torsalor.bistudio.model;

import com.torsalor.bistudio.marks.GeoMark;
import com.torsalor.bistudio.marks.MarkerType;
import com.torsalor.bistudio.marks.SizeMark;
import com.torsalor.bistudio.model.BIDataModel.ChartType;
import fuck.Messages;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a chart's field marks per group, along with chart-level appearance settings that groups
 * can override through their FieldSettings.
 */
public class ChartFieldModel implements ChartElement {
   private static final String KEY_COLOR = "color";
   private static final String KEY_LABEL_COLOR = "data-label-color";

   private static Map<FieldRole,Class> FIELD_MARK_CLASSES;
      
   ChartHost owner;
   private ChartSettings cs;
   private FieldMap2 fieldMap = new FieldMap2();

   private Color _color = getDefaultColor();
   private Color fallbackColor = Color.BLACK;
      
   private MarkerType markerType = MarkerType.Automatic;
   private DataField colorMarkField = null;
   private boolean colorMarkHidden = false;

   DataSource dataSource;
   private List<FieldMark> cachedMarks;
   private DataField shapeMarkField = null;
   
   private boolean dirty;

   public final List<FieldMark> getHiddenGeoYamhs() {
      List<FieldMark> hiddenGeoFields = new ArrayList<FieldMark>();
      for (FieldMark yamh : getAllRows()) {
         FieldRole role;
         // Collects marks from every row whose role is the hidden geo role.
         if ((role = yamh.findRole()).equals(FieldRole.HIDDEN_GEO_FIELD)) {
            hiddenGeoFields.add(yamh);
         }
      }
      return hiddenGeoFields;
   }
      
   public final DataField getFirstGeoField() {
      Iterable<FieldMark> geoMarks = getGeoMarks();
      FieldMark yamh = geoMarks != null ? geoMarks.iterator().next() : null;
      if (yamh != null) {
         return yamh.getField();
      }
      return null;
   }

   public final DataField getFieldByName(String path) {
      for (FieldMark yamh : getAggregatableFields()) {
         FieldMark ymp;
         // Matches on the field's string form, not its name. The first aggregatable match wins.
         if ((ymp = yamh).getField().toString().equals(path)) {
            return ymp.getField();
         }
      }
      return null;
   }
   
   /**
    * Return a list of all marks valid for the given group.
    * Phantom fields that exist only in the model may be added to the returned list.
    */
   public final List<FieldMark> buildFieldList(DataField group) {
      List<FieldMark> list = new ArrayList<FieldMark>();
      List<FieldMark> rootList = getRowsAfter(group);
      Set<FieldRole> added = new HashSet<FieldRole>();
      
      if (canUseColorSlot(group)) {
         list.add(new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, colorMarkField));
      }
      if (canUseShapeSlot(group)) {
         list.add(new FieldMark(FieldRole.HIDDEN_SHAPE_FIELD, shapeMarkField));
      }
      for (FieldMark ymp : rootList) {
         FieldRole role;
         if (!(role = ymp.findRole()).isInternal()) {
            Class yamhClass = classForKind(role);
            // For the base model, a row that is not compatible is shown only as one placeholder
            // per role. The added set also stops the group loop below from adding a second
            // placeholder for that role.
            if (group == null && !isCompatibleWith(ymp)) {
               if (!added.contains(ymp.findRole())) {
                  list.add(new FieldMark(role, 
                        createField(ChartHost.PLACEHOLDER_PATH, ymp.getField(),role)));
                  added.add(ymp.findRole());
               }
            } else if (supportsMarkClass(group, yamhClass) || (!hasMarkOfClass(group,yamhClass) && supportsField(group,yamhClass))) {
               // does this chart support this kind of mark?
               list.add(ymp);
            }
         }
      }
      
      if (group != null) {
         // The insertion point starts at the first entry whose field is not empty, or at the end
         // if every entry is empty.
         int i;
         for (i = 0; i < list.size(); i++) {
            if (!owner.isEmptyField((list.get(i)).getField())) {
               break;
            }
         }
         // Walks the base group's rows in order. A row already in the list moves the insertion
         // point just after it. A hidden, available, active row that is missing is inserted there
         // as a Break By phantom, so phantoms keep the base order. For example, list [A, B] and
         // base rows [A, X, B] give i=1 after A, [A, X', B] with i=2, then i=3 after B.
         List<FieldMark> globalRootList = getRowsAfter(null);
         for (int j = 0; j < globalRootList.size(); j++) {
            FieldMark global;
            int found;
            if ((found = MarkLookup.indexOf(list, 
                  (global = globalRootList.get(j)).getField(), global.findRole())) != -1) {
               i = found + 1;
            } else if (global.isHidden() && global.getField().isAvailable() && global.getField().isActive()) {
               DataField phantom = createField(global.getField().getName(), 
                     null, global.findRole());
               phantom.setDescription(formatBreakByDescription(phantom.getPath()));
               list.add(i++, new FieldMark(FieldRole.HIDDEN_BREAK_FIELD, phantom));
            }
         }
         
         return list;
      } else {
         // if this is a base model, traverse all the fields and, if appropriate,
         // add them to the list
         for (Iterator<DataField> it = dataSource.getGroupFields().iterator(); it.hasNext(); ){
            DataField gkvh;
            for (Iterator<FieldMark> it2 = getRowsAfter(gkvh = it.next()).iterator(); it2.hasNext(); ){
               FieldMark ymp;
               FieldRole role;
               if (!(role = (ymp = it2.next()).findRole()).isInternal()) {
                  Class yamhClass = classForKind(role);
                  // does this group already contain something like this mark?
                  if (MarkLookup.indexOf(rootList, ymp.getField(), 
                        ymp.findRole()) == -1 && 
                        // does this group support this field?
                        supportsField(gkvh, yamhClass) &&
                        // does this chart support this kind of mark?
                        supportsCurrentChartType(yamhClass) && 
                        !isCompatibleWith(ymp) && !added.contains(ymp.findRole())) {
   
                     list.add(new FieldMark(ymp.findRole(),
                           createField(ChartHost.PLACEHOLDER_PATH, null, ymp.findRole())));
                     added.add(ymp.findRole());
                  }
               }
            }
         }
         return list;
      }
   }

   public final boolean supportsMarkClass(DataField group, Class yamhClass) {
      ChartType kind = cs.getChartType(group);
      if (
            (kind == ChartType.Pie && yamhClass == SizeMark.class) ||
            // is this a geo map?
            (cs.isGeoMap() && yamhClass == GeoMark.class) ||
            (kind == ChartType.Line && yamhClass == SizeMark.class && 
                  (group != null || allChartsOfType(ChartType.Line))
            )
      ) {
         return true;
      }
      return false;
   }
   
   private boolean allChartsOfType(ChartType kind) {
      // With no group fields the result stays true.
      boolean result = true;
      for (DataField gkvh : dataSource.getGroupFields()) {
         result = result && cs.getChartType(gkvh) == kind;
      }
      return result;
   }

   public final DataField getHiddenField(FieldRole role, DataField group) {
      FieldMark yamh = findYamh(group, role);
      // When groups exist and the base model is asked about a role the groups do not all agree on,
      // a placeholder is returned. It wraps the base mark's field if there is one. This applies
      // only if a mark exists or the role is disabled.
      if (dataSource.getGroupCount() > 0 && group == null && !allFieldsAgree(role) &&
            (yamh != null || isDisabledFor(role))) {
         return createField(ChartHost.PLACEHOLDER_PATH, yamh != null ? yamh.getField() : null, role);
      }
      switch (role) {
      case HIDDEN_BREAK_FIELD:
         DataField phantom;
         // A Break By phantom is made only for a group that does not already contain the first
         // visible mark.
         if (group != null && (phantom = createBreakField(group)) != null) {
            return phantom;
         }
         break;
      case HIDDEN_COLOR_FIELD:
      case HIDDEN_SHAPE_FIELD:
      case HIDDEN_SIZE_FIELD:
         if (yamh == null && (cs.hasMarks() || cs.hasSeriesMarks()) && 
               supportsField(group, FIELD_MARK_CLASSES.get(role))) {
            // A group with no mark of its own looks at the base model. The empty field is returned
            // only when neither has a mark; if the base has one, the result is null rather than
            // the base field.
            if (group != null) {
               // inherit from the global chart
               yamh = findYamh(null, role);
            }
            return yamh == null ? owner.getEmptyField() : null;
         }
         break;
      default:
         break;
      }
      return yamh != null ? yamh.getField() : null;
   }
   
   private DataField createBreakField(DataField gk) {
      FieldMark mainYamh = getFirstVisibleYamh();
      // No phantom when there is no visible mark or when the group already holds that mark.
      if (mainYamh != null && !isFieldInGroup(gk, mainYamh)) {
         DataField breakField = createField(mainYamh.getField().getPath(), null, FieldRole.HIDDEN_BREAK_FIELD);
         breakField.setDescription(formatBreakByDescription(breakField.getPath()));
         return breakField;
      }
      return null;
   }

   private static String formatBreakByDescription(String fieldName) {
      return Messages.get("BIModelAccordionsHelper.breakby phantom field", "{0} is used as the Break By category.", fieldName);
   }
   
   protected final DataField createField(String fieldPath, DataField group, FieldRole role) {
      return new DerivedField(fieldPath, owner.getModel(), group, role);
   }
   
   private boolean isFieldInGroup(DataField gk, FieldMark mainYamh) {
      // A missing mark counts as already in the group, so no Break By phantom is made for it.
      if (mainYamh == null) {
         return true;
      } else {
         if (MarkLookup.find(fieldMap.getMarks(gk),
                  mainYamh, true) != null) {
            return true;
         } else {
            return false;
         }
      }
   }
   
   public final DataField getSizeField() {
      return getSizeField(null);
   }
   public final DataField getShapeField() {
      return getShapeField(null);
   }
   public final DataField getOpenField() {
      return getOpenField(null);
   }
   public final DataField getHighField() {
      return getHighField(null);
   }
   public final DataField getLowField() {
      return getLowField(null);
   }
   public final DataField getBreakFieldOrNull() {
      return getBreakField(null);
   }
   /**
    * Retrieve a list of the 'Break By' fields placed on the chart
    *
    * @return The list of fields currently on the charts Break By
    */
   public final List<DataField> getBreakFields() {
      List<DataField> breakByFields = new ArrayList<DataField>();
      for (FieldMark yamh : getAllRows()) {
         if ((yamh).findRole().equals(FieldRole.HIDDEN_BREAK_FIELD)) {
            breakByFields.add((yamh).getField());
         }
      }
      return breakByFields;
   }
   
   public final DataField getColorField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_COLOR_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getSizeField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_SIZE_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getShapeField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_SHAPE_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getBreakField(DataField gk) {
      FieldMark yamh = findYamh(gk, FieldRole.HIDDEN_BREAK_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getOpenField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_OPEN_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getHighField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_HIGH_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getLowField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_LOW_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   
   public final boolean hasFieldNamed(String name) {
      // A null name matches nothing.
      if (name == null) {
         return false;
      }
      for (FieldMark yamh : fieldMap.values()) {
         if (name.equals(yamh.getField().getName())) {
            return true;
         }
      }
      return false;
   }
   public final FieldMark getYamh(FieldRole role) {
      return findYamh(null, role);
   }
   /**
    * Returns the first mark for the given role in the given group.
    */
   public final FieldMark findYamh(DataField group, FieldRole role) {
      return fieldMap.find(group, role).iterator().next();
   }
   public final FieldMark getYamhAt(DataField group, int index) {
      return fieldMap.getAt(group, index);
   }
   public final FieldMark getFirstVisibleYamh() {
      List<FieldMark> b = getVisibleYamhs();
      return b.isEmpty() ? null : b.get(0);
   }
   public final List<FieldMark> getVisibleYamhs() {
      return computeVisibleYamhs(true);
   }
   /**
    * The flag records which variant is cached: with yes true only hidden marks of the base group
    * are kept, with false every mark whose field is available and active. Asking for the other
    * variant rebuilds the cache and replaces it, so alternating calls recompute each time.
    */
   public final List<FieldMark> computeVisibleYamhs(boolean yes) {
      if (cachedMarks == null || dirty != yes) {
         dirty = yes;
         cachedMarks = new ArrayList<FieldMark>();
         for (FieldMark yamh : fieldMap.getMarks(null)) {
            if ((!yes || yamh.isHidden()) && 
                  yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive()) {
               cachedMarks.add(yamh);
            }
         }
      }
      // On geo maps a fresh list is built on every call, with geo-role marks moved to the front in
      // their original order. For example, cached [A, G1, B, G2] gives [G1, G2, A, B].
      if (cs.isGeoMap()) {
         int geoIndex = 0;
         List<FieldMark> b = new ArrayList<FieldMark>();
         for (FieldMark yamh : cachedMarks) {
            if (yamh.getField().isAvailable()) {
               // geo marks go first
               if (yamh.findRole() == FieldRole.HIDDEN_GEO_FIELD) {
                  b.add(geoIndex++, yamh);
               } else {
                  b.add(yamh);
               }            
            }
         }
         return b;
      } else {
         // Outside geo maps the cached list itself is returned, so a caller that changes it
         // changes the cache until the next rebuild.
         return cachedMarks;
      }
   }
   public final List<FieldMark> getGeoYamhs() {
      List<FieldMark> b = new ArrayList<FieldMark>();
      for (FieldMark yamh : fieldMap.values()) {
         if (yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive() && !yamh.findRole().isInternal()) {
            b.add(yamh);
         }
      }
      return b;
   }
   public final List<DataField> getFields() {
      List<DataField> fields = new ArrayList<DataField>();
      for (FieldMark yamh : getAggregatableFields()) {
         fields.add(yamh.getField());
      }
      return fields;
   }
   public final DataField getFirstFieldOfKind() {
      for (FieldMark yamh : fieldMap.values()) {
         DataField field;
         // Returns the first available measure among non-internal marks, in map order.
         if (!(yamh).findRole().isInternal() && ((field = yamh.getField()) != null) && field.isAvailable() && field.isMeasure()) {
            return field;
         }
      }
      return null;
   }
   
   public final boolean hasHiddenFieldsWithData() {
      for (FieldMark yamh : fieldMap.getMarks(null)) {
         if (yamh.isHidden() && yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive()) {
            return true;
         }
      }
      return false;
   }

   public final boolean hasHiddenAggregatedFields() {
      for (FieldMark yamh : fieldMap.getMarks(null)) {
         // Looks only at hidden base-group marks whose field is available, active and
         // disaggregated.
         if (yamh.isHidden() && yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive() && yamh.getField().isDisaggregated()) {
            return true;
         }
      }
      return false;
   }

   
   /**
    * True for an empty visible list. A disaggregated field counts against it only outside the
    * disaggregation role.
    */
   public final boolean hasOnlyAggregatedFields() {      
      for (FieldMark yamh : getVisibleYamhs()) {
         if (yamh.getField() != null && yamh.getField().isDisaggregated() && yamh.findRole() != FieldRole.HIDDEN_DISAGG_FIELD) {
            return false;
         }
      }
      return true;
   }
   /**
    * True for an empty visible list, and marks without a field are ignored.
    */
   public final boolean hasOnlyParameters() {
      for (FieldMark yamh : getVisibleYamhs()) {
         if (yamh.getField() != null && !yamh.getField().isParameter()){
            return false;
         }
      }
      return true;
   }
   public final void setColor(Color color) {
      if (!applyColor(null, color)) {
         // Runs only when applyColor reports false. In fallback or single-colour mode the colour
         // is stored as the fallback, otherwise as the chart's own colour.
         if (cs.usesFallbackColor() || cs.usesSingleColor()) {
            fallbackColor = color;
         } else {
            _color = color;
         }
         setBaseColor(color);
   
         // No change events or marker clearing happen while the owner is loading.
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.Color, null);
            if (colorMarkHidden) {
               clearColorMarkers();
            }
         }
      }
      
      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange(KEY_COLOR, null, _color);
      }
   }
   public final void setFieldColor(DataField group, Color color) {
      // A null group, or single-colour mode, routes to the chart-wide colour.
      if (group == null || cs.usesSingleColor()) {
         setColor(color);
      } else {
         if (!applyColor(group, color)) {
            FieldSettings gs = group.getSettings();
            gs._color = color;
            if (colorMarkHidden) {
               clearColorMarkers();
            }
         }

         if (!owner.isLoading()) {            
            owner.markModified();
            owner.firePropertyChange(KEY_COLOR, null, color);
         }
      }
   }
   
   /**
    * Returns the marker type for the given field, falling back to the chart's own setting.
    */
   public final MarkerType getMarkerType(DataField gk) {
      // Settings come from the default group when no field is given or when the field's chart type
      // shares settings. Otherwise they come from the field itself.
      DataField inheritFrom = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ? 
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inheritFrom != null ? inheritFrom.getSettings() : null);
      if (fs != null && fs.markerType != null) {
         return fs.markerType;
      }
      // Unlike the colour and label getters below, any field without its own marker type falls
      // back to the chart-level value.
      return this.markerType;
   }
   
   /**
    * Updates the marker type for the given field.
    * @param gk if non-null, update this given field, otherwise update this chart.
    */
   public final void setMarkerType(DataField gk, MarkerType markerType) {
      // Only a chart-level change fires a ChangeType event. A per-field change writes to that
      // field's settings and fires just the property change.
      if (gk == null) {
         this.markerType = markerType;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.MarkerType, this.markerType);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs.markerType = markerType;
      }
   
      // Modification and the property change are skipped while loading, for both chart-level and
      // per-field updates.
      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange("marker-type", null, markerType);
      }
   }
   
   private Color haloColor = null;
    
   public final Color getHaloColor() {
      return this.haloColor;
   }
   
   public final void setHaloColor(Color haloColor) {
      this.haloColor = haloColor;
      
      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange("halo-color", null, this.haloColor);
      }
   }
 
   private Color _borderColor = null;

   public final Color getBorderColor(DataField gk) {
      DataField inherit = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ?
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inherit != null ? inherit.getSettings() : null);
      Color result;
      if (fs != null && fs._borderColor != null) {
         result = fs._borderColor;
      } else {
         // The chart-level value applies only when there is no group to inherit from. A group
         // without its own border colour gets null, not the chart-level colour.
         result = (inherit == null ? this._borderColor : null);
      }
      return result;
   }
   
   public final void setBorderColor(DataField gk, Color borderColor) {
      if (gk == null) {
         this._borderColor = borderColor;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.BorderColor, this._borderColor);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs._borderColor = borderColor;
      }

      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange("border-color", null, borderColor);
      }
   }


   private Color fallbackColor2 = null;

   public final Color getLabelForegroundColor(DataField gk) {
      DataField inherit = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ?
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inherit != null ? inherit.getSettings() : null);
      Color result;
      if (fs != null && fs.labelForegroundColor != null) {
         result = fs.labelForegroundColor;
      } else {
         // The chart-level value is used only when there is nothing to inherit from. A group
         // without its own setting gets null.
         result = (inherit == null ? this.fallbackColor2 : null);
      }
      return result;
   }
   
   public final void setLabelForegroundColor(DataField gk, Color labelForegroundColor) {
      if (gk == null) {
         this.fallbackColor2 = labelForegroundColor;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.LabelForegroundColor, this.fallbackColor2);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs.labelForegroundColor = labelForegroundColor;
      }

      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange(KEY_LABEL_COLOR, null, labelForegroundColor);
         // Label colour changes also fire update-finished after the property change.
         owner.fireEvent("update-finished");
      }
   }
   
   private boolean hasHover;
   
   public final boolean isLabelForegroundMatchMark(DataField gk) {
      DataField inheritFrom = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ? 
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inheritFrom != null ? inheritFrom.getSettings() : null);
      boolean result;
      if (fs != null && fs.labelForegroundMatch != null) {
         result = fs.labelForegroundMatch;
      } else {
         // A group without its own setting gets false. The chart-level flag is used only when
         // there is nothing to inherit from.
         result = (inheritFrom == null ? hasHover : false);
      }
      return result;
   }
   
   public final void setLabelForegroundMatchMark(DataField gk, boolean hasHover) {
      if (gk == null) {
         this.hasHover = hasHover;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.IsLabelForegroundMatchMark, this.hasHover);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs.labelForegroundMatch = hasHover;
      }
   }
   
   private Color hoverColor = null;
   
   public final Color getLabelBackgroundColor(DataField gk) {
      DataField inherit = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ?
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inherit != null ? inherit.getSettings() : null);
      Color result;
      if (fs != null && fs.labelBackgroundColor != null) {
         result = fs.labelBackgroundColor;
      } else {
         // The chart-level background is used only when there is nothing to inherit from. A group
         // without its own setting gets null.
         result = (inherit == null ? this.hoverColor : null);
      }
      return result;
   }
   
   public final void setLabelBackgroundColor(DataField gk, Color labelBackgroundColor) {
      if (gk == null) {
         this.hoverColor = labelBackgroundColor;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.LabelBackgroundColor, this.hoverColor);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs.labelBackgroundColor = labelBackgroundColor;
      }

      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange(KEY_LABEL_COLOR, null, labelBackgroundColor);
         owner.fireEvent("update-finished");
      }
   }
   
   private boolean flagged;

   public final boolean isLabelBackgroundMatchMark(DataField gk) {
      DataField inheritFrom = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ? 
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inheritFrom != null ? inheritFrom.getSettings() : null);
      boolean result;
      if (fs != null && fs.labelBackgroundMatch != null) {
         result = fs.labelBackgroundMatch;
      } else {
         // A group without its own setting gets false. The chart-level flag is used only when
         // there is nothing to inherit from.
         result = (inheritFrom == null ? flagged : false);
      }
      return result;
   }

}
