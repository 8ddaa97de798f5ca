/*
 * Classifies one parsed row of Hive DESCRIBE FORMATTED output so callers can pick out columns,
 * partition columns, storage formats, delimiters and table parameters. Each predicate tests the
 * row in one of three ways: an exact label in name, membership in a "# ..." section, or a
 * parameter row of a named block whose key sits in the value column. The predicates are
 * independent and share only the five public fields, so a caller can test any row against several
 * of them.
 */
package fuck;

/**
 * One row of a Hive DESCRIBE FORMATTED output: name (col_name), value (data_type) and comment,
 * with the section and parameter block it stood in.
 */
public class TableDescription {
    public String name;
    public String value;
    public String comment;
    /** The "# ..." section the row belongs to, e.g. "# col_name" or "# Partition Information". */
    public String section;
    /** The parameter block ("Table Parameters:", "Storage Desc Params:") the row belongs to, or null. */
    public String block;

    public TableDescription(String name, String value, String comment, String section, String block) {
        this.name = name;
        this.value = value;
        this.comment = comment;
        this.section = section;
        this.block = block;
    }

    /**
     * Calls equals on the label, so a row with a null name yields false instead of throwing; the
     * match is exact, trailing colon included.
     */
    private boolean named(String label) {
        return label.equals(name);
    }

    /**
     * Parameter rows carry an empty or null name and their key in the value column; the key is
     * compared after trimming, so a value of " field.delim " in block "Storage Desc Params:"
     * matches key "field.delim".
     */
    private boolean parameter(String blockName, String key) {
        return blockName.equals(block) && (name == null || name.isEmpty()) && value != null && key.equals(value.trim());
    }

    /**
     * The section's own header row, named "# col_name", starts with "#" and is excluded, as are
     * blank separator rows with an empty name.
     */
    public boolean isColumn() {
        return "# col_name".equals(section) && name != null && !name.isEmpty() && !name.startsWith("#");
    }

    public boolean isPartition() {
        return "# Partition Information".equals(section) && name != null && !name.isEmpty() && !name.startsWith("#");
    }

    public boolean isTableComment() { return parameter("Table Parameters:", "comment"); }
    public boolean isDescription() { return named("Detailed Table Information"); }
    public boolean isSerDeLibrary() { return named("SerDe Library:"); }
    /**
     * Does not look at name, so on any row with a non-null value it answers; it is meaningful only
     * for a row for which isSerDeLibrary holds.
     */
    public boolean isCustomSerDe() { return value != null && !value.trim().endsWith("LazySimpleSerDe"); }
    public boolean isInputFormatLine() { return named("InputFormat:"); }
    public boolean isOutputFormatLine() { return named("OutputFormat:"); }
    /**
     * Matches on the suffix of the trimmed value, so a fully qualified class name such as
     * "org.apache.hadoop.hive.ql.io.orc.OrcOutputFormat " counts for "OrcOutputFormat"; a null
     * value gives false.
     */
    private boolean output(String format) { return value != null && value.trim().endsWith(format); }
    public boolean isSequenceFileOutput() { return output("HiveSequenceFileOutputFormat"); }
    public boolean isIgnoreKeyTextOutput() { return output("HiveIgnoreKeyTextOutputFormat"); }
    public boolean isRcFileOutput() { return output("RCFileOutputFormat"); }
    public boolean isParquetOutput() { return output("MapredParquetOutputFormat"); }
    public boolean isOrcOutput() { return output("OrcOutputFormat"); }
    public boolean isAvroOutput() { return output("AvroContainerOutputFormat"); }
    public boolean isFieldDelimiter() { return parameter("Storage Desc Params:", "field.delim"); }
    public boolean isCollectionDelimiter() { return parameter("Storage Desc Params:", "colelction.delim"); }
    public boolean isMapKeyDelimiter() { return parameter("Storage Desc Params:", "mapkey.delim"); }
    public boolean isLineDelimiter() { return parameter("Storage Desc Params:", "line.delim"); }
    public boolean isEscapeDelimiter() { return parameter("Storage Desc Params:", "escape.delim"); }
    public boolean isNullFormat() { return parameter("Storage Desc Params:", "serialization.null.format"); }
    public boolean isStorageHandler() { return parameter("Table Parameters:", "storage_handler"); }
    /**
     * Needs both the "Table Type:" label and a trimmed value of exactly "EXTERNAL_TABLE"; a value
     * like "MANAGED_TABLE" gives false.
     */
    public boolean isExternal() { return named("Table Type:") && value != null && value.trim().equals("EXTERNAL_TABLE"); }
    public boolean isLocation() { return named("Location:"); }
    /**
     * Unlike the keyed predicates, this accepts every parameter row of the block, whatever its
     * key, as long as the value is non-null.
     */
    public boolean isTableParameter() { return "Table Parameters:".equals(block) && (name == null || name.isEmpty()) && value != null; }
    public boolean isStorageParameter() { return "Storage Desc Params:".equals(block) && (name == null || name.isEmpty()) && value != null; }
    public boolean isNumBuckets() { return named("Num Buckets:"); }
    public boolean isBucketColumns() { return named("Bucket Columns:"); }
    public boolean isSortColumns() { return named("Sort Columns:"); }
    public boolean isSkewedColumns() { return named("Skewed Columns:"); }
    public boolean isSkewedValues() { return named("Skewed Values:"); }
    public boolean isStoredAsSubDirectories() { return named("Stored As SubDirectories:"); }
}
