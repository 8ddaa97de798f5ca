/*
 * Restores one field's chart settings from a snapshot held since construction. On run it finds the
 * field by index on the column or row axis and takes a fresh snapshot of that field's current
 * settings. It then calls a ChartSettings setter only for each property whose stored and current
 * values differ.
 */
package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;

/**
 * Reapplies stored field settings that differ from the current ones.
 */
final class PivotFieldApplier implements Runnable
{
   /** Chart model. */
   final ChartHost model;

   /** Field data. */
   final FieldSettingsSnapshot fieldData;

   /**
    * Ctor.
    * @param fieldData Stored settings.
    * @param model Target model.
    */
   PivotFieldApplier(FieldSettingsSnapshot fieldData, ChartHost model)
   {
      this.fieldData = fieldData;
      this.model = model;
   }

   /**
    * Run.
    */
   @Override
   public final void run()
   {
      ChartSettings settings = model.getSettings();
      // A fieldIndex of -1 gives a null field, which is passed to every setter below. Otherwise
      // itemType Column selects the column fields and any other type selects the row fields; for
      // example, index 2 with Column takes the third column field.
      DataField field = fieldData.fieldIndex == -1 ? null : fieldData.itemType == BIItemType.Column ?
            model.getAxis().getColumnFields().get(fieldData.fieldIndex) :
            model.getAxis().getRowFields().get(fieldData.fieldIndex);
      // Built the same way as the stored snapshot, so the two can be compared property by
      // property.
      FieldSettingsSnapshot current = new FieldSettingsSnapshot(settings, field);
      // These checks use !=, so for any object-typed property a distinct instance with equal
      // content still triggers the setter.
      if (fieldData.color != current.color) {
         settings.setColor(field, fieldData.color);
      }
      if (fieldData.shape != current.shape) {
         settings.setShape(field, fieldData.shape);
      }
      if (fieldData.markerType != current.markerType) {
         settings.setMarkerType(field, fieldData.markerType);
      }
      if (fieldData.minSizeMultiplier != current.minSizeMultiplier) {
         settings.setMinSizeMultiplier(field, fieldData.minSizeMultiplier);
      }
      if (fieldData.maxSizeMultiplier != current.maxSizeMultiplier) {
         settings.setMaxSizeMultiplier(field, fieldData.maxSizeMultiplier);
      }
      if (fieldData.opacity != current.opacity) {
         settings.setOpacity(field, fieldData.opacity);
      }
      if (!fieldData._title.equals(current._title)) {
         settings.setTitle(field, fieldData._title);
      }
      if (fieldData.showDataLabels != current.showDataLabels) {
         settings.setShowDataLabels(field, fieldData.showDataLabels, false);
      }
      // Both range ends are written in one setRange call if either differs; for example, a stored
      // 0..100 against a current 0..50 sets both ends.
      if (!fieldData.equalValues(fieldData.minRange, current.minRange) || !fieldData.equalValues(fieldData.maxRange,
            current.maxRange)) {
         settings.setRange(field, fieldData.minRange, fieldData.maxRange);
      }
      if (fieldData.borderColor != current.borderColor) {
         settings.setBorderColor(field, fieldData.borderColor);
      }
      if (fieldData.labelForegroundColor != current.labelForegroundColor) {
         settings.setLabelForegroundColor(field, fieldData.labelForegroundColor);
      }
   }
}
