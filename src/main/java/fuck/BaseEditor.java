/*
 * Derives the expression that carries a column from a source ColumnInfo to a target ColumnInfo,
 * plus a compatibility flag and two warning flags. The constructor runs update. update starts from
 * the source column's name, then looks at the lower-cased target type: it either hands the case to
 * the subclass's chooseConversion, or marks it compatible and calls the length or precision/scale
 * hook. Subclasses report their results through setExpression or setConversion, markCompatible and
 * the warning setters, using the type tests and size comparisons below. Change events go to the
 * options' listener through notifyChange.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out the expression that carries a column's values from its source type into its target
 * type (ColumnInfo.dataType, sizes in sizeText: "20" or "10,2") and keeps the flags that tell
 * whether the change is compatible or may lose precision or truncate data.
 */
public abstract class BaseEditor {
   private final ColumnInfo from;
   private final ColumnInfo to;
   private final Options options;
   private String expression;
   private boolean compatible;
   private boolean precisionWarning;
   private boolean truncationWarning;

   /**
    * update runs at the end of this constructor, so the subclass's overrides are called before the
    * subclass constructor's own field initialisers have run. opt may be null, which silences
    * notifyChange.
    */
   protected BaseEditor(ColumnInfo from, ColumnInfo to, Options opt) {
      this.from = from;
      this.to = to;
      this.options = opt;
      update();
   }

   /** Recomputes the expression and the flags after the target column changed. */
   public void update() {
      // Each run starts from the plain source column name and resets the flags, so a result left
      // by an earlier target does not linger.
      expression = getColumnExpression();
      compatible = false;
      clearWarnings();
      // The type is lower-cased here, so the lists from getLengthTypes and getPrecisionScaleTypes
      // must hold lower-case names to match; a null target type throws here.
      String target = getTargetType().toLowerCase();
      // A type different from the source, such as int to varchar, goes to chooseConversion with
      // compatible still false. The subclass must call markCompatible itself if it accepts the
      // change.
      if (!isPassThroughType(target)) {
         chooseConversion();
      }
      else if (getLengthTypes().contains(target)) {
         markCompatible();
         onLengthChanged();
      }
      else if (getPrecisionScaleTypes().contains(target)) {
         markCompatible();
         onPrecisionScaleChanged();
      }
      else {
         markCompatible();
      }
   }

   public abstract List<String> getLengthTypes();

   public abstract List<String> getPrecisionScaleTypes();

   protected abstract void chooseConversion();

   protected abstract void onLengthChanged();

   /**
    * Not called from this class; a subclass calls it from its own hooks, as with
    * updatePrecisionScaleConversion.
    */
   protected abstract void updateLengthConversion();

   protected abstract void onPrecisionScaleChanged();

   protected abstract void updatePrecisionScaleConversion();

   public ColumnInfo getSourceColumn() {
      return from;
   }

   public ColumnInfo getTargetColumn() {
      return to;
   }

   public String getSourceType() {
      return from.dataType;
   }

   public String getTargetType() {
      return to.dataType;
   }

   /** The expression that gives the new column's values; null when no conversion is known. */
   public String getExpression() {
      return expression;
   }

   public boolean isCompatible() {
      return compatible;
   }

   public boolean hasPrecisionWarning() {
      return precisionWarning;
   }

   public boolean hasTruncationWarning() {
      return truncationWarning;
   }

   protected String getColumnExpression() {
      return from.getName();
   }

   /** The target type as declared: "varchar(10)", "numeric(10,2)" or "int". */
   protected String getTargetTypeDeclaration() {
      String size = to.sizeText;
      // Example: type numeric with sizeText " 10,2 " gives "numeric(10,2)"; a null or blank
      // sizeText gives the bare type.
      return size == null || size.trim().isEmpty() ? getTargetType() : getTargetType() + "(" + size.trim() + ")";
   }

   protected List<String> createTypeList() {
      return new ArrayList<String>();
   }

   /** True when the target keeps the source's type, so its values pass unchanged. */
   protected boolean isPassThroughType(String dt) {
      // Compares case-insensitively with the source type, so "INT" passes through from "int".
      return dt.equalsIgnoreCase(getSourceType());
   }

   protected void notifyChange(EventKind kind) {
      // Both the options and their listener may be null; the event is then dropped.
      if (options != null && options.listener != null) {
         options.listener.accept(kind);
      }
   }

   protected void setExpression(String expression) {
      this.expression = expression;
   }

   protected void setConversion(String conversion) {
      setExpression(conversion);
   }

   protected void markCompatible() {
      compatible = true;
   }

   protected void setPrecisionWarning(boolean on) {
      precisionWarning = on;
   }

   protected void setTruncationWarning(boolean on) {
      truncationWarning = on;
   }

   protected void clearWarnings() {
      precisionWarning = false;
      truncationWarning = false;
   }

   protected boolean isLengthReduced() {
      // Compares the first size numbers: varchar(20) to varchar(10) gives 10 < 20, true. A missing
      // size counts as 0, so a target without one counts as reduced against any sized source.
      return size(to, 0) < size(from, 0);
   }

   protected boolean isPrecisionReduced() {
      // Precision is the first number of the size text, just as length is.
      return size(to, 0) < size(from, 0);
   }

   protected boolean isScaleReduced() {
      // Scale is the second number: numeric(10,2) to numeric(10,0) gives 0 < 2, true.
      return size(to, 1) < size(from, 1);
   }

   /** The index-th number of the column's size text, or 0 when it has none. */
   private static int size(ColumnInfo c, int index) {
      String[] parts = c.sizeText == null ? new String[0] : c.sizeText.split(",");
      // For "10,2", index 1 gives 2. For "20", index 1 is past the end and gives 0.
      if (index >= parts.length || parts[index].trim().isEmpty()) {
         return 0;
      }
      try {
         return Integer.parseInt(parts[index].trim());
      }
      catch (NumberFormatException e) {
         // Any non-numeric part counts as the largest size. A target sized this way is never
         // reduced, and going from it to any number counts as a reduction.
         return Integer.MAX_VALUE; // "max"
      }
   }

   private static boolean is(String dt, String... names) {
      for (String name : names) {
         // The type is trimmed and null counts as empty; names match case-insensitively, so
         // "Varchar " counts as varchar.
         if (name.equalsIgnoreCase(dt == null ? "" : dt.trim())) {
            return true;
         }
      }
      return false;
   }

   public boolean isBigInt(String dt) { return is(dt, "bigint"); }
   public boolean isBinary(String dt) { return is(dt, "binary"); }
   public boolean isBit(String dt) { return is(dt, "bit"); }
   public boolean isBlob(String dt) { return is(dt, "blob"); }
   public boolean isChar(String dt) { return is(dt, "char"); }
   public boolean isClob(String dt) { return is(dt, "clob"); }
   public boolean isDate(String dt) { return is(dt, "date"); }
   public boolean isDateTime(String dt) { return is(dt, "datetime"); }
   public boolean isDecimal(String dt) { return is(dt, "decimal"); }
   public boolean isDouble(String dt) { return is(dt, "double"); }
   public boolean isFloat(String dt) { return is(dt, "float"); }
   public boolean isImage(String dt) { return is(dt, "image"); }
   /**
    * Both "int" and "integer" match.
    */
   public boolean isInt(String dt) { return isInteger(dt); }
   public boolean isInteger(String dt) { return is(dt, "int", "integer"); }
   public boolean isLongBinary(String dt) { return is(dt, "long binary"); }
   public boolean isLongVarchar(String dt) { return is(dt, "long varchar"); }
   public boolean isMoney(String dt) { return is(dt, "money"); }
   public boolean isNVarchar(String dt) { return is(dt, "nvarchar"); }
   public boolean isNumeric(String dt) { return is(dt, "numeric"); }
   public boolean isSmallDateTime(String dt) { return is(dt, "smalldatetime"); }
   public boolean isSmallInt(String dt) { return is(dt, "smallint"); }
   public boolean isSmallMoney(String dt) { return is(dt, "smallmoney"); }
   public boolean isText(String dt) { return is(dt, "text"); }
   public boolean isTime(String dt) { return is(dt, "time"); }
   public boolean isTimestamp(String dt) { return is(dt, "timestamp"); }
   public boolean isTinyInt(String dt) { return is(dt, "tinyint"); }
   public boolean isUniqueIdentifier(String dt) { return is(dt, "uniqueidentifier"); }
   public boolean isUniqueIdentifierStr(String dt) { return is(dt, "uniqueidentifierstr"); }
   public boolean isUnsignedBigInt(String dt) { return is(dt, "unsigned bigint"); }
   public boolean isUnsignedInt(String dt) { return is(dt, "unsigned int", "unsigned integer"); }
   public boolean isVarbinary(String dt) { return is(dt, "varbinary"); }
   public boolean isVarchar(String dt) { return is(dt, "varchar"); }
}
