package com.torsalor.bistudio.model;

import java.util.List;

/**
 * Apply the geographic role to multiple fields.
 */
final class GeoRoleUpdater implements Runnable
{
   /** Fields to tag. */
   final List fields;

   /** Geo role. */
   final BIFieldGeographicRole geoRole;

   /** Flag passed on with the role. */
   final boolean clustered;

   /** Command impl. */
   final FieldFactory owner;

   /**
    * Ctor.
    * @param owner Command impl.
    * @param fields Fields to tag.
    * @param geoRole Role.
    * @param clustered Flag passed on with the role.
    */
   GeoRoleUpdater(FieldFactory owner, List fields, BIFieldGeographicRole geoRole, boolean clustered)
   {
      // The list is kept as passed, not copied.
      this.owner = owner;
      this.fields = fields;
      this.geoRole = geoRole;
      this.clustered = clustered;
   }

   /**
    * Runnable.
    */
   @Override
   public final void run()
   {
      // Runs with the list as it is when run is called, so changes made after construction are
      // included.
      owner.applyGeoRole(fields, geoRole, clustered);
   }
}
