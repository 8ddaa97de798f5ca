/*
 * Takes a snapshot of the children of a sync row's target object into parallel lists once, in the
 * constructor. Later queries only read those lists to decide whether another sync row matches one
 * of the children. A match requires the same name first. When identifiers are quoted, the schema
 * must also match. For functions and user types, the key built by ObjectKeyBuilder must match too.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.AppLogger;
import fuck.BigQueryNames;
import fuck.SchemaObjectInfo;
import fuck.JdbcUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects Database Names FROM a ChildObject interface and stores the NAMES for further evaluation and
 * efficient processing
 */
public final class ChildObjectCollector {

    /** Logger for this class. */
    private static final AppLogger logger = AppLogger.getInstance();

    /**
     * Index i in each of the four lists describes the same child. evaluate appends to all four
     * together, so their sizes stay equal.
     */
    private SchemaSyncRow rootObject;
    private List<Class<? extends SchemaObjectInfo>> childTypes;
    private List<String> childNames;
    private List<String> childSchemas;
    private List<String> childKeys;

    public ChildObjectCollector(SchemaSyncRow object) {
      rootObject = object;
      childTypes = new ArrayList<Class<? extends SchemaObjectInfo>>();
      childNames = new ArrayList<String>();
      childSchemas = new ArrayList<String>();
      childKeys = new ArrayList<String>();
      evaluate();
    }

    private void evaluate() {
      if (rootObject == null) {
        logger.error("Cannot evaluate child information on null object!");
      } else {
        BigQueryNames object;
        // With a null root row or a missing target object, the lists stay empty, so every contains
        // query returns false.
        List<? extends SchemaObjectInfo> objects = ((object = rootObject.getTargetObject()) == null ? null :
            JdbcUtils.filterByType(object.getChildren(), SchemaObjectInfo.class));
        if (objects != null) {
          for (SchemaObjectInfo child : objects) {
            try {
              // If getClass fails, null is stored so that the indices stay aligned. A null type
              // entry then matches only queries that pass no type filter.
              childTypes.add(child.getClass());
            } catch (Throwable t) {
              childTypes.add(null);
            }
            childNames.add(child.getName());
            childSchemas.add(child._schema);
            childKeys.add(toKey(child));
          }
        }
      }
    }

  /**
   * Returns the key used to identify the object (using a function or stored procedure as an example).
   *
   * @return String containing the key that is required for the object
   */
  private String getObjectKey(SchemaSyncRow row) {
    BigQueryNames target;
    // Falls back to the effective object when the row has no target object, so both sides of the
    // key comparison are built the same way.
    return toKey((target = row.getTargetObject()) == null ? row.getEffectiveObject() : target);
  }

  private String toKey(BigQueryNames object) {
    return ObjectKeyBuilder.build(object);
  }

  public final boolean contains(SchemaSyncRow object) {
    return containsObject(object);
  }

  public final boolean containsObject(SchemaSyncRow object) {
    return containsObjectOfType(object, null);
  }

  /**
   * A null type accepts any child class. A non-null type is compared by identity, so a subclass
   * does not match. A null row never matches, and neither does the root row itself. The loop stops
   * at the first match. Example: a child "X" in schema "A" against a quoted-identifier row named
   * "X" in schema "B" gets result reset to false, and the search continues.
   */
  public final boolean containsObjectOfType(SchemaSyncRow object, Class<? extends SchemaObjectInfo> type) {
    boolean result = false;
    if (object != null && object != rootObject) {
      for (int i = 0; i < childNames.size() && !result; i++) {
        Class childType = childTypes.get(i);
        String name = childNames.get(i);
        String nmeSchema = childSchemas.get(i);
        if (type == null || type == childType) {
          if (object.isEqual(name, object.getEffectiveName())) {
            result = true;
            if (object.isQuotedIdentifiers()) {
              result = object.isEqual(nmeSchema, object.getEffectiveSchemaName());
            }
            // Keys are compared only for functions and user types, and only after name and schema
            // have matched.
            if (result && (object.isFunction() || object.isUserType())) {
              result =
                  object.isSameIdentifier(childKeys.get(i), getObjectKey(object));
            }
          }
        }
      }
    }
    return result;
  }
}
