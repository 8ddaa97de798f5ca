package com.torsalor.bistudio.model;

import com.common.BIFieldDataType;

import fuck.IconLoader;

import java.sql.Date;

import javax.swing.Icon;

/**
 * Date field type.
 */
public final class DateFieldType extends FieldType
{
   /**
    * Default Ctor.
    */
   public DateFieldType()
   {
      // Ties this field type to the Date data type.
      super(BIFieldDataType.Date);
   }

   /**
    * Copy Ctor.
    * @param other Other field to copy.
    */
   public DateFieldType(DateFieldType other)
   {
      super(other);
   }

   /**
    * Get object class.
    * @return Date.class
    */
   @Override
   protected final Class<?> getValueClass()
   {
      // Values are java.sql.Date, as imported, not java.util.Date.
      return Date.class;
   }

   /**
    * Copy this field type.
    * @return Copy.
    */
   public final DateFieldType copy()
   {
      return new DateFieldType(this);
   }

   /**
    * Get icon for data editor.
    * @return Icon.
    */
   @Override
   public final Icon getIcon()
   {
      return IconLoader.loadIcon("/app_dataeditor/insertdate.png");
   }

   /**
    * Green icon.
    * @return Green icon.
    */
   @Override
   public final Icon getGreenIcon()
   {
      return IconLoader.loadIcon("/app_bistudio/date_green.png");
   }

   /**
    * Blue icon.
    * @return Blue icon.
    */
   @Override
   public final Icon getBlueIcon()
   {
      return IconLoader.loadIcon("/app_bistudio/date_blue.png");
   }

   /**
    * Copy this field type.
    * @return Field type.
    */
   @Override
   public final FieldType duplicate()
   {
      // Both duplicate and copy return a new instance built by the copy constructor.
      return copy();
   }
}
