/*
 * Works out how a column's data is carried over when its type changes from one ColumnInfo to
 * another. It produces an SQL expression and flags whether the change is compatible or may lose
 * data through truncation or precision. chooseConversion tests the target type and dispatches to
 * one private conversionFor method. That method tests the source type against the group predicates
 * and returns either the bare column expression or a CAST, CONVERT, HEXTOINT or INTTOHEX wrapper.
 * It sets warnings or markCompatible as it goes, and the result is then passed to setConversion.
 * Edits to length and to precision or scale take separate paths, and each notifies listeners
 * before it recomputes. Every type test here reads names through the overridden getSourceType and
 * getTargetType, so unsigned int and bigint columns arrive with an "unsigned " prefix.
 */
package fuck;

import java.util.List;

final public class ColumnTypeChangeEditor extends BaseEditor {
   /**
    * Shared by all instances; written to only from chooseConversion, when a target type matches no
    * branch.
    */
   private final static AppLogger logger = AppLogger.getInstance();

   /*change types*/

   public ColumnTypeChangeEditor(ColumnInfo from, ColumnInfo to, Options opt) {
      // Source and target column descriptions and the options go straight to BaseEditor; this
      // class adds no fields of its own.
      super(from, to, opt);
   }

   /**
    * True for date, datetime, smalldatetime, time or timestamp. Several conversionFor methods pair
    * this with !isTime so that only the other four date types reach a CAST.
    */
   public boolean isTextType(String dt) {
      return (isDate(dt) || (isDateTime(dt) || isSmallDateTime(dt) || isTime(dt) || isTimestamp(dt)));
   }

   /**
    * True for binary or varbinary.
    */
   public boolean isBinaryLike(String dt) {
      return (isBinary(dt) || isVarbinary(dt));
   }

   /**
    * True for char, varchar or nvarchar. In many conversionFor methods these sources pass through
    * as the bare column expression with no flag set.
    */
   public boolean isDateLike(String dt) {
      return (isChar(dt) || isVarchar(dt) || isNVarchar(dt));
   }

   /**
    * True for blob, image or longbinary.
    */
   public boolean isLobType(String dt) {
      return (isBlob(dt) || isImage(dt) || isLongBinary(dt));
   }

   /**
    * True for numeric, decimal, float, double, money or smallmoney.
    */
   public boolean isNumericLike(String dt) {
      return (isNumeric(dt) || isDecimal(dt) || isFloat(dt) || isDouble(dt) || isMoney(dt) || isSmallMoney(dt));
   }

   /**
    * True for integer, smallint, tinyint or bigint. The conversionFor methods test the unsigned
    * forms separately with isUnsignedInt and isUnsignedBigInt.
    */
   public boolean isIntegerLike(String dt) {
      return (isInteger(dt) || isSmallInt(dt) || isTinyInt(dt) || isBigInt(dt));
   }

   /**
    * True for text, clob or longvarchar.
    */
   public boolean isTimeLike(String dt) {
      return (isText(dt) || isClob(dt) || isLongVarchar(dt));
   }

   @Override
   public List<String> getLengthTypes() {
      // Names of types that take a length. The list is obtained from createTypeList on each call,
      // and these four names are added to it.
      List<String> clst = createTypeList();
      clst.add("binary");
      clst.add("char");
      clst.add("varbinary");
      clst.add("varchar");
      return clst;
   }

   @Override
   public List<String> getPrecisionScaleTypes() {
      // Names of types that take precision and scale; float is listed alongside decimal and
      // numeric.
      List<String> plst = createTypeList();
      plst.add("float");
      plst.add("decimal");
      plst.add("numeric");
      return plst;
   }

   @Override
   public String getSourceType() {
      // A bigint source whose column has unsigned set is reported as "unsigned bigint".
      return prefixUnsigned(super.getSourceType(), getSourceColumn());
   }

   @Override
   public String getTargetType() {
      // Same prefixing as getSourceType, applied to the target column's flags.
      return prefixUnsigned(super.getTargetType(), getTargetColumn());
   }

   /**
    * The parameter is the column whose unsigned flag is read, not an Options object. Only names
    * that pass isBigInt or isInt get the prefix, so an unsigned smallint is returned unchanged.
    */
   private String prefixUnsigned(String dtype, ColumnInfo opt) {
      if ((isBigInt(dtype) || isInt(dtype)) && opt.unsigned) {
         return "unsigned "+dtype;
      }
      return dtype;
   }

   @Override
   protected void onLengthChanged() {
      // Listeners hear of the change before the conversion and warnings are recomputed.
      notifyChange(EventKind.LengthChanged);
      updateLengthConversion();
   }

   @Override
   protected void updateLengthConversion() {
      // Only a shrinking length raises a warning. When the length is not reduced, warnings are
      // cleared but the expression and conversion are left as they were.
      if (isLengthReduced()) {
         setTruncationWarning(true);
         // Between two binary types the column is kept as is. Any other pair is wrapped in a CAST
         // to the new declaration so that the shorter length takes effect.
         if (isBinary(getTargetType()) && isBinary(getSourceType())) {
            setExpression(getColumnExpression());
         }
         else {
            setConversion(toCast());
         }
      }
      else {
         clearWarnings();
      }
   }

   @Override
   protected void onPrecisionScaleChanged() {
      // Listeners hear of the change before the conversion and warnings are recomputed.
      notifyChange(EventKind.PrecisionScaleChanged);
      updatePrecisionScaleConversion();
   }

   @Override
   protected void updatePrecisionScaleConversion() {
      // The expression is reset to the bare column in every case. A precision drop takes priority
      // over a scale drop, so at most one warning is set. For example, decimal(10,2) to
      // decimal(8,2) sets the precision warning, and decimal(10,4) to decimal(10,2) sets the
      // truncation warning.
      setExpression(getColumnExpression());
      if (isPrecisionReduced()) {
         setPrecisionWarning(true);
      }
      else if (isScaleReduced()) {
         setTruncationWarning(true);
      }
      else {
         clearWarnings();
      }
   }

   @Override
   protected void chooseConversion() {
      // The first target test that matches wins, so the order decides the result when a name
      // passes more than one predicate. out stays null when no branch matches, or when the chosen
      // method finds no rule for the source.
      String out = null;
      String ct = getTargetType();
      if (isBigInt(ct)) {
         out = conversionForBinary();
      }
      else if (isBinary(ct)) {
         out = conversionForBit();
      }
      else if (isBit(ct)) {
         out = conversionForChar();
      }
      else if (isBlob(ct)) {
         out = conversionForImage();
      }
      else if (isChar(ct)) {
         out = conversionForVarchar();
      }
      else if (isClob(ct)) {
         out = conversionForBigInt();
      }
      else if (isDate(ct)) {
         out = conversionForDate();
      }
      else if (isDateTime(ct)) {
         out = conversionForDateTime();
      }
      else if (isDecimal(ct)) {
         out = conversionForDecimal();
      }
      else if (isDouble(ct)) {
         out = conversionForDouble();
      }
      else if (isFloat(ct)) {
         out = conversionForFloat();
      }
      else if (isImage(ct)) {
         out = conversionForLob();
      }
      else if (isInteger(ct)) {
         out = conversionForInt();
      }
      else if (isLongBinary(ct)) {
         out = conversionForText();
      }
      else if (isLongVarchar(ct)) {
         out = conversionForVarcharN();
      }
      else if (isMoney(ct)) {
         out = conversionForMoney();
      }
      else if (isNumeric(ct)) {
         out = conversionForNumeric();
      }
      else if (isSmallDateTime(ct)) {
         out = conversionForTime();
      }
      else if (isSmallInt(ct)) {
         out = conversionForSmallInt();
      }
      else if (isSmallMoney(ct)) {
         out = conversionForTinyInt();
      }
      else if (isNVarchar(ct)) {
         out = conversionForXml();
      }
      else if (isText(ct)) {
         out = conversionForReal();
      }
      else if (isTime(ct)) {
         out = conversionForTimestamp();
      }
      else if (isTimestamp(ct)) {
         out = conversionForUniqueId();
      }
      else if (isTinyInt(ct)) {
         out = conversionForBoolean();
      }
      else if (isUniqueIdentifier(ct)) {
         out = conversionForGuid();
      }
      else if (isUniqueIdentifierStr(ct)) {
         out = conversionForSqlVariant();
      }
      else if (isUnsignedBigInt(ct)) {
         out = conversionForYear();
      }
      else if (isUnsignedInt(ct)) {
         out = conversionForRowVersion();
      }
      else if (isVarbinary(ct)) {
         out = conversionForEnum();
      }
      else if (isVarchar(ct)) {
         out = conversionForSet();
      }
      else if (!isPassThroughType(ct) && !getTargetColumn().userDefinedType) {
         logger.warn("Unsupported data type: " + ct);
      }
      setConversion(out);
   }

   /**
    * Reached for a bigint target. Like each conversionFor method, it reads the source type once,
    * takes the first matching branch, and returns null with no flag set when none matches. A
    * smallint source gives the bare column marked compatible, while a decimal source gives the
    * bare column with a precision warning.
    */
   private String conversionForBinary() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isIntegerLike(ct) || isUnsignedInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isDecimal(ct) || isDouble(ct) || isNumeric(ct) || isFloat(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isBinaryLike(ct) || isMoney(ct) || isSmallMoney(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isTextType(ct) && !isTime(ct)) {
         express = toCast();
         markCompatible();
      }
      return express;
   }

   /**
    * Reached for a binary target. Tinyint is excluded from the first branch so that it lands, with
    * bit, in the compatible branch. Other integer and unsigned sources get a truncation warning.
    */
   private String conversionForBit() {
      String express = null;
      String ct = getSourceType();
      if ((isIntegerLike(ct) && !isTinyInt(ct)) || isUniqueIdentifier(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isBit(ct) || isTinyInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      else if (isVarbinary(ct) || isLobType(ct) || isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a bit target. Decimal, numeric and money are CAST with a precision warning.
    * Float, double and smallmoney pass bare with the same warning. A bit source matches no branch
    * and yields null.
    */
   private String conversionForChar() {
      String express = null;
      String ct = getSourceType();
      if (isIntegerLike(ct) || isFloat(ct) || isDouble(ct) || isSmallMoney(ct) || isBinaryLike(ct) || isUniqueIdentifier(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isDecimal(ct) || isNumeric(ct) || isMoney(ct)) {
         express = toCast();
         setPrecisionWarning(true);
      }
      return express;
   }

   /**
    * Reached for a blob target. Bit and numeric-like sources both go through INTTOHEX. Bit is
    * tested first, so it is marked compatible rather than receiving the truncation warning.
    */
   private String conversionForImage() {
      String express = null;
      String ct = getSourceType();
      if (isIntegerLike(ct) || isBinaryLike(ct) || isLongBinary(ct) ||
          isImage(ct) || isDateLike(ct) || isTimeLike(ct) || isUniqueIdentifierStr(ct) || isUniqueIdentifier(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBit(ct)) {
         express = toIntToHex();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a char target. Only bit passes bare and compatible; every listed source is CAST
    * with a truncation warning. Char itself is not listed and yields null.
    */
   private String conversionForVarchar() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || isNumericLike(ct) || isBinaryLike(ct) || isVarchar(ct) ||
               isNVarchar(ct) || isTimeLike(ct) || isTextType(ct) || isUniqueIdentifier(ct) || isUniqueIdentifierStr(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a clob target. String-like sources pass bare and compatible. Integer, bit and
    * unsigned bigint go through INTTOHEX as compatible, numeric-like sources get a truncation
    * warning, and unsigned int is wrapped with no flag.
    */
   private String conversionForBigInt() {
      String express = null;
      String ct = getSourceType();
      if (isDateLike(ct) || isLongVarchar(ct) || isText(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || isBit(ct) || isUnsignedBigInt(ct)) {
         express = toIntToHex();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      else if (isUnsignedInt(ct)) {
         express = toIntToHex();
      }
      return express;
   }

   /**
    * Reached for a date target. In the last test && binds tighter than ||, so it reads (integer
    * but not tinyint) or numeric-like; those sources are CAST with no flag.
    */
   private String conversionForDate() {
      String express = null;
      String ct = getSourceType();
      if (isDateTime(ct) || isSmallDateTime(ct) || isTimestamp(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isIntegerLike(ct) && !isTinyInt(ct) || isNumericLike(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a datetime target. Time is CAST and marked compatible. The last test reads bigint
    * or (numeric-like but not smallmoney), so a smallmoney source yields null.
    */
   private String conversionForDateTime() {
      String express = null;
      String ct = getSourceType();
      if (isDate(ct) || isTimestamp(ct) || isSmallDateTime(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isTime(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isBigInt(ct) || isNumericLike(ct) && !isSmallMoney(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a decimal target. Binary sources go through HEXTOINT. Date types other than time
    * are CAST with no flag.
    */
   private String conversionForDecimal() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || isNumericLike(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isBinaryLike(ct)) {
         express = toHexToInt(); // hex to int
      }
      else if (isTextType(ct) && !isTime(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a double target. The !isBigInt test moves bigint out of the compatible branch and
    * into the precision-warning one, so an int source is compatible while bigint warns.
    */
   private String conversionForDouble() {
      String express = null;
      String ct = getSourceType();
      if ((isIntegerLike(ct) && !isBigInt(ct)) || isFloat(ct) || isSmallMoney(ct) || isBit(ct) || isUnsignedInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBigInt(ct) || isDecimal(ct) || isNumeric(ct) || isMoney(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isTextType(ct) && !isTime(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isBinaryLike(ct)) {
         express = toHexToInt(); // hex to int
      }
      return express;
   }

   /**
    * Reached for a float target. A date source is CAST and compatible, datetime, smalldatetime and
    * timestamp are CAST with a truncation warning, and a time source yields null.
    */
   private String conversionForFloat() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isSmallInt(ct) || isTinyInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isNumericLike(ct) || isBigInt(ct) || isInteger(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isDate(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isTimestamp(ct) || isDateTime(ct) || isSmallDateTime(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      else if (isBinaryLike(ct)) {
         express = toHexToInt(); // hex to int
      }
      return express;
   }

   /**
    * Reached for an image target. It has the same shape as conversionForImage, except that blob
    * rather than image is in the bare, compatible list.
    */
   private String conversionForLob() {
      String express = null;
      String ct = getSourceType();
      if (isIntegerLike(ct) || isBinaryLike(ct) || isBlob(ct) || isLongBinary(ct) ||
          isDateLike(ct) || isTimeLike(ct) || isUniqueIdentifierStr(ct) || isUniqueIdentifier(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBit(ct)) {
         express = toIntToHex();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for an integer target. A time source is wrapped in CONVERT with no flag, while date
    * uses CAST and is marked compatible.
    */
   private String conversionForInt() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isTinyInt(ct) || isSmallInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isNumericLike(ct) || isBigInt(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isBinaryLike(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isDate(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isTime(ct)) {
         express = toConvert();
      }
      return express;
   }

   /**
    * Reached for a longbinary target. It follows the same shape as the other LOB rules, with both
    * blob and image passing bare and compatible.
    */
   private String conversionForText() {
      String express = null;
      String ct = getSourceType();
      if (isIntegerLike(ct) || isBinaryLike(ct) || isBlob(ct) || isImage(ct) ||
          isDateLike(ct) || isTimeLike(ct) || isUniqueIdentifierStr(ct) || isUniqueIdentifier(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBit(ct)) {
         express = toIntToHex();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a longvarchar target. It matches conversionForBigInt except that clob and text,
    * not longvarchar and text, pass bare.
    */
   private String conversionForVarcharN() {
      String express = null;
      String ct = getSourceType();
      if (isDateLike(ct) || isClob(ct) || isText(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || isBit(ct) || isUnsignedBigInt(ct)) {
         express = toIntToHex();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      else if (isUnsignedInt(ct)) {
         express = toIntToHex();
      }
      return express;
   }

   /**
    * Reached for a money target. Date is caught by the earlier CAST branch and marked compatible.
    * The final test excludes date and time, leaving datetime, smalldatetime and timestamp to be
    * CAST with no flag.
    */
   private String conversionForMoney() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || (isIntegerLike(ct) && !isBigInt(ct)) || isSmallMoney(ct) || isUnsignedInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isDouble(ct) || isBigInt(ct) || isDecimal(ct) || isNumeric(ct) || isFloat(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isDate(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isBinaryLike(ct)) {
         express = toHexToInt(); // hex to int
      }
      else if (isTextType(ct) && !isTime(ct) && !isDate(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a numeric target; the same rules as conversionForDecimal.
    */
   private String conversionForNumeric() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || isNumericLike(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isBinaryLike(ct)) {
         express = toHexToInt(); // hex to int
      }
      else if (isTextType(ct) && !isTime(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a smalldatetime target. Date, timestamp and datetime pass bare and compatible,
    * and time is CAST and compatible. Bigint and numeric-like sources other than smallmoney are
    * CAST with no flag.
    */
   private String conversionForTime() {
      String express = null;
      String ct = getSourceType();
      if (isDate(ct) || isTimestamp(ct) || isDateTime(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isTime(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isBigInt(ct) || isNumericLike(ct) && !isSmallMoney(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a smallint target. Bit and tinyint are compatible, wider numbers get a precision
    * warning, and date is CAST with no flag.
    */
   private String conversionForSmallInt() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isTinyInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBigInt(ct) || isInteger(ct) || isNumericLike(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isBinaryLike(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isDate(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a smallmoney target. Smallint and tinyint pass bare and compatible, binary goes
    * through HEXTOINT, and date is CAST with no flag.
    */
   private String conversionForTinyInt() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isSmallInt(ct) || isTinyInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBigInt(ct) || isInteger(ct) || isNumericLike(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isBinaryLike(ct)) {
         express = toHexToInt(); // hex to int
      }
      else if (isDate(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for an nvarchar target. Decimal and numeric are removed from the compatible CAST
    * branch, so they reach the third branch and carry a truncation warning.
    */
   private String conversionForXml() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || (isNumericLike(ct) && !isDecimal(ct) && !isNumeric(ct)) || isTextType(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isDecimal(ct) || isNumeric(ct) || isBinaryLike(ct) || isChar(ct) || isVarchar(ct) || isTimeLike(ct) || isUniqueIdentifierStr(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a text target. It mirrors conversionForBigInt, with clob and longvarchar passing
    * bare and compatible.
    */
   private String conversionForReal() {
      String express = null;
      String ct = getSourceType();
      if (isDateLike(ct) || isClob(ct) || isLongVarchar(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBit(ct) || isIntegerLike(ct) || isUnsignedBigInt(ct)) {
         express = toIntToHex();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      else if (isUnsignedInt(ct)) {
         express = toIntToHex();
      }
      return express;
   }

   /**
    * Reached for a time target. Integer and smallint go through CONVERT with a truncation warning;
    * bigint and tinyint match nothing and yield null.
    */
   private String conversionForTimestamp() {
      String express = null;
      String ct = getSourceType();
      if (isDateTime(ct) || isSmallDateTime(ct) || isTimestamp(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isInteger(ct) || isSmallInt(ct)) {
         express = toConvert();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a timestamp target. Date, smalldatetime and datetime pass bare and compatible,
    * time is CAST and compatible, and bigint or non-smallmoney numeric-like sources are CAST with
    * no flag.
    */
   private String conversionForUniqueId() {
      String express = null;
      String ct = getSourceType();
      if (isDate(ct) || isSmallDateTime(ct) || isDateTime(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      else if (isTime(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isBigInt(ct) || isNumericLike(ct) && !isSmallMoney(ct)) {
         express = toCast();
      }
      return express;
   }

   /**
    * Reached for a tinyint target. Only bit is compatible, so even a tinyint source passes through
    * the integer test and receives a precision warning.
    */
   private String conversionForBoolean() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isNumericLike(ct) || isIntegerLike(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isBinaryLike(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      return express;
   }

   /**
    * Reached for a uniqueidentifier target. String and LOB sources are CAST with a truncation
    * warning, and numeric-like sources go through INTTOHEX.
    */
   private String conversionForGuid() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isIntegerLike(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBinaryLike(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isLobType(ct) || isUniqueIdentifierStr(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a target that passes isUniqueIdentifierStr. It follows conversionForXml, but
    * nvarchar passes bare and compatible in the first branch.
    */
   private String conversionForSqlVariant() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isNVarchar(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || (isNumericLike(ct) && !isDecimal(ct) && !isNumeric(ct)) || isTextType(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = toCast();
         markCompatible();
      }
      else if (isDecimal(ct) || isNumeric(ct) || isBinaryLike(ct) || isTimeLike(ct) || isChar(ct) || isVarchar(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a target that passes isUnsignedBigInt. Bit, tinyint and unsigned int are
    * compatible; bigint, integer, smallint and numeric-like sources warn about precision.
    */
   private String conversionForYear() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isTinyInt(ct) || isUnsignedInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBigInt(ct) || isInteger(ct) || isSmallInt(ct) || isNumericLike(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isBinaryLike(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
   return express;
   }

   /**
    * Reached for a target that passes isUnsignedInt. Unsigned bigint joins the precision-warning
    * group, and only bit and tinyint are compatible.
    */
   private String conversionForRowVersion() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct) || isTinyInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isBigInt(ct) || isInteger(ct) || isSmallInt(ct) || isNumericLike(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setPrecisionWarning(true);
      }
      else if (isBinaryLike(ct) || isUniqueIdentifier(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = getColumnExpression();
      }
      return express;
   }

   /**
    * Reached for a varbinary target. It matches conversionForBit except that the last branch tests
    * isBinary instead of isVarbinary.
    */
   private String conversionForEnum() {
      String express = null;
      String ct = getSourceType();
      if ((isIntegerLike(ct) && !isTinyInt(ct)) || isUniqueIdentifier(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = getColumnExpression();
         setTruncationWarning(true);
      }
      else if (isBit(ct) || isTinyInt(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isNumericLike(ct)) {
         express = toIntToHex();
         setTruncationWarning(true);
      }
      else if (isBinary(ct) || isLobType(ct) || isDateLike(ct) || isUniqueIdentifierStr(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      return express;
   }

   /**
    * Reached for a varchar target. It matches conversionForVarchar except that char replaces
    * varchar in the CAST list.
    */
   private String conversionForSet() {
      String express = null;
      String ct = getSourceType();
      if (isBit(ct)) {
         express = getColumnExpression();
         markCompatible();
      }
      else if (isIntegerLike(ct) || isNumericLike(ct) || isBinaryLike(ct) || isChar(ct) ||
               isNVarchar(ct) || isTimeLike(ct) || isTextType(ct) || isUniqueIdentifier(ct) || isUniqueIdentifierStr(ct) || isUnsignedInt(ct) || isUnsignedBigInt(ct)) {
         express = toCast();
         setTruncationWarning(true);
      }
      return express;
   }

   /*conversion functions*/

   private String toCast() {
      // Given column expression E and target declaration D, this yields CAST(E AS D).
      return "CAST("+getColumnExpression()+" AS "+getTargetTypeDeclaration()+")";
   }

   private String toConvert() {
      // The type comes first and the expression second, giving CONVERT(D , E) for declaration D
      // and expression E.
      return "CONVERT("+getTargetTypeDeclaration()+" , "+getColumnExpression()+")";
   }

   private String toHexToInt() {
      // Wraps the bare column expression in HEXTOINT(...); chosen for binary sources moving to
      // numeric targets.
      return "HEXTOINT("+getColumnExpression()+")";
   }

   private String toIntToHex() {
      // Wraps the bare column expression in INTTOHEX(...).
      return "INTTOHEX("+getColumnExpression()+")";
   }
}
