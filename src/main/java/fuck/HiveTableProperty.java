/*
 * Classifies one parsed entry of a Hive table description by testing its category, name and value
 * strings against fixed section headers, labels and keys. Section tests compare category alone.
 * The finer tests pair a section test with a match on name for labelled rows (location, bucket
 * count) or, when name is blank, with a match on value for key rows (delimiters, table
 * parameters). The output-format and SerDe tests build on the OutputFormat and SerDe Library row
 * tests. No test changes state, so they can be called in any order on the same entry.
 */
package fuck;

import com.common.StringUtil;

import java.util.ArrayList;

public final class HiveTableProperty
{
    public String name; // name of property
    public String comment; // comment of property
    public String value; // value of property
    public String category; // category of property
    /**
     * Nested entries; none of the tests here read this list.
     */
    public ArrayList<HiveTableProperty> children; // child entries

    public final boolean isColumn()
    {
        return "# col_name".equals(category);
    }

    public final boolean isPartition()
    {
        return "# Partition Information".equals(category);
    }

    public final boolean isDetailedInfo()
    {
        return "# Detailed Table Information".equals(category);
    }

    public final boolean isStorageInfo()
    {
        return "# Storage Information".equals(category);
    }

    public final boolean isViewInfo()
    {
        return "# View Information".equals(category);
    }

    public final boolean isTableComment()
    {
        // Matches the key row holding the table comment: blank name and a value of exactly
        // comment.
        return isDetailedInfo() && StringUtil.isBlank(name) && "comment".equals(value);
    }

    public final boolean isStorageHandler()
    {
        return isDetailedInfo() && StringUtil.isBlank(name)
               && "storage_handler".equals(value);
    }

    public final boolean isExternal()
    {
        // Unlike most tests this calls equals on name and value directly, so both must be non-null
        // once the category matches; only the exact value EXTERNAL_TABLE counts.
        return isDetailedInfo() && name.equals("Table Type:")
               && value.equals("EXTERNAL_TABLE");
    }

    public final boolean isLocation()
    {
        return isDetailedInfo() && "Location:".equals(name);
    }

    public final boolean isTableParameter()
    {
        // Any key row of the detailed section counts unless its value is in the hidden list, so
        // the comment and storage_handler rows are table parameters too unless that list names
        // them.
        return isDetailedInfo() && StringUtil.isBlank(name) && !isHiddenProperty();
    }

    public final boolean isStorageParameter()
    {
       // Only serialization.format is excluded, so delimiter and null-format rows also pass as
       // storage parameters.
       return isStorageInfo() && StringUtil.isBlank(name)
              && !"serialization.format".equals(value);
    }

    public final boolean isFieldDelimiter()
    {
        return isStorageInfo() && StringUtil.isBlank(name)
               && "field.delim".equals(value);
    }

    public final boolean isCollectionDelimiter()
    {
        return isStorageInfo() && StringUtil.isBlank(name)
        // also accept the misspelled key "colelction.delim"
               && ("collection.delim".equals(value) || "colelction.delim".equals(value));
    }

    public final boolean isMapKeyDelimiter()
    {
        return isStorageInfo() && StringUtil.isBlank(name)
               && "mapkey.delim".equals(value);
    }

    public final boolean isLineDelimiter()
    {
        return isStorageInfo() && StringUtil.isBlank(name)
               && "line.delim".equals(value);
    }

    public final boolean isEscapeDelimiter()
    {
        return isStorageInfo() && StringUtil.isBlank(name)
               && "escape.delim".equals(value);
    }

    public final boolean isViewOriginalText()
    {
        return isViewInfo() && "View Original Text:".equals(name);
    }

    public final boolean isNumBuckets()
    {
        return isStorageInfo() && "Num Buckets:".equals(name);
    }

    public final boolean isBucketColumns()
    {
        return isStorageInfo() && "Bucket Columns:".equals(name);
    }

    public final boolean isSortColumns()
    {
        // From here on the name is trimmed before comparing, so a padded label still matches, but
        // a null name throws once the category is the storage section.
        return isStorageInfo() && "Sort Columns:".equals(name.trim());
    }

    public final boolean isSkewedColumns()
    {
        return isStorageInfo() && "Skewed Columns:".equals(name.trim());
    }

    public final boolean isSkewedValues()
    {
        return isStorageInfo() && "Skewed Values:".equals(name.trim());
    }

    public final boolean isStoredAsSubDirectories()
    {
        return isStorageInfo() && "Stored As SubDirectories:".equals(name.trim());
    }

    public final boolean isNullFormat()
    {
        return isStorageInfo() && StringUtil.isBlank(name)
               && "serialization.null.format".equals(value);
    }

    public final boolean isInputFormatLine()
    {
        return isStorageInfo() && "InputFormat:".equals(name);
    }

    public final boolean isOutputFormatLine()
    {
        return isStorageInfo() && "OutputFormat:".equals(name);
    }

    public final boolean isSerDeLibrary()
    {
        return isStorageInfo() && "SerDe Library:".equals(name);
    }

    public final boolean isCustomSerDe()
    {
        // Any SerDe library other than these two classes counts as custom, including a null or
        // empty value.
        return isSerDeLibrary()
               && !"org.apache.hadoop.hive.serde2.lazy.LazySimpleSerDe".equals(value)
               && !"org.apache.hadoop.hive.serde2.columnar.ColumnarSerDe".equals(value);
    }

    public final boolean isSequenceFileOutput()
    {
        // Three class names are accepted as the sequence-file output format; any other value
        // fails.
        return isOutputFormatLine()
               && ("org.apache.hadoop.hive.ql.io.HiveSequenceFileOutputFormat".equals(value)
                   || "org.apache.hadoop.hive.ql.io.SequenceFileOutputFormat".equals(value)
                   || "org.apache.hadoop.mapred.SequenceFileOutputFormat".equals(value));
    }

    public final boolean isIgnoreKeyTextOutput()
    {
        return isOutputFormatLine()
               && ("org.apache.hadoop.hive.ql.io.HiveIgnoreKeyTextOutputFormat".equals(value)
                   || "org.apache.hadoop.hive.ql.io.IgnoreKeyTextOutputFormat".equals(value));
    }

    public final boolean isRcFileOutput()
    {
        return isOutputFormatLine()
               && "org.apache.hadoop.hive.ql.io.RCFileOutputFormat".equals(value);
    }

    public final boolean isParquetOutput()
    {
        return isOutputFormatLine()
               && "org.apache.hadoop.hive.ql.io.parquet.MapredParquetOutputFormat".equals(value);
    }

    public final boolean isOrcOutput()
    {
        return isOutputFormatLine()
               && "org.apache.hadoop.hive.ql.io.orc.OrcOutputFormat".equals(value);
    }

    public final boolean isAvroOutput()
    {
        return isOutputFormatLine()
               && "org.apache.hadoop.hive.ql.io.avro.AvroContainerOutputFormat".equals(value);
    }

    /**
     * Linear scan of HiddenNames.propertyNames for an entry equal to value, returning on the first
     * match.
     */
    private boolean isHiddenProperty()
    {
        for (String s: HiddenNames.propertyNames) {
            if (s.equals(value))
                return true;
        }
        return false;
    }
}
