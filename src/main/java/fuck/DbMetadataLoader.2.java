/*
 * Splits Hive column type strings into a bare type name plus detail fields, and loads table
 * details with a dialect-dependent DBA flag. parseHiveComplexTypes changes each ColumnInfo of the
 * given TableInfo in place and returns the same object. It calls isComplexType to decide whether
 * an array or map value type is itself nested, and leaves length and precision parsing to
 * QueryBuilder. Columns whose type matches none of the handled prefixes are left untouched.
 */
package fuck;

import java.sql.Connection;

import org.apache.commons.lang3.StringUtils;

public final class DbMetadataLoader extends BaseMetadataLoader {


    /**
     * 补齐hive表描述信息：拆解复杂类型及带长度/精度的类型
     *
     * @param dialect   数据库方言
     * @param conn      数据库连接
     * @param tableInfo 表信息
     * @return 处理后的表信息
     */
    public static TableInfo parseHiveComplexTypes(DatabaseDialect dialect, Connection conn, TableInfo tableInfo) {
        // A null table, or any non-Hive dialect, is returned unchanged; dialect must be non-null
        // whenever tableInfo is.
        if (tableInfo == null || !dialect.isHive() ) {
            return tableInfo;
        }

        for (ColumnInfo columnInfo : tableInfo.columns) {
            // 复杂类型----Start
            if (columnInfo.dataType.startsWith("struct<")) {
                // The 7 characters of "struct<" and the last ">" are stripped, so nested brackets
                // survive: "struct<a:int,b:array<int>>" gives "a:int,b:array<int>".
                columnInfo.complexTypeDefinition = columnInfo.dataType.substring(7, columnInfo.dataType.lastIndexOf(">"));
                columnInfo.dataType = "struct";
            } else if (columnInfo.dataType.startsWith("uniontype<")) {
                columnInfo.complexTypeDefinition = columnInfo.dataType.substring(10, columnInfo.dataType.lastIndexOf(">"));
                columnInfo.dataType = "uniontype";
            } else if (columnInfo.dataType.startsWith("array<")) {
                String actualType = columnInfo.dataType.substring(6, columnInfo.dataType.lastIndexOf(">"));
                // For "array<map<string,int>>" the inner type "map<string,int>" is complex, so
                // elementType becomes "<OTHER>" and the full inner text is kept as its definition.
                if (isComplexType(actualType)) {
                    columnInfo.elementType = "<OTHER>";
                    columnInfo.elementTypeDefinition = actualType;
                } else {
                    columnInfo.elementType = actualType;
                    columnInfo.elementTypeDefinition = null;
                }
                columnInfo.dataType = "array";
            } else if (columnInfo.dataType.startsWith("map<")) {
                // 键类型为 decimal(p,s) 时，键值分隔符是第二个逗号
                int index = columnInfo.dataType.indexOf(",");
                String token = columnInfo.dataType.substring(4);
                // For "map<decimal(10,2),string>" the first comma lies inside the decimal, so the
                // second comma separates key and value: key "decimal(10,2)", value "string".
                if (token.startsWith("decimal(")) {
                    index = StringUtils.ordinalIndexOf(columnInfo.dataType, ",", 2);
                }


                // For "map<string,array<int>>" the index is 10, giving keyType "string" and value
                // "array<int>", which is complex.
                String keyType = columnInfo.dataType.substring(4, index);
                String actualType = columnInfo.dataType.substring(index + 1, columnInfo.dataType.lastIndexOf(">"));
                columnInfo.keyType = keyType;
                if (isComplexType(actualType)) {
                    columnInfo.elementType = "<OTHER>";
                    columnInfo.elementTypeDefinition = actualType;
                } else {
                    columnInfo.elementType = actualType;
                    columnInfo.elementTypeDefinition = null;
                }
                columnInfo.dataType = "map";
            } else if (columnInfo.dataType.startsWith("char(")) {
                String precision = QueryBuilder.parseLength(columnInfo.dataType);
                columnInfo.columnLength = precision;
                columnInfo.dataType = "char";
            } else if (columnInfo.dataType.startsWith("varchar(")) {
                String precision = QueryBuilder.parseLength(columnInfo.dataType);
                columnInfo.columnLength = precision;
                columnInfo.dataType = "varchar";
            } else if (columnInfo.dataType.startsWith("decimal(")) {
                String[] precisionScale = QueryBuilder.parsePrecisionScale(columnInfo.dataType);
                // The returned array must hold at least two entries, precision then scale, or this
                // indexing throws.
                columnInfo.decimalPrecision = precisionScale[0];
                columnInfo.decimalScale = precisionScale[1];
                columnInfo.dataType = "decimal";
                // 复杂类型----End
            }
        }
        return tableInfo;
    }

    /**
     * hive复杂对象判断
     *
     * @param typeName 类型名
     * @return 是否为复杂类型
     */
    public static boolean isComplexType(String typeName) {
        // Only the four prefixes count, each including "<", so a bare "struct" or a null name
        // yields false.
        boolean result = false;
        if (typeName != null && (typeName.startsWith("struct<") || typeName.startsWith("uniontype<")
                || typeName.startsWith("array<") || typeName.startsWith("map<"))) {
            result = true;
        }
        return result;
    }


    /**
     * load table detail; Oracle 下按配置决定是否使用 DBA 视图
     *
     * @param dialect   数据库方言
     * @param conn      数据库连接
     * @param tableInfo 表信息
     * @return 表信息
     */
    public static TableInfo loadWithOptionalDba(DatabaseDialect dialect, Connection conn, TableInfo tableInfo) {
        // The DBA flag is true only for Oracle with "property.usedba" set to true; it defaults to
        // false when absent, and all other dialects always pass false.
        return loadTableDetails(dialect, conn, tableInfo, dialect.isOracle()
                        && dialect.getBoolean("property.usedba", false));
    }
}
