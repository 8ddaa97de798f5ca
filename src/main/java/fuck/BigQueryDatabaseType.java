/*
 * Describes BigQuery to the EDatabaseType framework: a fixed set of ten column types built once in
 * the static block, mappings between those types and the generic DataKind model, and a feature
 * profile that reports no indexes, sequences, triggers, procedures, schemas, constraints, defaults
 * or comments. createColumnDefinition maps a DataKind to a ColumnType through findTypeFor, and
 * toDataKind maps a column's type back. The two mappings are not exact inverses. The SQL dialect
 * mode comes from the DatabaseTypeId, and legacySQL is assumed when no mode is set.
 */
package fuck;

import com.torsalor.er.data.ColumnDefinition;
import com.torsalor.er.data.ColumnInfo;
import com.torsalor.er.data.ColumnType;
import com.torsalor.er.data.DatabaseTypeId;
import com.torsalor.er.data.EDatabaseType;
import com.torsalor.er.data.NameSet;
import com.torsalor.er.data.TableInfo;
import com.torsalor.er.data.TypeConverter;
import com.torsalor.er.data.TypeOption;

import java.util.ArrayList;

public final class BigQueryDatabaseType extends EDatabaseType
{
  /**
   * Option shared by every column type below. It is built from TypeOption.CHOICE_KEY and YES_NO
   * and must be assigned in the static block before the ColumnType fields that reference it.
   */
  public static final TypeOption yesNoDomain;
  /**
   * Each column type is created once in the static block and compared through matches() in
   * toDataKind. getColumnTypes returns them in this declared order.
   */
  public static final ColumnType booleanType;
  public static final ColumnType bytesType;
  public static final ColumnType dateType;
  public static final ColumnType dateTimeType;
  public static final ColumnType floatType;
  public static final ColumnType integerType;
  public static final ColumnType stringType;
  public static final ColumnType timeType;
  public static final ColumnType timestampType;
  public static final ColumnType recordType;

  public BigQueryDatabaseType(DatabaseTypeId paramDatabaseTypeId)
  {
    super(paramDatabaseTypeId);
  }

  /**
   * Lists the two accepted modes. Each id pairs the product code with a mode string that
   * modeOrDefault and isLegacySyntax compare against.
   */
  public static DatabaseTypeId[] getSqlModes()
  {
    return new DatabaseTypeId[] { new DatabaseTypeId("BIGQUERY", "legacySQL"), new DatabaseTypeId("BIGQUERY", "standardSQL") };
  }

  /**
   * A null mode falls back to legacySQL, so an id created without a mode counts as legacy syntax.
   */
  public static String modeOrDefault(DatabaseTypeId paramDatabaseTypeId) {
    if (paramDatabaseTypeId.getMode() == null)
    {
      return "legacySQL";
    }
    return paramDatabaseTypeId.getMode();
  }

  @Override
  public final DefaultColumnSpec getDefaultColumnType()
  {
    // New columns default to STRING, with 0 passed as the size argument. requiresSize always
    // returns false, so no length is ever demanded.
    return new DefaultColumnSpec(this, stringType, 0L);
  }

  @Override
  public final String getMimeType() {
    return "text/sql-bigquery";
  }

  @Override
  public final TypeConverter getTypeConverter() {
    return null;
  }

  /**
   * The keyword, function, type-name and operator getters each return a fresh empty NameSet on
   * every call, so nothing is shared between callers.
   */
  @Override
  public final NameSet getKeywords()
  {
    return new NameSet();
  }

  @Override
  public final NameSet getFunctions()
  {
    return new NameSet();
  }

  @Override
  public final NameSet getDataTypeNames()
  {
    return new NameSet();
  }

  @Override
  public final NameSet getOperators()
  {
    return new NameSet();
  }

  @Override
  public final void applyForeignKey(TableInfo paramTableInfo, ForeignKey paramForeignKey)
  {
  }

  @Override
  public final boolean supportsIndexes()
  {
    return false;
  }

  @Override
  public final String getProductKey()
  {
    return "GOOGLE_BIGQUERY";
  }

  @Override
  public final ColumnDefinition createColumnDefinition(DataKind paramDataKind, String paramString)
  {
    return toDataValue(paramDataKind, paramString);
  }

  /**
   * Returns null when findTypeFor finds no match, so callers of createColumnDefinition must handle
   * a null definition for unmapped kinds.
   */
  private ColumnDefinition toDataValue(DataKind paramDataKind, String paramString) {
    ColumnType localColumnType = findTypeFor(paramDataKind);
    if (localColumnType == null)
    {
      return null;
    }

    return new ColumnDefinition(localColumnType, paramString);
  }

  /**
   * Checks kinds in a fixed order: string, number, date, time, date-time, binary, record. For a
   * number, floating point wins. An integer of width 1 becomes BOOLEAN and any other width becomes
   * INTEGER, so NumericKind(false, 1) gives BOOLEAN and NumericKind(false, 64) gives INTEGER. A
   * null kind, or a number that is neither floating point nor integer, leaves the result null.
   */
  private ColumnType findTypeFor(DataKind paramDataKind) {
    ColumnType localColumnType = null;
    if (paramDataKind != null)
      if (paramDataKind.isString())
        localColumnType = stringType;
      else if (paramDataKind.isNumber())
      {
        NumericKind localNumericKind = paramDataKind.asNumeric();
        int width = localNumericKind.getWidth();
        if (localNumericKind.isFloatingPoint())
          localColumnType = floatType;
        else if (localNumericKind.isInteger())
          if (width == 1)
            localColumnType = booleanType;
          else
            localColumnType = integerType;
      }
      else if (paramDataKind.isDate())
        localColumnType = dateType;
      else if (paramDataKind.isTime())
        localColumnType = timeType;
      else if (paramDataKind.isDateTime())
        localColumnType = timestampType;
      else if (paramDataKind.isBinary())
        localColumnType = bytesType;
      else if (paramDataKind.isRecord())
        localColumnType = recordType;
    return localColumnType;
  }

  @Override
  public final DataKind toDataKind(ColumnInfo paramColumnInfo)
  {
    // The tests run in a fixed order and the first match wins. A type that matches none of them
    // returns null.
    ColumnType localColumnType = paramColumnInfo.getColumnType();
    int dataLength = paramColumnInfo.getDataLength();
    paramColumnInfo.getPrecision();
    paramColumnInfo.getScale();

    // Only STRING passes the column's data length on. The other types map to fixed kinds: INTEGER
    // and FLOAT are both 64 bits wide, and BOOLEAN is a 1-bit integer, so findTypeFor turns it
    // back into BOOLEAN.
    if (stringType.matches(localColumnType))
      return new StringKind(dataLength, 5000L, false, false, false);
    if (integerType.matches(localColumnType))
      return new NumericKind(false, 64);
    if (floatType.matches(localColumnType))
      return new NumericKind(true, 64);
    if (bytesType.matches(localColumnType))
      return new BinaryKind();
    if (dateType.matches(localColumnType))
      return new DateKind();
    if (timeType.matches(localColumnType))
      return new TimeKind();
    // DATETIME and TIMESTAMP both become DateTimeKind, which findTypeFor maps back to TIMESTAMP. A
    // DATETIME column therefore comes back as TIMESTAMP after a round trip.
    if ((dateTimeType.matches(localColumnType)) || (timestampType.matches(localColumnType)))
      return new DateTimeKind();
    if (booleanType.matches(localColumnType))
      return new NumericKind(false, 1);
    if (recordType.matches(localColumnType)) {
      return new RecordKind();
    }
    return null;
  }

  @Override
  public final boolean supportsSequences()
  {
    return false;
  }

  @Override
  protected final ArrayList<ColumnType> getColumnTypes()
  {
    // A new list is built on each call, so a caller's changes to it do not affect later calls.
    ArrayList localArrayList = new ArrayList();

    localArrayList.add(booleanType);
    localArrayList.add(bytesType);
    localArrayList.add(dateType);
    localArrayList.add(dateTimeType);
    localArrayList.add(floatType);
    localArrayList.add(integerType);
    localArrayList.add(stringType);
    localArrayList.add(timeType);
    localArrayList.add(timestampType);
    localArrayList.add(recordType);

    return localArrayList;
  }

  @Override
  public final boolean requiresSize(ColumnDefinition paramColumnDefinition)
  {
    return false;
  }

  @Override
  public final boolean isBigQuery()
  {
    return true;
  }

  @Override
  public final boolean isLegacySyntax()
  {
    // Only the exact string standardSQL counts as non-legacy. Any other mode, including a null
    // mode resolved by modeOrDefault, is legacy.
    return !modeOrDefault(getTypeId()).equals("standardSQL");
  }

  @Override
  public final boolean supportsTriggers()
  {
    return false;
  }

  @Override
  public final boolean supportsProcedures()
  {
    return false;
  }

  @Override
  public final boolean supportsSchemas()
  {
    return false;
  }

  @Override
  public final boolean supportsCheckConstraints()
  {
    return false;
  }

  @Override
  public final boolean supportsUniqueConstraints()
  {
    return false;
  }

  @Override
  public final boolean supportsDefaults()
  {
    return false;
  }

  @Override
  public final boolean supportsComments()
  {
    return false;
  }

  /**
   * Runs once when the class loads and assigns every public constant. FLOAT and INTEGER pass an
   * extra Integer argument (10 and 0), and TIME and TIMESTAMP use the shorter constructor form.
   * Every type gets the base option and the shared yesNoDomain.
   */
  static
  {
    yesNoDomain = new TypeOption(TypeOption.CHOICE_KEY, YES_NO);
    booleanType = new ColumnType("BOOLEAN", Boolean.valueOf(false), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
    bytesType = new ColumnType("BYTES", Boolean.valueOf(false), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
    dateType = new ColumnType("DATE", Boolean.valueOf(false), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
    dateTimeType = new ColumnType("DATETIME", Boolean.valueOf(false), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
    floatType = new ColumnType("FLOAT", Boolean.valueOf(false), Integer.valueOf(10), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
    integerType = new ColumnType("INTEGER", Boolean.valueOf(false), Integer.valueOf(0), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
    stringType = new ColumnType("STRING", Boolean.valueOf(false), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
    timeType = new ColumnType("TIME", TypeOption.BASE_OPTION, yesNoDomain);
    timestampType = new ColumnType("TIMESTAMP", TypeOption.BASE_OPTION, yesNoDomain);
    recordType = new ColumnType("RECORD", Boolean.valueOf(false), new Object[] { TypeOption.BASE_OPTION, yesNoDomain });
  }
}
