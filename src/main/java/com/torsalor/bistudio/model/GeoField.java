package com.torsalor.bistudio.model;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.databindings.BIModelFieldData;
import com.torsalor.bistudio.databindings.BIPivotValuesData;
import com.torsalor.library.desktop.utils.DateGrouping;

import fuck.PivotField;

/**
 * Dimension field with an optional geographic role and country code.
 */
public class GeoField extends DataField
{
   /**
    * Ctor.
    * @param parent Source field.
    */
   public GeoField(DataField parent)
   {
      // Copying from a GeoField also carries its role and country code.
      super(parent);
      setDisplayType(0);
      if (parent instanceof GeoField) {
         // setRoleValue skips the constraints of setGeoRole, so the copied role is kept as is.
         setRoleValue(((GeoField)parent).getGeoRole());
         setCountryCode(((GeoField)parent).getCountryCode());
      }
   }

   /**
    * Ctor.
    * @param id Source id.
    * @param factory Factory instance.
    */
   public GeoField(String id, FieldFactory factory)
   {
      super(id, factory);
      // Fields built from an id always start discrete.
      setMode(BIFieldMode.Discrete);
      setDisplayType(0);
   }

   /**
    * Copy this field.
    * @return Copy.
    */
   public GeoField copy()
   {
      return new GeoField(this);
   }

   /**
    * Get labels.
    * @return Labels.
    */
   @Override
   public final String getLabel()
   {
      // The attribute label takes precedence over the date grouping label.
      if (isAttribute()) {
         return getAttributeLabel();
      }
      // Date and time fields with a grouping are labeled through the grouping applied to the name.
      if ((isDateType() || isTimeType()) && getDateGrouping() != null) {
         return getDateGrouping().toLabel(getName());
      }
      else {
         return super.getLabel();
      }
   }

   /**
    * Override. This is only a dim.
    * @return Dim.
    */
   @Override
   public final BIFieldRole getRole()
   {
      // Always Dimension, whatever the mode.
      return BIFieldRole.Dimension;
   }

   /**
    * Is ISO format.
    * @return ISO.
    */
   public final boolean isIso()
   {
      if (BIFieldGeographicCountryCode.ISO == getCountryCode()) {
         return true;
      }
      return false;
   }

   /**
    * Is FIPS format.
    * @return FIPS.
    */
   public final boolean isFIPS()
   {
      if (BIFieldGeographicCountryCode.FIPS == getCountryCode()) {
         return true;
      }
      return false;
   }

   /**
    * Is country role.
    * @return True.
    */
   public final boolean isCountry()
   {
      if (geoRole != null && geoRole == BIFieldGeographicRole.Country) {
         return true;
      }
      return false;
   }

   /**
    * Is state role.
    * @return True.
    */
   public final boolean isStateProvince()
   {
      if (geoRole != null && geoRole == BIFieldGeographicRole.StateProvince) {
         return true;
      }
      return false;
   }

   /**
    * Is city role.
    * @return True.
    */
   public final boolean isCity()
   {
      if (geoRole != null && geoRole == BIFieldGeographicRole.City) {
         return true;
      }
      return false;
   }

   /**
    * Is latitude role.
    * @return True.
    */
   public final boolean isLatitude()
   {
      if (geoRole != null && geoRole == BIFieldGeographicRole.Latitude) {
         return true;
      }
      return false;
   }

   /**
    * Is longitude role.
    * @return True.
    */
   public final boolean isLongitude()
   {
      if (geoRole != null && geoRole == BIFieldGeographicRole.Longitude) {
         return true;
      }
      return false;
   }

   /**
    * Get info.
    * @return Info.
    */
   @Override
   public final String getInfo()
   {
      StringBuilder builder = new StringBuilder();
      builder.append(super.getInfo());
      if (isMeasure()) {
         builder.append(", measure-aggregation=").append(AggregationLabels.getAggregationName(this));
      }
      return builder.toString();
   }

   /**
    * Convert this field to a measure.
    * @return Measure field.
    */
   public final CalculatedField asMeasure()
   {
      // The measure starts as a copy of this field, then its format and style states are cleared
      // below.
      CalculatedField measure = new CalculatedField(this);

      // Cleanup format and style sub-states.
      measure.setFieldFormat(null);
      // Display type is reset only when a grouping type is set, with a different value for
      // lat/long fields.
      if (getGroupingType() != null) {
         measure.setDisplayType(isLatLong() ? 11 : 14);
      }
      measure.setDateGrouping((DateGrouping)null);
      measure.setMode(BIFieldMode.Continuous);
      // Aggregatable only when this field is not already a measure.
      measure.setAggregatable(!isMeasure());
      measure.setFlags(false, false);
      // If the format is still null after the reset above, the default format fills it.
      if (measure.getFieldFormat() == null) {
         measure.applyDefaultFormat();
      }
      FieldStyle style;
      // Style sub-formats are cleared so none of this field's formats carry over to the measure.
      if ((style = measure.getStyle()) != null) {
         style.format = null;
         style.labelFormat = null;
         style.tooltipFormat = null;
         style.axisFormat = null;
         style.legendFormat = null;
         style.titleFormat = null;
         style.footerFormat = null;
      }
      return measure;
   }

   /**
    * Apply this field to the item.
    * @param model Target component model.
    * @param item Target item.
    */
   @Override
   public final void applyTo(ChartHost model, PivotField item)
   {
      // A null item is ignored.
      if (item != null) {
         super.applyTo(model, item);
         // Column span is 1 only when both this field and the settings allow spanning, otherwise
         // 0.
         item.setColSpan(spanAcrossLabels && model.getSettings().isSpanEnabled() ? 1 : 0);
      }
   }

   /**
    * Extract the model data for this field.
    * @return Bindings.
    */
   @Override
   public BIModelFieldData getModelData()
   {
      BIModelFieldData data = super.getModelData();
      FieldSortSettings sort = getSortSettings();
      // Value-sort data is written only for sortBy 101 and read back in applyModelData only for
      // the same code.
      if (sort.getSortBy() == 101) {
         data.sortByValueIndex = sort.getSortByValueIndex();
         data.sortByValues = BIPivotValuesData.createBindingData(sort.getSortByValues());
      }

      // Role and country code are stored only for place or lat/long fields.
      if (isPlace() || isLatLong()) {
         data.geoRole = AggregationRules.toData(getGeoRole());
         data.geoCountryCode = AggregationRules.toData(getCountryCode());
      }
      return data;
   }

   /**
    * Apply the stored model data to this field.
    * @param data Source bindings.
    */
   @Override
   protected final void applyModelData(BIModelFieldData data) throws ClassNotFoundException
   {
      if (data != null) {
         super.applyModelData(data);
         if (data.sortBy == 101) {
            getSortSettings().setSortByValueIndex(data.sortByValueIndex);
            // data.sortByValues must not be null when sortBy is 101.
            getSortSettings().setSortByValues(data.sortByValues.getValues());
         }

         BIFieldGeographicRole role;
         // Without a stored role, the role is matched from the field name and the country code
         // takes that role's default.
         if (data.geoRole != null) {
            role = AggregationRules
                  .fromData(BIFieldGeographicRole.class, data.geoRole);
         }
         else {
            role = BIFieldGeographicRole.getMatchingRole(getName());
         }

         // setGeoRole may turn the role into None when it does not fit the field kind.
         setGeoRole(role);
         // The stored country code is read only when a role was stored; a code without a role is
         // ignored.
         if (data.geoRole != null) {
            setCountryCode(AggregationRules
                  .fromData(BIFieldGeographicCountryCode.class, data.geoCountryCode));
         }
         else {
            setCountryCode(BIFieldGeographicCountryCode.getDefaultCode(role));
         }
      }
   }

   /**
    * Sets the geo role as a constrained role.
    * @param newGeoRole Role.
    */
   public final void setGeoRole(BIFieldGeographicRole newGeoRole)
   {
      BIFieldGeographicRole role;
      if (newGeoRole != null) {
         // Lat/long fields accept only Latitude or Longitude, place fields only City,
         // StateProvince or Country; anything else, including null, becomes None.
         if (isLatLong()) {
            role = newGeoRole == BIFieldGeographicRole.Longitude || newGeoRole == BIFieldGeographicRole.Latitude ?
                  newGeoRole : BIFieldGeographicRole.None;
         }
         else if (isPlace()) {
            role = newGeoRole == BIFieldGeographicRole.City || newGeoRole ==
                  BIFieldGeographicRole.StateProvince || newGeoRole == BIFieldGeographicRole.Country ?
                  newGeoRole : BIFieldGeographicRole.None;
         }
         else {
            role = BIFieldGeographicRole.None;
         }
      }
      else {
         role = BIFieldGeographicRole.None;
      }
      setRoleValue(role);
   }

   /**
    * Get whether geo support is enabled.
    * @return True if enabled.
    */
   @Override
   public final boolean isGeoEnabled()
   {
      return isGeoFlagged();
   }

   /**
    * Get field as an instance of the right concrete field.
    * @return Field.
    */
   @Override
   public DataField copyAsField()
   {
      return copy();
   }

   /**
    * Get field as an instance of the right concrete field.
    * @return Field.
    */
   @Override
   public BaseField copyAsBaseField()
   {
      return copy();
   }
}
