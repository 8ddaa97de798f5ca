/*
 * Builds two static int tables that map the ordinal of a MarkProperty or HiddenFieldType constant
 * to a small case number (1 to 14 and 1 to 4) for switch statements elsewhere in the package. Both
 * tables are filled in the static initializer, so they are ready when the class is first used. A
 * slot whose constant is absent at run time keeps 0, which is not one of the case numbers.
 */
package com.torsalor.bistudio.model;

/**
 * Ordinal lookup tables for switches over MarkProperty and HiddenFieldType.
 * Constants missing at runtime are skipped.
 */
final class ModelSwitchMaps
{
   /**
    * Assigned in the static block only after every MarkProperty slot has been tried.
    */
   static final int[] $SwitchMap$com$torsalor$bistudio$model$HiddenFieldType;
   /**
    * Indexed by MarkProperty ordinal and sized from allValues(). For example, if Shape has ordinal
    * 3, slot 3 ends up holding 2.
    */
   static final int[] $SwitchMap$com$torsalor$bistudio$model$MarkProperty = new int[MarkProperty.allValues().length];

   static {
      // Each try sets one slot and catches NoSuchFieldError, which is thrown when the named
      // constant is not present at run time. The slot is then skipped instead of class
      // initialization failing.
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.Color.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.Shape.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.MinSizeMultiplier.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.MaxSizeMultiplier.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.MinRange.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.MaxRange.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.Opacity.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.MarkerType.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.BorderColor.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.ShowDataLabels.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.LabelForegroundColor.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.IsLabelForegroundMatchMark.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.LabelBackgroundColor.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$MarkProperty[MarkProperty.IsLabelBackgroundMatchMark.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      // Sized from HiddenFieldType.allValues(), so each ordinal from 0 to length - 1 has a slot.
      $SwitchMap$com$torsalor$bistudio$model$HiddenFieldType = new int[HiddenFieldType.allValues().length];
      try {
         $SwitchMap$com$torsalor$bistudio$model$HiddenFieldType[HiddenFieldType.HIDDEN_BREAK_FIELD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$HiddenFieldType[HiddenFieldType.HIDDEN_COLOR_FIELD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$HiddenFieldType[HiddenFieldType.HIDDEN_SHAPE_FIELD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$torsalor$bistudio$model$HiddenFieldType[HiddenFieldType.HIDDEN_SIZE_FIELD.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
