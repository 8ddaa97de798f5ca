/*
 * Reads a table's constraints from the database catalog into TableInfo.constraints as ColumnRef
 * objects. These cover primary, unique and foreign keys, checks, defaults and rules, plus a few
 * name and clause helpers. The five-argument loadConstraints picks one branch per database
 * product: some branches run their own catalog SQL and merge rows under a schema.table.name key,
 * while many delegate through the openWith… chain. That chain fills in one flag per step and ends
 * in the nine-argument loadConstraints, which reads JDBC DatabaseMetaData and information_schema.
 * For Sybase ASE the static query builders each produce a SELECT with the same 115 columns, so
 * they can be joined by UNION and read by position. Both loadConstraints overloads and readIndexes
 * clear table.constraints first, failures are logged rather than thrown except where
 * readSybasePrimaryKey is given pFullLoad, and the table loaders return the TableInfo they were
 * given.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Declared final, so it cannot be subclassed; every member shown is static and is called through
 * the class.
 */
public final class ConstraintLoader extends BaseMetadataLoader {

    /**
     * Builds the Sybase ASE foreign-key SELECT for the UNION in loadConstraints, one row per
     * sysreferences entry with the key column names in the fokey and refkey slots. Example:
     * databaseName "sales", schema "dbo", table "orders" gives FROM sales..sysreferences and
     * object_id('sales.dbo.orders'). With databaseName null, as loadConstraints passes, the
     * catalog tables are unqualified and the lookup is object_id('dbo.orders'). A constraintId
     * above zero limits the result to that one constraint; -1 leaves it unfiltered.
     */
    public static String foreignKeyQuery(DatabaseDialect dialect, String databaseName,
            TableInfo table, int constraintId) {
        // Prefix for the catalog tables: null gives none, and any other value gives the database
        // name followed by two dots.
        String qualifiedDotDotDoubleIfBlank = databaseName == null ? "" : (databaseName + "..");
        // Prefix inside the object_id argument: a null or blank name gives none, otherwise the
        // name plus one dot, so the argument reads db.schema.table.
        String qualifiedDotDotSingleIfNotBlank = StringUtil.isBlank(databaseName) ? "" : (databaseName + ".");
        StringBuilder sb = new StringBuilder();
        int i;

        // Servers at or past EXTENDED_CATALOG_VERSION read all sixteen key slots from
        // sysreferences; the else branch reads six. Both branches keep the 115-column layout
        // shared with every union part: 5 leading columns, key1–key31, six text and reference
        // columns, fokey1–16, refkey1–16, eight fixed columns ending in colid, ord1–ord31, then
        // constraint_schema and constrid.
        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            sb.append("SELECT su.name as table_schema, object_name(sr.tableid) table_name, sc1.name column_name, ");
            sb.append("object_name(sr.constrid) const_name, 'FK' as ctype, ");
            // Foreign keys fill no index key slots, so key1 to key31 are blank; i runs from 1 to
            // 31.
            for (i = 1; i < 32; i++) sb.append("'' key").append(i).append(", ");
            // pmrydbname lands in result column 38 and the referencing and referenced owner and
            // table names in columns 39 to 42. The reader in loadConstraints uses columns 38, 41
            // and 42.
            sb.append("'' as checkText, pmrydbname, USER_NAME(ftab.uid), ftab.name, USER_NAME(rtab.uid), rtab.name, ");
            // col_name turns each stored column id into a name. This loop fills columns 43–58 with
            // the referencing columns and the next loop fills 59–74 with the referenced ones. The
            // reader keeps only non-null values from these slots.
            for (i = 1; i < 17; i++) sb.append("col_name(sr.tableid, sr.fokey").append(i).append("), ");
            for (i = 1; i < 17; i++) sb.append("col_name(sr.reftabid, sr.refkey").append(i).append("), ");
            // sr.status fills the status slot, column 75, which the reader treats as auxstatus;
            // status2 is the constant 1 for foreign keys.
            sb.append("sr.status as status, 1 as status2, '' as segname, -1 as maxrowsperpage, 0 as indid, -1 as fill_factor, -1 as res_page_gap, sc1.colid");
            for (i = 1; i < 32; i++) sb.append(", '' ord").append(i);
            sb.append(", '' constraint_schema, sr.constrid ");
            sb.append("FROM ").append(qualifiedDotDotDoubleIfBlank).append("sysreferences sr, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc1, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc2, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc3, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc4, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc5, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc6, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysobjects so, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysusers su, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysobjects ftab, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysobjects rtab ");
            // The *= operator is the Transact-SQL outer join, so a reference row survives when a
            // syscolumns or sysobjects match is missing. sc1 supplies column_name from the first
            // referencing column.
            sb.append("WHERE sr.tableid*=sc1.id AND sr.fokey1*=sc1.colid AND sr.reftabid*=sc2.id AND sr.refkey1*=sc2.colid ");
            sb.append("AND sr.tableid*=sc3.id AND sr.fokey2*=sc3.colid AND sr.reftabid*=sc4.id AND sr.refkey2*=sc4.colid ");
            sb.append("AND sr.reftabid*=sc5.id AND sr.refkey2*=sc5.colid AND sr.reftabid*=sc6.id AND sr.refkey2*=sc6.colid ");
            // Only sysobjects and sysusers are joined with plain equality, tying each reference to
            // its table's owner for the schema filter. This branch also keeps only rows whose
            // frgndbname is null.
            sb.append("AND sr.tableid=so.id AND so.uid=su.uid AND sr.tableid *= ftab.id and sr.reftabid *= rtab.id AND sr.frgndbname is null ");
            // Schema and table filters are optional, and with neither every reference in the
            // database is returned. The table filter also needs the schema, because object_id
            // receives schema.table.
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND su.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sr.tableid = object_id('").append(escapeLiteral(qualifiedDotDotSingleIfNotBlank)).append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("') ");
            }
            // No trailing space follows this clause, so anything added after it must start with a
            // separator; the caller inserts a line separator before UNION.
            if (constraintId > 0) {
                sb.append("AND sr.constrid = ").append(constraintId);
            }

        } else {
            // Same column layout and joins as the extended branch; only the fokey and refkey slots
            // and the frgndbname filter differ.
            sb.append("SELECT su.name as table_schema, object_name(sr.tableid) table_name, sc1.name column_name, object_name(sr.constrid) const_name, 'FK' as ctype, ");
            for (i = 1; i < 32; i++) sb.append("'' key").append(i).append(", ");
            sb.append("'' as checkText, pmrydbname, USER_NAME(ftab.uid), ftab.name, USER_NAME(rtab.uid), rtab.name, ");
            // older servers only hold the first six key columns
            for (i = 1; i < 17; i++) {
                if (i < 7) {
                    sb.append("col_name(sr.tableid, sr.fokey").append(i).append("), ");
                } else {
                    // Placeholders keep sixteen fokey slots, so every later column keeps the
                    // position the reader expects and the UNION parts stay aligned.
                    sb.append("'' fokey").append(i).append(", ");
                }
            }
            for (i = 1; i < 17; i++) {
                if (i < 7) {
                    sb.append("col_name(sr.reftabid, sr.refkey").append(i).append("), ");
                } else {
                    sb.append("'' refkey").append(i).append(", ");
                }
            }
            sb.append("sr.status as status, 1 as status2, '' as segname, -1 as maxrowsperpage, 0 as indid, -1 as fill_factor, -1 as res_page_gap, sc1.colid");
            for (i = 1; i < 32; i++) sb.append(", '' ord").append(i);
            sb.append(", '' constraint_schema, sr.constrid ");
            sb.append("FROM ").append(qualifiedDotDotDoubleIfBlank).append("sysreferences sr, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc1, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc2, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc3, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc4, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc5, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("syscolumns sc6, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysobjects so, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysusers su, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysobjects ftab, ");
            sb.append(qualifiedDotDotDoubleIfBlank).append("sysobjects rtab ");
            sb.append("WHERE sr.tableid*=sc1.id AND sr.fokey1*=sc1.colid AND sr.reftabid*=sc2.id AND sr.refkey1*=sc2.colid ");
            sb.append("AND sr.tableid*=sc3.id AND sr.fokey2*=sc3.colid AND sr.reftabid*=sc4.id AND sr.refkey2*=sc4.colid ");
            sb.append("AND sr.reftabid*=sc5.id AND sr.refkey2*=sc5.colid AND sr.reftabid*=sc6.id AND sr.refkey2*=sc6.colid ");
            sb.append("AND sr.tableid=so.id AND so.uid=su.uid AND sr.tableid *= ftab.id and sr.reftabid *= rtab.id ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND su.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sr.tableid = object_id('").append(escapeLiteral(qualifiedDotDotSingleIfNotBlank)).append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("') ");
            }
            if (constraintId > 0) {
                sb.append("AND sr.constrid = ").append(constraintId);
            }
        }

        return sb.toString();
    }

    /**
     * Builds the check-constraint part of the Sybase ASE union, one row per syscomments text chunk
     * of each check. The chunk goes in column 37 and its m.colid in the colid slot. The combined
     * query is ordered by const_name and colid, so the chunks of a long check arrive in sequence
     * and loadConstraints concatenates them. No database prefix is used, so the catalog of the
     * database chosen earlier by useDatabase is read.
     */
    public static String checkConstraintQuery(DatabaseDialect dialect, TableInfo table) {
        StringBuilder sb = new StringBuilder();
        int i;

        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            sb.append("SELECT sut.name as table_schema, object_name(sr.tableid) table_name, '' column_name, object_name(sr.constrid) const_name, 'C' as ctype, ");
            for (i = 1; i < 32; i++) sb.append("'' key").append(i).append(", ");
            // m.text becomes column 37, the text the reader stores as the check condition; all
            // foreign-key and reference slots are blank.
            sb.append("m.text, '' as pmrydbname, '' as ftableschema , '' as ftablename, '' as rtableschema, '' as rtablename, ");
            for (i = 1; i < 17; i++) sb.append("'' fokey").append(i).append(", ");
            for (i = 1; i < 17; i++) sb.append("'' refkey").append(i).append(", ");
            // status and status2 are both the constant 1, so the reader's auxstatus and ctype bit
            // tests see 1 for every check row.
            sb.append("1 as status, 1 as status2, '' as segname, -1 as maxrowsperpage, 0 as indid, -1 as fill_factor, -1 as res_page_gap, m.colid");
            for (i = 1; i < 32; i++) sb.append(", '' ord").append(i);
            // constrid is -1 for every row of this part, as in the index, default and rule parts.
            sb.append(", '' constraint_schema, -1 constrid ");
            sb.append("FROM sysconstraints sr, sysobjects so, sysusers su, syscomments m, sysobjects sot, sysusers sut ");
            // sysconstraints links each constraint to its table (sot, owner sut) and to its own
            // object (so). Only objects whose low four sysstat bits equal 7 are kept, and
            // syscomments is outer joined so a check with no stored text still yields a row.
            sb.append("WHERE sr.constrid=so.id AND so.uid=su.uid AND so.id*=m.id AND so.sysstat & 15 = 7 AND sr.tableid = sot.id AND sot.uid = sut.uid ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sut.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            // The object_id filter applies only when both names are given; a schema alone filters
            // by owner name.
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sr.tableid = object_id('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("') ");
            }
        } else {
            sb.append("SELECT sut.name as table_schema, object_name(sr.tableid) table_name, '' column_name, object_name(sr.constrid) const_name, 'C' as ctype, ");
            for (i = 1; i < 32; i++) sb.append("'' key").append(i).append(", ");
            sb.append("m.text, '' as pmrydbname, '' as ftableschema , '' as ftablename, '' as rtableschema, '' as rtablename, ");
            for (i = 1; i < 17; i++) sb.append("'' fokey").append(i).append(", ");
            for (i = 1; i < 17; i++) sb.append("'' refkey").append(i).append(", ");
            sb.append("1 as status, 1 as status2, '' as segname, -1 as maxrowsperpage, 0 as indid, -1 as fill_factor, -1 as res_page_gap, m.colid");
            for (i = 1; i < 32; i++) sb.append(", '' ord").append(i);
            sb.append(", '' constraint_schema, -1 constrid ");
            sb.append("FROM sysconstraints sr, sysobjects so, sysusers su, syscomments m, sysobjects sot, sysusers sut ");
            sb.append("WHERE sr.constrid=so.id AND so.uid=su.uid AND so.id*=m.id AND so.sysstat & 15 = 7 AND sr.tableid = sot.id AND sot.uid = sut.uid ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sut.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sr.tableid = object_id('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("') ");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the primary-key and unique part of the Sybase ASE union from sysindexes, one row per
     * index, with key column names in key1–key31 and their sort order in ord1–ord31. Names and
     * orders are asked of the server only when schema and table are both known, because index_col
     * and index_colorder take the table's name. Otherwise those slots are blank. Rows need indid
     * above zero and bit 2 of status2, and are joined to their segment for segname.
     */
    public static String indexConstraintQuery(DatabaseDialect dialect, TableInfo table) {
        StringBuilder sb = new StringBuilder();
        int i;
        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            sb.append("SELECT su.name table_schema, so.name table_name, '' column_name, si.name constr_name, ");
            // Bit 2048 of si.status types the row PK; everything else is U. Example: status 2050
            // gives 2050 & 2048 = 2048, so PK; status 2 gives 0, so U.
            sb.append("CASE (si.status & 2048) WHEN 2048 THEN 'PK' ELSE 'U' END AS ctype, ");
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                for (i = 1; i < 32; i++) {
                    // index_col gives the name of the i-th key column of the index. The reader
                    // skips blank and null values, so positions past the last key column are
                    // ignored.
                    sb.append("index_col('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("', indid, ").append(i).append(") key").append(i).append(", ");
                }
            } else {
                for (i = 1; i < 32; i++) {
                    sb.append("'' key").append(i).append(", ");
                }
            }
            sb.append("'' as checkText, '' as pmrydbname, '' as ftableschema , '' as ftablename, '' as rtableschema, '' as rtablename, ");
            for (i = 1; i < 17; i++) sb.append("'' fokey").append(i).append(", ");
            for (i = 1; i < 17; i++) sb.append("'' refkey").append(i).append(", ");
            // These feed status, status2, segname, maxrowsperpage, indid, fill_factor and
            // res_page_gap to the reader. colid is 1 because each index yields a single row.
            sb.append("si.status, si.status2, seg.name as segname, si.maxrowsperpage, si.indid, ");
            sb.append("si.fill_factor as fill_factor, res_page_gap, 1 as colid");

            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                for (i = 1; i < 32; i++) {
                    // index_colorder gives each key column's order. The reader treats null as ASC
                    // and any text other than ASC as DESC.
                    sb.append(", index_colorder('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("', indid, ").append(i).append(") ord").append(i);
                }
            } else {
                for (i = 1; i < 32; i++) {
                    sb.append(", '' ord").append(i);
                }
            }
            sb.append(", '' constraint_schema, -1 constrid ");
            sb.append("FROM sysindexes si, sysobjects so, sysusers su, syssegments seg ");
            sb.append("WHERE si.id=so.id AND so.uid=su.uid AND si.indid > 0 AND si.segment = seg.segment ");
            sb.append("AND si.status2 & 2 = 2 ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND su.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                sb.append("AND si.id = object_id('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("') ");
            }

        } else {
            sb.append("SELECT su.name table_schema, so.name table_name, '' column_name, si.name constr_name, ");
            // On servers at NUMERIC_CONSTRAINT_TYPE_VERSION or later the type is the masked number
            // as text, "2048" or "0". The reader turns "2048" into PK and, since "0" matches no
            // known type, into U.
            if (dialect.isVersionAtLeast(3, DatabaseDialect.NUMERIC_CONSTRAINT_TYPE_VERSION)) {
                sb.append("convert(varchar,(si.status & 2048)) as CONSTRTYPE, ");
            } else {
                sb.append("CASE (si.status & 2048) WHEN 2048 THEN 'PK' ELSE 'U' END AS ctype, ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                // The loop still runs to 31 so that the key slot count matches the other union
                // parts.
                for (i = 1; i < 32; i++) {
                    // Only positions 1 to 16 are asked of the server. Positions 17 to 31 get blank
                    // key placeholders; the ord columns follow the fixed columns below.
                    if (i < 17) {
                        sb.append("index_col('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("', indid, ").append(i).append(") key").append(i).append(", ");
                    } else {
                        sb.append("'' key").append(i).append(", ");
                    }
                }
            } else {
                for (i = 1; i < 32; i++) {
                    sb.append("'' key").append(i).append(", ");
                }
            }
            sb.append("'' as checkText, '' as pmrydbname, '' as ftableschema , '' as ftablename, '' as rtableschema, '' as rtablename, ");
            for (i = 1; i < 17; i++) sb.append("'' fokey").append(i).append(", ");
            for (i = 1; i < 17; i++) sb.append("'' refkey").append(i).append(", ");
            sb.append("si.status, si.status2, seg.name as segname, si.maxrowsperpage, si.indid, ");
            // Before FILL_FACTOR_VERSION the fill factor and reserve page gap are -1 constants.
            // The reader then leaves them unset, because it copies only a fill factor above zero
            // and a gap of zero or more.
            if (dialect.isVersionAtLeast(4, DatabaseDialect.FILL_FACTOR_VERSION)) {
                sb.append("si.fill_factor as fill_factor, res_page_gap, 1 as colid");
            } else {
                sb.append(" -1 as fill_factor, -1 as res_page_gap, 1 as colid");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                for (i = 1; i < 32; i++) {
                    if (i < 17) {
                        sb.append(", index_colorder('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("', indid, ").append(i).append(") ord").append(i);
                    } else {
                        sb.append(", '' ord").append(i);
                    }
                }
            } else {
                for (i = 1; i < 32; i++) {
                    sb.append(", '' ord").append(i);
                }
            }
            sb.append(", '' constraint_schema, -1 constrid ");
            sb.append("FROM sysindexes si, sysobjects so, sysusers su, syssegments seg ");
            sb.append("WHERE si.id=so.id AND so.uid=su.uid AND si.indid > 0 AND si.segment = seg.segment ");
            sb.append("AND si.status2 & 2 = 2 ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND su.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                sb.append("AND si.id = object_id('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("') ");
            }
        }

        return sb.toString();
    }

    /**
     * Builds the column-default part of the Sybase ASE union: one row per column whose cdefault
     * points at a sysobjects row of type 'D', typed 'D'. The default's owner goes to
     * constraint_schema, column 114, which the reader passes to the DEFAULT constructor. Below
     * EXTENDED_CATALOG_VERSION it returns an empty string and loadConstraints leaves this part
     * out. Unlike the other parts, the table filter uses t.name alone, so a table name narrows the
     * result even without a schema.
     */
    public static String defaultConstraintQuery(DatabaseDialect dialect, TableInfo table) {
        StringBuilder sb = new StringBuilder();
        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            // The column list is written out literally and must stay in step with the 115-column
            // layout the loops build in the other parts.
            sb.append("SELECT user_name(t.uid) table_schema, t.name table_name, c.name column_name, r.name const_name, 'D' ctype, '' key1, '' key2, '' key3, ");
            sb.append("'' key4, '' key5, '' key6, '' key7, '' key8, '' key9, '' key10, '' key11, '' key12, '' key13, '' key14, '' key15, '' key16, '' key17, ");
            sb.append("'' key18, '' key19, '' key20, '' key21, '' key22, '' key23, '' key24, '' key25, '' key26, '' key27, '' key28, '' key29, '' key30, '' key31, ");
            sb.append("'' text, '' pmrydbname, '' ftableschema , '' ftablename, '' rtableschema, '' rtablename, '' fokey1, '' fokey2, '' fokey3, '' fokey4, '' fokey5, ");
            sb.append("'' fokey6, '' fokey7, '' fokey8, '' fokey9, '' fokey10, '' fokey11, '' fokey12, '' fokey13, '' fokey14, '' fokey15, '' fokey16, '' refkey1, ");
            sb.append("'' refkey2, '' refkey3, '' refkey4, '' refkey5, '' refkey6, '' refkey7, '' refkey8, '' refkey9, '' refkey10, '' refkey11, '' refkey12, ");
            sb.append("'' refkey13, '' refkey14, '' refkey15, '' refkey16, 1 status, 1 status2, '' segname, -1 maxrowsperpage, 0 indid, -1 fill_factor, -1 res_page_gap, ");
            sb.append("c.colid, '' ord1, '' ord2, '' ord3, '' ord4, '' ord5, '' ord6, '' ord7, '' ord8, '' ord9, '' ord10, '' ord11, '' ord12, '' ord13, '' ord14, ");
            sb.append("'' ord15, '' ord16, '' ord17, '' ord18, '' ord19, '' ord20, '' ord21, '' ord22, '' ord23, '' ord24, '' ord25, '' ord26, '' ord27, '' ord28, ");
            sb.append("'' ord29, '' ord30, '' ord31, user_name(r.uid) constraint_schema, -1 constrid ");
            sb.append("FROM sysobjects t ");
            sb.append("INNER JOIN syscolumns c ON t.id = c.id ");
            sb.append("INNER JOIN sysobjects r ON c.cdefault = r.id AND r.type = 'D' ");
            sb.append("INNER JOIN dbo.syscomments co ON r.id = co.id ");
            // Keeps only defaults whose text does not start with DEFAULT in any letter case and
            // whose syscomments status lacks bit 8.
            sb.append("WHERE UPPER(substring(co.text, 1, 7)) != 'DEFAULT' AND (co.status & 8) != 8 ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND user_name(t.uid) = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name)) {
                sb.append("AND t.name = '").append(escapeLiteral(table._name)).append("' ");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the rule part of the Sybase ASE union: one row per column bound through
     * syscolumns.domain to a sysobjects row of type 'R', typed 'R'. The rule's owner goes to
     * constraint_schema. Below EXTENDED_CATALOG_VERSION it returns an empty string and the union
     * omits it.
     */
    public static String ruleConstraintQuery(DatabaseDialect dialect, TableInfo table) {
        StringBuilder sb = new StringBuilder();
        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            sb.append("SELECT user_name(t.uid) table_schema, t.name table_name, c.name column_name, r.name const_name, 'R' ctype, '' key1, '' key2, '' key3, ");
            sb.append("'' key4, '' key5, '' key6, '' key7, '' key8, '' key9, '' key10, '' key11, '' key12, '' key13, '' key14, '' key15, '' key16, '' key17, ");
            sb.append("'' key18, '' key19, '' key20, '' key21, '' key22, '' key23, '' key24, '' key25, '' key26, '' key27, '' key28, '' key29, '' key30, '' key31, ");
            sb.append("'' text, '' pmrydbname, '' ftableschema , '' ftablename, '' rtableschema, '' rtablename, '' fokey1, '' fokey2, '' fokey3, '' fokey4, '' fokey5, ");
            sb.append("'' fokey6, '' fokey7, '' fokey8, '' fokey9, '' fokey10, '' fokey11, '' fokey12, '' fokey13, '' fokey14, '' fokey15, '' fokey16, '' refkey1, ");
            sb.append("'' refkey2, '' refkey3, '' refkey4, '' refkey5, '' refkey6, '' refkey7, '' refkey8, '' refkey9, '' refkey10, '' refkey11, '' refkey12, ");
            sb.append("'' refkey13, '' refkey14, '' refkey15, '' refkey16, 1 status, 1 status2, '' segname, -1 maxrowsperpage, 0 indid, -1 fill_factor, -1 res_page_gap, ");
            sb.append("c.colid,'' ord1, '' ord2, '' ord3, '' ord4, '' ord5, '' ord6, '' ord7, '' ord8, '' ord9, '' ord10, '' ord11, '' ord12, '' ord13, '' ord14, ");
            sb.append("'' ord15, '' ord16,  '' ord17, '' ord18, '' ord19, '' ord20, '' ord21, '' ord22, '' ord23, '' ord24, '' ord25, '' ord26, '' ord27, '' ord28, ");
            sb.append("'' ord29, '' ord30, '' ord31, user_name(r.uid) constraint_schema, -1 constrid ");
            sb.append("FROM sysobjects t ");
            sb.append("INNER JOIN syscolumns c ON t.id = c.id ");
            sb.append("INNER JOIN sysobjects r ON c.domain = r.id AND r.type = 'R' ");
            // The two outer joins support the exclusions in the WHERE clause. A rule listed in
            // sysconstraints has sc.colid set, and a column whose user type carries a rule has
            // cr.name set; only rules with neither remain.
            sb.append("LEFT JOIN dbo.sysconstraints sc ON sc.constrid = r.id ");
            sb.append("LEFT JOIN dbo.systypes ct ON c.usertype = ct.usertype ");
            sb.append("LEFT JOIN sysobjects cr ON ct.domain = cr.id AND cr.type = 'R' ");
            // r.sysstat & 15 = 7 applies the same low-bit filter as the check query.
            sb.append("WHERE t.name != null AND sc.colid is null AND r.sysstat & 15 = 7 AND cr.name IS NULL ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND user_name(t.uid) = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name)) {
                sb.append("AND t.name = '").append(escapeLiteral(table._name)).append("' ");
            }
        }
        return sb.toString();
    }

    /**
     * Decides useDba itself: true only for Oracle with the boolean property property.usedba set,
     * false otherwise. The load then runs through openWithDbaFlag to the metadata-based
     * loadConstraints.
     */
    public static TableInfo openWithDbaCheck(DatabaseDialect dialect, Connection connection, TableInfo table) {
        return openWithDbaFlag(dialect, connection, table, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false));
    }

    /**
     * @param dialect database dialect to compose and execute queries
     * @param connection Connection pointing to a database
     * @param table table model to be loaded
     * @param useDba only for Oracle if user uses the oracle dba_ version
     * @return the loaded table
     */
    public static TableInfo openWithDbaFlag(DatabaseDialect dialect, Connection connection, TableInfo table, boolean useDba) {
        // Sets loadIndices to true. The following steps fix loadDefaultAndRule false,
        // loadCheckConstr true, loadFks true and singleEntry false, so delegating branches get
        // keys, checks and foreign keys but no defaults.
        return openWithTwoFlags(dialect, connection, table, useDba, true);
    }

    /**
     * Sets loadDefaultAndRule to false; Netezza enters here so that it can choose loadIndices
     * itself.
     */
    public static TableInfo openWithTwoFlags(DatabaseDialect dialect, Connection connection, TableInfo table, boolean useDba, boolean loadIndices) {
        return openWithThreeFlags(dialect, connection, table, useDba, loadIndices, false);
    }

    /**
     * Sets loadCheckConstr to true.
     */
    public static TableInfo openWithThreeFlags(DatabaseDialect dialect, Connection connection, TableInfo table, boolean useDba, boolean loadIndices, boolean loadDefaultAndRule) {
        return openWithFourFlags(dialect, connection, table, useDba, loadIndices, loadDefaultAndRule, true);
    }

    /**
     * Sets loadFks to true.
     */
    public static TableInfo openWithFourFlags(DatabaseDialect dialect, Connection connection, TableInfo table, boolean useDba, boolean loadIndices, boolean loadDefaultAndRule, boolean loadCheckConstr) {
        return openWithFiveFlags(dialect, connection, table, useDba, loadIndices, loadDefaultAndRule, loadCheckConstr, true);
    }

    public static TableInfo openWithFiveFlags(DatabaseDialect dialect, Connection connection, TableInfo table, boolean useDba, boolean loadIndices, boolean loadDefaultAndRule, boolean loadCheckConstr, boolean loadFks) {
        // Reaches the nine-argument loadConstraints, the JDBC metadata reader, with singleEntry
        // false on this path.
        return loadConstraints(dialect, connection, table, useDba, loadIndices, loadDefaultAndRule, loadCheckConstr, loadFks, false);
    }

    /**
     * Doubles each single quote so a name can sit inside a SQL string literal: O'Brien becomes
     * O''Brien. A null value throws NullPointerException, so callers pass only names already
     * checked with isNotBlank, or a prefix that is never null.
     */
    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }



	
	/**
	 * Adds Oracle storage settings to an index by reading DBA_INDEXES or ALL_INDEXES by index name
	 * and owner. Other products, and indexes with storageLoaded set, come back untouched. Each
	 * fetched row builds a fresh options object and replaces index.storageOptions, so with several
	 * rows the last one wins and with none the field keeps its old value. Failures are logged and
	 * the index is still returned.
	 */
	public static ColumnRef loadIndexDetails(DatabaseDialect dialect, Connection connection, ColumnRef index, String owner, boolean useDba) {
		// Only load information for Oracle database
		if (!dialect.isOracle()) {
			return index;
		}
		
		// Skip indexes whose storage details need no lookup
		if (index.storageLoaded) {
			return index;
		}

		// Load additional info about index using "XXX_INDEXES" view
		Statement stmt = null;
		ResultSet rs   = null;
		try {
			// useDba selects the DBA_ dictionary view; otherwise the ALL_ view is read.
			String schemaPrefix = (useDba ? "DBA" : "ALL");

			String sql 	 = "";	
			sql 		+= "SELECT TABLESPACE_NAME, PCT_FREE, INI_TRANS, MAX_TRANS, ";
			sql 		+= "INITIAL_EXTENT, NEXT_EXTENT, MIN_EXTENTS, MAX_EXTENTS, ";
			sql 		+= "PCT_INCREASE, FREELISTS, FREELIST_GROUPS, DEGREE, ";
			sql 		+= "LOGGING, BUFFER_POOL, COMPRESSION ";
			sql 		+= "FROM " + schemaPrefix + "_INDEXES ";
			// Both names are embedded as literals after QuoteUtils.escapeQuotes and compared
			// exactly as passed, so their case must match the dictionary.
			sql 		+= "WHERE INDEX_NAME = '" + QuoteUtils.escapeQuotes(index._name) + "' ";
			sql 		+= "AND OWNER = '" + QuoteUtils.escapeQuotes(owner) + "' ";
			
			stmt = connection.createStatement();			
			rs   = stmt.executeQuery(sql);
			
			// Columns are read by position in SELECT order, 1 TABLESPACE_NAME through 15
			// COMPRESSION, so adding a column to the SELECT means shifting these indexes.
			while (rs.next()) {
				HiveStorageOptions opt = new HiveStorageOptions();
				opt.tablespaceName  = trimToNull(rs.getString(1));
				opt.pctFree         = trimToNull(rs.getString(2));
				opt.iniTrans        = trimToNull(rs.getString(3));
				opt.maxTrans        = trimToNull(rs.getString(4));
				opt.initialExtent   = trimToNull(rs.getString(5));
				opt.nextExtent      = trimToNull(rs.getString(6));
				opt.minExtents      = trimToNull(rs.getString(7));
				opt.maxExtents      = trimToNull(rs.getString(8));
				opt.pctIncrease     = trimToNull(rs.getString(9));
				opt.freelists       = trimToNull(rs.getString(10));
				opt.freelistGroups  = trimToNull(rs.getString(11));
				opt.degree          = trimToNull(rs.getString(12));
				opt.logging         = trimToNull(rs.getString(13));
				opt.bufferPool      = trimToNull(rs.getString(14));
				opt.compression     = trimToNull(rs.getString(15));
				index.storageOptions = opt;
			}

		} catch (Exception ex) {
			log.error(ex);
		} finally {
			// Runs whether or not the query worked, closing the result set before its statement.
			JdbcUtils.close(rs);
			JdbcUtils.close(stmt);
		}
		
		return index;
	}
	
	/**
	 * Returns null only for null input; any other value comes back trimmed, so a blank string
	 * becomes empty rather than null.
	 */
	private static String trimToNull(String s) {
		if (s == null) {
			return s;
		}
		
		return s.trim();
	}
	
	/**
	 * Trims the name and prefixes it with _ADS_COLC_, so "  orders " gives "_ADS_COLC_orders". A
	 * null or blank name returns null.
	 */
	public static String adsCollectionName(String tableName) {
		String collectionName = null;
		
		tableName = (tableName != null ? tableName.trim(): "");
		if (tableName.length() > 0) {
			collectionName = "_ADS_COLC_" + tableName;
		}
		
		return collectionName;
	}
	
	/**
	 * Trims the name; a null or blank name becomes _ADS_TBLC_UNNAMED, so the result is never null
	 * or empty.
	 */
	public static String adsTableNameOrDefault(String tableName) {
		tableName = (tableName != null ? tableName.trim(): "");
		if (tableName.length() <= 0) {
			tableName = "_ADS_TBLC_UNNAMED";
		}
		
		return tableName;
	}
	
	/**
	 * Trims the name, and replaces a null or blank one with _ADS_FKEY_ plus fkSize, e.g. fkSize 3
	 * gives _ADS_FKEY_3. A non-blank name ignores fkSize.
	 */
	public static String adsForeignKeyName(String fkName, int fkSize) {
		fkName = (fkName != null ? fkName.trim(): "");
		if (fkName.length() <= 0) {
			fkName = "_ADS_FKEY_" + String.valueOf(fkSize);
		}
		
		return fkName;
	}	
	
	/**
	 * Copies the array into a new raw ArrayList in the same order. Null input yields an empty
	 * list, and null elements are kept.
	 */
	public static ArrayList toList(String []inputArray) {
		ArrayList outputList = new ArrayList();
		if (inputArray != null) {
			for (int i = 0; i < inputArray.length; i++) {
				outputList.add(inputArray[i]);
			}
		}
		
		return outputList;
	}	

	
	public static TableInfo loadTableInfo(DatabaseDialect dialect, Connection connection, TableInfo ti) {
		// Computes useDba the same way as openWithDbaCheck, then loads through the product switch
		// instead of the metadata chain.
		boolean useDba = dialect.isOracle() && dialect.getBooleanProperty("property.usedba",false);
		return loadTableInfo(dialect, connection, ti, useDba);
	}

	public static TableInfo loadTableInfo(DatabaseDialect dialect, Connection connection, TableInfo ti, boolean useDba) {
		// Passes singleEntry true, the only setting under which the Oracle branch also queries
		// foreign keys.
		return loadConstraints(dialect, connection, ti, useDba, true);
	}



  // Loads the constraints of a table, choosing a query and its reading logic for each database product.
  public static TableInfo loadConstraints(DatabaseDialect dialectInfo, Connection connection, TableInfo table, boolean useDba, boolean singleEntry) {
    // Merges multi-row results: each branch keys its constraints by schema.table.name (Sybase ASE
    // adds the type), so later rows for the same constraint reuse the first object. Being a
    // HashMap, it does not keep the query's ORDER BY in table.constraints.
    HashMap<String, ColumnRef> constraintMap = new HashMap<>();
    // Separates the parts of the UNION queries built for Derby and Sybase ASE.
    String lineEnd = StringUtil.lineSeparator();
    
    // Cleared before branching, so dialects that load nothing here (DB2 iSeries, ParAccel,
    // generic) return an empty list, and delegating branches also start empty.
    table.constraints.clear();
    
    // The first matching test wins, so the order of this chain decides which loader handles a
    // dialect that answers true to several tests.
    if (dialectInfo.isAzure()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isDB2()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isDB2iSeries()) {
      // nothing is loaded for DB2 iSeries
    } else if (dialectInfo.isDB2zOS()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isHana()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isApacheDerby()) {
      // For Derby, a three-part UNION returns one row per constraint with schema, table, name,
      // type and state. P and U rows come through SYSKEYS, F through SYSFOREIGNKEYS and its
      // referenced key, and C through SYSCHECKS. Columns, references and check text are filled
      // afterwards by readDerbyKeyDetails.
      ResultSet resultSet = null;
      
      Statement stmt = null;
      // Derby specific constraint query
      try {
        stmt = connection.createStatement();
        
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT S.SCHEMANAME, T.TABLENAME, C.CONSTRAINTNAME, C.TYPE, C.STATE ");
        sql.append("FROM SYS.SYSCONSTRAINTS C, SYS.SYSKEYS K, SYS.SYSCONGLOMERATES G, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ");
        sql.append("WHERE C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID ");
        sql.append("AND (C.TYPE = 'P' OR C.TYPE = 'U') AND C.CONSTRAINTID = K.CONSTRAINTID AND G.CONGLOMERATEID = K.CONGLOMERATEID ");
        if (table._schema != null && table._schema.length() > 0) {
          // The CAST to VARCHAR(128) lets the catalog name be compared with a plain string
          // literal. Each union part repeats the same optional schema and table filters.
          sql.append("AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        sql.append(lineEnd);
        sql.append("union");
        sql.append(lineEnd);
        sql.append("SELECT S.SCHEMANAME, T.TABLENAME, C.CONSTRAINTNAME, C.TYPE, C.STATE ");
        sql.append("FROM SYS.SYSCONSTRAINTS C, SYS.SYSFOREIGNKEYS F, SYS.SYSCONGLOMERATES G, SYS.SYSTABLES T, SYS.SYSSCHEMAS S, ");
        sql.append("SYS.SYSCONSTRAINTS RC, SYS.SYSTABLES RT, SYS.SYSSCHEMAS RS, SYS.SYSCONGLOMERATES RG, SYS.SYSKEYS RK ");
        sql.append("WHERE C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND C.TYPE = 'F' AND C.CONSTRAINTID = F.CONSTRAINTID ");
        sql.append("AND G.CONGLOMERATEID = F.CONGLOMERATEID AND RC.CONSTRAINTID = RK.CONSTRAINTID AND RG.CONGLOMERATEID = RK.CONGLOMERATEID ");
        sql.append("AND RC.CONSTRAINTID = F.KEYCONSTRAINTID AND RC.TABLEID = RT.TABLEID AND RC.SCHEMAID = RS.SCHEMAID ");
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }

        sql.append(lineEnd);
        sql.append("union");
        sql.append(lineEnd);
        sql.append("SELECT S.SCHEMANAME, T.TABLENAME, C.CONSTRAINTNAME, C.TYPE, C.STATE ");
        sql.append("FROM SYS.SYSCONSTRAINTS C, SYS.SYSCHECKS K, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ");
        sql.append("WHERE C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND C.TYPE = 'C' AND K.CONSTRAINTID = C.CONSTRAINTID ");
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND CAST(S.SCHEMANAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND CAST(T.TABLENAME AS VARCHAR(128)) = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }

        resultSet = stmt.executeQuery(sql.toString());
        while (resultSet.next()) {
          String schemaName = resultSet.getString(1);
          String tableName = resultSet.getString(2);
          String constName = resultSet.getString(3);
          String constType = resultSet.getString(4);
          String constState = resultSet.getString(5);

          ColumnRef constraint = null;
          // Rows with a null type add nothing. The four known letters map to PRIMARY_KEY, UNIQUE,
          // FOREIGN_KEY and CHECK with an empty condition; a check's text is filled later.
          if (constType != null) {
            if (constType.equals("P")) {
              constraint = new ColumnRef(constName, ColumnRef.PRIMARY_KEY, "");
            } else if (constType.equals("U")) {
              constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
            } else if (constType.equals("F")) {
              constraint = new ColumnRef(constName, ColumnRef.FOREIGN_KEY, "");
            } else if (constType.equals("C")) {
              constraint = new ColumnRef(constName, ColumnRef.CHECK, "");
            }

            constraint.schemaName = schemaName;
            constraint.tableName = tableName;

            // state
            if (constraint != null && constState != null) {
              // State E maps to Enabled and D to Disabled; any other letter leaves status unset.
              if (constState.equals("E")) {
                constraint.status = "Enabled";
              } else if (constState.equals("D")) {
                constraint.status = "Disabled";
              }
            }

            // setup object
            table.constraints.add(constraint);
          }
        }
        // Runs only after every row is added, since it finds the constraints by name in
        // table.constraints. Its SQLException is caught by the handler below.
        readDerbyKeyDetails(dialectInfo, connection, table);
      } catch (Exception sqle) {
        log.exception(sqle);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }

    } else if (dialectInfo.isMssql()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isOracle()) {
      // For Oracle, statement3 selects the DBA_ or ALL_ dictionary views. The first query reads
      // every non-foreign-key constraint of the owner, one row per constraint column. The second,
      // only when singleEntry is set, reads the foreign keys with their referenced table. Both
      // feed constraintMap, which is copied to the table at the end.
      String statement3 = useDba ? "DBA" : "ALL";
      Statement statement = null;
      ResultSet result = null;
      ColumnRef newConstraint = null;
      // One builder serves both queries and is emptied with setLength(0) before each.
      StringBuilder sql = new StringBuilder();

      // get constraints
      try {
        // Switches the connection to the table's database before querying; the second query
        // switches again.
        dialectInfo.useDatabase(connection, table._database);

        statement = connection.createStatement();
        sql.setLength(0);
        sql.append("SELECT " +
          "c.owner, " +
          "c.table_name, " +
          "c.constraint_name, " +
          "k.constraint_type, " +
          "k.search_condition, " +
          "k.R_OWNER, " +
          "null as TABLE_NAME, " +
          "k.DELETE_RULE, " +
          "k.STATUS, " +
          "i.status, " +
          "i.tablespace_name, " +
          "i.partitioned, " +
          "tc.NULLABLE, " +
          "c.column_name, " +
          "tc.COLUMN_NAME ");
        sql.append("FROM " + statement3 + "_constraints k ");
        // With a table name, the index, column and table-column views are narrowed in subqueries
        // to that table and owner. Without one they are joined on owner and table name instead.
        // Either way the WHERE clause requires k.owner to equal the schema.
        if (StringUtil.isNotBlank(table._name)) {
          sql.append("LEFT JOIN (select * from " + statement3 + "_indexes where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') i ON k.constraint_name = i.index_name ");
          sql.append("LEFT JOIN (select * from " + statement3 + "_cons_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') c ON k.constraint_name = c.constraint_name ");
          sql.append("LEFT JOIN (select * from " + statement3 + "_tab_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') tc ON c.COLUMN_NAME = tc.COLUMN_NAME ");
        } else {
          sql.append("LEFT JOIN " + statement3 + "_indexes i ON k.constraint_name = i.index_name AND k.owner = i.OWNER ");
          sql.append("LEFT JOIN " + statement3 + "_cons_columns c ON k.constraint_name = c.constraint_name AND k.table_name = c.table_name AND k.owner = c.owner ");
          sql.append("LEFT JOIN " + statement3 + "_tab_columns tc ON c.OWNER = tc.OWNER AND c.TABLE_NAME = tc.TABLE_NAME AND c.COLUMN_NAME = tc.COLUMN_NAME ");
        }
        sql.append("WHERE k.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        if (StringUtil.isNotBlank(table._name)) {
          sql.append("AND k.table_name = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        // Foreign keys, type R, are left to the second query.
        sql.append("AND k.CONSTRAINT_TYPE != 'R' ");
        // Ordering by name, type and column position keeps all rows of one constraint together.
        sql.append("ORDER BY c.CONSTRAINT_NAME, k.CONSTRAINT_TYPE, c.POSITION ");

        result = statement.executeQuery(sql.toString());

        while (result.next()) {
          String owner = result.getString(1);
          String tableName = result.getString(2);
          String constName = result.getString(3);
          // Default to U in case of NULL.
          String constType = StringUtil.nvl(result.getString(4), "U");
          String condition = result.getString(5);
          String delRule = result.getString(8);
          String status = result.getString(9);
          String status2 = result.getString(10);
          String tbsp = result.getString(11);
          String part = result.getString(12);
          StringUtil.nvl(result.getString(13), "N");
          result.getString(14);
          boolean realCons = true;

          // realCons ends true only when column 15, tc.COLUMN_NAME, is null or empty and the type
          // is not C. Example: a primary key row with tc.COLUMN_NAME "ID" gives false.
          if (StringUtil.nvl(result.getString(15), "").length() <= 0 && !constType.equals("C")) {
            realCons = true;
          } else {
            realCons = false;
          }

          // Only the first row of each owner.table.name creates an object and later rows are
          // skipped. Columns are not collected here, and realConstraint reflects the first row.
          newConstraint = constraintMap.get(owner + "." + tableName + "." + constName);
          if (newConstraint == null && constName != null && constName.length() > 0) {
            // Only P, C and U build objects; other types leave newConstraint null and the row is
            // dropped. A check's condition is wrapped in parentheses: search_condition x > 0
            // becomes (x > 0).
            if (constType.equals("P")) {
              newConstraint = new ColumnRef(constName, ColumnRef.PRIMARY_KEY, "");
            } else if (constType.equals("C")) {
              newConstraint = new ColumnRef(constName, ColumnRef.CHECK, "(" + condition + ")");
            } else if (constType.equals("U")) {
              newConstraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
            }

            // delete rule and status
            if (newConstraint != null) {
              newConstraint.deleteRule = delRule;
              newConstraint.status = status;
              newConstraint.indexStatus = status2;
              newConstraint.tablespace = tbsp;
              newConstraint.partitioned = part;
              newConstraint.schemaName = owner;
              newConstraint.tableName = tableName;
              newConstraint.realConstraint = realCons;
              // tableTypeFlag is true only when the table's tableType is 1.
              newConstraint.tableTypeFlag = table.tableType == 1 ? true : false;
              constraintMap.put(owner + "." + tableName + "." + constName, newConstraint);
            }
          }
        }
      } catch (Exception sqle) {
        log.exception(sqle);
      } finally {
        JdbcUtils.close(result);
        JdbcUtils.close(statement);
      }

      // get foreign keys
      if (singleEntry) {
        try {
          dialectInfo.useDatabase(connection, table._database);

          statement = connection.createStatement();
          sql.setLength(0);
          sql.append("SELECT c.owner, c.table_name, c.constraint_name, k.constraint_type, k.search_condition, k.R_OWNER, ");
          sql.append("rk.TABLE_NAME, k.DELETE_RULE, k.STATUS, i.status, i.tablespace_name, i.partitioned, tc.NULLABLE, ");
          sql.append("c.column_name, tc.COLUMN_NAME ");
          sql.append("FROM " + statement3 + "_constraints k ");
          // rk is the referenced primary or unique constraint, matched on R_OWNER and
          // R_CONSTRAINT_NAME. Its TABLE_NAME becomes column 7, the referenced table.
          sql.append("LEFT JOIN (select * from " + statement3 + "_constraints where CONSTRAINT_TYPE IN ('P','U')) rk ON k.R_OWNER = rk.OWNER AND k.R_CONSTRAINT_NAME = rk.CONSTRAINT_NAME ");
          if (StringUtil.isNotBlank(table._name)) {
            sql.append("LEFT JOIN (select * from " + statement3 + "_indexes where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') i ON k.constraint_name = i.index_name ");
            sql.append("LEFT JOIN (select * from " + statement3 + "_cons_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') c ON k.constraint_name = c.constraint_name ");
            sql.append("LEFT JOIN (select * from " + statement3 + "_tab_columns where table_name = '" + SqlUtils.escapeQuotes(table._name) + "' AND owner = '" + SqlUtils.escapeQuotes(table._schema) + "') tc ON c.COLUMN_NAME = tc.COLUMN_NAME ");
          } else {
            sql.append("LEFT JOIN " + statement3 + "_indexes i ON k.constraint_name = i.index_name AND k.owner = i.OWNER ");
            sql.append("LEFT JOIN " + statement3 + "_cons_columns c ON k.constraint_name = c.constraint_name AND k.table_name = c.table_name AND k.owner = c.owner ");
            sql.append("LEFT JOIN " + statement3 + "_tab_columns tc ON c.OWNER = tc.OWNER AND c.TABLE_NAME = tc.TABLE_NAME AND c.COLUMN_NAME = tc.COLUMN_NAME ");
          }
          sql.append("WHERE k.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
          if (StringUtil.isNotBlank(table._name)) {
            sql.append("AND k.table_name = '" + SqlUtils.escapeQuotes(table._name) + "' ");
          }
          sql.append("AND k.CONSTRAINT_TYPE = 'R' ");
          sql.append("ORDER BY c.CONSTRAINT_NAME, k.CONSTRAINT_TYPE, c.POSITION ");

          result = statement.executeQuery(sql.toString());

          while (result.next()) {
            String owner = result.getString(1);
            String tableName = result.getString(2);
            String constName = result.getString(3);
            // Default to U in case of NULL.
            String constType = StringUtil.nvl(result.getString(4), "U");
            result.getString(5);
            String rOwner = result.getString(6);
            // A SQL NULL in R_OWNER is stored as null.
            if (result.wasNull()) {
              rOwner = null;
            }
            String rTable = result.getString(7);
            String delRule = result.getString(8);
            String status = result.getString(9);
            String status2 = result.getString(10);
            String tbsp = result.getString(11);
            String part = result.getString(12);
            StringUtil.nvl(result.getString(13), "N");
            result.getString(14);
            boolean realCons = true;

            if (StringUtil.nvl(result.getString(15), "").length() <= 0 && !constType.equals("C")) {
              realCons = true;
            } else {
              realCons = false;
            }

            newConstraint = constraintMap.get(owner + "." + tableName + "." + constName);
            if (newConstraint == null && constName != null && constName.length() > 0) {
              // Only type R builds an object here. The referenced table gets the loaded table's
              // database, R_OWNER as schema and rk's table name; no column lists are filled in
              // this branch.
              if (constType.equals("R")) {
                newConstraint = new ColumnRef(constName, ColumnRef.FOREIGN_KEY, "");
                newConstraint.referencedTable = new TableInfo(table._database, rOwner, rTable);
              }

              // delete rule and status
              if (newConstraint != null) {
                newConstraint.deleteRule = delRule;
                newConstraint.status = status;
                newConstraint.indexStatus = status2;
                newConstraint.tablespace = tbsp;
                newConstraint.partitioned = part;
                newConstraint.schemaName = owner;
                newConstraint.tableName = tableName;
                newConstraint.realConstraint = realCons;
                newConstraint.tableTypeFlag = table.tableType == 1 ? true : false;
                constraintMap.put(owner + "." + tableName + "." + constName, newConstraint);
              }
            }
          }
        } catch (Exception sqle) {
          log.exception(sqle);
        } finally {
          JdbcUtils.close(result);
          JdbcUtils.close(statement);
        }
      }

      // setup constraints object
      for (ColumnRef constraint : constraintMap.values()) {
        table.constraints.add(constraint);
      }

    } else if (dialectInfo.isSybaseASE()) {
      // For Sybase ASE, one UNION query joins the foreign-key, check, index, default and rule
      // parts built above, all with the same 115 columns, and the loop reads them mostly by
      // position. Rows are merged under schema.table.name.type, so a check and a default sharing a
      // name stay separate objects.
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        // constraint loaders
        StringBuilder constStmt = new StringBuilder();
        // The queries are joined with UNION (default and rule only when not empty), so each must
        // return the same number and order of columns. The final ORDER BY names const_name and
        // colid, so every query must expose those names.
        constStmt.append(foreignKeyQuery(dialectInfo, null, table, -1)).append(lineEnd).append("UNION").append(lineEnd);
        constStmt.append(checkConstraintQuery(dialectInfo, table)).append(lineEnd).append("UNION").append(lineEnd);
        constStmt.append(indexConstraintQuery(dialectInfo, table));
        String defaultQuery = defaultConstraintQuery(dialectInfo, table);
        if (StringUtil.isNotBlank(defaultQuery)) {
          constStmt.append(lineEnd).append("UNION").append(lineEnd).append(defaultQuery);
        }
        String ruleQuery = ruleConstraintQuery(dialectInfo, table);
        if (StringUtil.isNotBlank(ruleQuery)) {
          constStmt.append(lineEnd).append("UNION").append(lineEnd).append(ruleQuery);
        }
        constStmt.append(lineEnd).append("ORDER BY const_name, colid");

        // read it
        try {
          // If the combined query fails, resultSet stays null. Nothing is loaded for Sybase ASE
          // and the error is logged. Only failures while reading rows reach the outer catch.
          resultSet = stmt.executeQuery(constStmt.toString());
        } catch (Exception e1) {
          log.exception(e1);
          resultSet = null;
        }
        constraint = null;
        if (resultSet != null) {
          while (resultSet.next()) {
            // get values
            String schemaName = resultSet.getString(1);
            String tableName = resultSet.getString(2);
            String colName = resultSet.getString(3);
            // Column 114 is constraint_schema: the owner of a default or rule, and blank in the
            // other parts. For D and R it is passed as the first constructor argument.
            String constCol = resultSet.getString(114);
            String constName = resultSet.getString(4);
            String constType = resultSet.getString(5);
            // Read by label; in a UNION the labels come from the first part, the foreign-key
            // query, which defines segname, indid, fill_factor, maxrowsperpage and res_page_gap.
            String segName = resultSet.getString("segname");
            int indid = resultSet.getInt("indid");
            int fillfac = resultSet.getInt("fill_factor");
            int maxrow = resultSet.getInt("maxrowsperpage");
            int reserve = resultSet.getInt("res_page_gap");

            // constraint type
            if (constType.equals("2048")) {
              constType = "PK";
            }
            if (!constType.equals("PK") && !constType.equals("FK") && !constType.equals("C") && !constType.equals("D") && !constType.equals("R"))
              constType = "U";
            // Column 37 is the check's text chunk, m.text; it is blank in the other parts.
            String comment = resultSet.getString(37);

            constraint = constraintMap.get(schemaName + "." + tableName + "." + constName + "." + constType);
            // first result column of the foreign key column names
            int fkColumnBase = 43;
            // Columns 75 and 76 are status and status2 of the same row. For checks, defaults and
            // rules both are the constant 1, and for foreign keys status2 is 1.
            int auxstatus = resultSet.getInt(fkColumnBase + 32);
            int ctype = resultSet.getInt(fkColumnBase + 33);
            // A new key creates the object. A repeated key, such as another syscomments chunk of
            // the same check, only appends text in the else branch.
            if (constraint == null) {
              if (constType.equalsIgnoreCase("PK")) {
                constraint = new ColumnRef(constName, ColumnRef.PRIMARY_KEY, "");
                constraint.segmentName = segName;
              } else if (constType.equalsIgnoreCase("FK")) {
                constraint = new ColumnRef(constName, ColumnRef.FOREIGN_KEY, "");
                constraint.foreignKeyColumns = new ArrayList<String>();
                String refColName = "";
                String colName2 = "";
                // Reads fokey1 to fokey16, columns 43 to 58. Each non-null name is stored both as
                // a foreign-key column and as an IndexColumn of the constraint.
                for (int i = 0; i < 16; i++) {
                  colName2 = resultSet.getString(i + fkColumnBase);
                  if (resultSet.wasNull()) {
                    colName2 = null;
                  }
                  if (colName2 != null) {
                    constraint.foreignKeyColumns.add(colName2);
                    constraint.addColumn(new IndexColumn(schemaName, tableName, colName2));
                  }
                }
                // hasAuxStatus is true when sr.status is above zero.
                constraint.hasAuxStatus = auxstatus > 0 ? true : false;
                // When column 38, pmrydbname, is null or blank, the referenced table comes from
                // columns 41 and 42 and the referenced columns from refkey1–16, columns 59–74.
                // Otherwise referencedTable and referencedColumns stay unset.
                refColName = resultSet.getString(38);
                if (refColName == null || refColName.equals("")) {
                  // setup foreign key reference table
                  String refTableSchema = resultSet.getString(41);
                  String refTableName = resultSet.getString(42);
                  constraint.referencedTable = new TableInfo(table._database, refTableSchema, refTableName);
                  // setup foreign key reference columns
                  constraint.referencedColumns = new ArrayList<String>();
                  for (int j = 0; j < 16; j++) {
                    colName2 = resultSet.getString(j + 16 + fkColumnBase);
                    if (resultSet.wasNull()) {
                      colName2 = null;
                    }
                    if (colName2 != null) {
                      constraint.referencedColumns.add(colName2);
                    }
                  }
                }
              } else if (constType.equalsIgnoreCase("C")) {
                constraint = new ColumnRef(constName, ColumnRef.CHECK, comment);
              } else if (constType.equalsIgnoreCase("U")) {
                constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
                // realConstraint is false only when bit 2 is set in both status and status2, and
                // nullable needs bit 2 in status plus realConstraint. Example: status 2 with
                // status2 2 gives real false and nullable false; status 2 with status2 0 gives
                // real true and nullable true.
                constraint.realConstraint = (((auxstatus & 0x2) != 0x2) || ((ctype & 0x2) != 0x2));
                constraint.nullable = ((auxstatus & 0x2) == 0x2 && constraint.realConstraint);
                constraint.segmentName = segName;
              } else if (constType.equalsIgnoreCase("D")) {
                // Defaults and rules use the three-argument constructor, with the owner from
                // column 114 first and the object name second.
                constraint = new ColumnRef(constCol, constName, ColumnRef.DEFAULT);
              } else if (constType.equalsIgnoreCase("R")) {
                constraint = new ColumnRef(constCol, constName, ColumnRef.RULE);
              } else {
                constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
                constraint.segmentName = segName;
              }
              // constraint attributes
              constraint.clustered = (auxstatus & 16) == 16 ? true : false;
              constraint.hasIndex = (ctype & 0x8) == 8 ? false : true;
              constraint.schemaName = schemaName;
              constraint.tableName = tableName;
              constraintMap.put(schemaName + "." + tableName + "." + constName + "." + constType, constraint);
            } else {
              // concatenate long check clause info
              constraint.checkCondition = constraint.checkCondition + comment;
            }

            // For keys backed by an index, clustered is recomputed. It is set by status bit 16, by
            // indid 1, or by an indid above 1 with status2 bit 512. Example: indid 3 with status2
            // 514 gives true, since 514 & 512 = 512.
            if (constType.equalsIgnoreCase("U") || constType.equalsIgnoreCase("PK")) {
              // index id 1 is the clustered index
              constraint.clustered = ((auxstatus & 16) == 16) || indid == 1 || (indid > 1 && (ctype & 512) == 512) ? true : false;
              // Only a positive fill factor and a non-negative row limit or gap are copied, so the
              // -1 placeholders leave those fields at their defaults.
              if (fillfac > 0)
                constraint.fillFactor = fillfac;
              if (maxrow >= 0)
                constraint.maxRowsPerPage = maxrow;
              if (reserve >= 0)
                constraint.reservePageGap = reserve;

              // add to index column list
              for (int g = 6; g <= 36; g++) {
                String colNamex = resultSet.getString(g);
                String sortType = StringUtil.nvl(resultSet.getString(g + 77), "ASC");
                if (StringUtil.isNotBlank(colNamex)) {
                  IndexColumn constCol2 = new IndexColumn(schemaName, tableName, colNamex);
                  constCol2._order = sortType.equals("ASC") ? IndexColumn.ASC : IndexColumn.DESC;
                  constraint.addColumn(constCol2);
                }
              }
            } else {
              // Other types add the row's column_name, column 3. That is a foreign key's first
              // referencing column or a default's or rule's column; for checks it is an empty
              // name.
              constraint._columns.add(new IndexColumn(schemaName, tableName, colName));
            }
          }
          // Reached only when the query ran; if it failed, the list stays empty.
          for (ColumnRef constraint2 : constraintMap.values()) {
            table.constraints.add(constraint2);
          }

        }
      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }
    } else if (dialectInfo.isSybaseAnywhere()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isSybaseIQ()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isInformix()) {
      // For Informix, a three-part UNION returns constraint name, table, owner, type and state.
      // Primary and unique keys come through their indexes, referential constraints through
      // sysreferences, and checks whose syschecks type is T. No columns are collected.
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;
      StringBuilder sql = new StringBuilder();

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        sql.append("SELECT so.constrname, st.tabname, st.owner, so.constrtype, os.state ");
        sql.append("FROM informix.sysconstraints so, informix.sysobjstate os, informix.systables st, informix.sysindexes si, informix.syscolumns sc ");
        sql.append("WHERE st.tabid = so.tabid AND so.idxname = si.idxname AND (so.constrtype = 'P' OR so.constrtype = 'U') AND sc.tabid = st.tabid ");
        sql.append("AND so.tabid = os.tabid AND os.objtype = 'C' AND os.name = so.constrname AND os.owner = so.owner ");
        // The column join repeats each constraint once per matching index column; UNION removes
        // identical rows and constraintMap drops any left.
        sql.append("AND (sc.colno = si.part1 OR sc.colno = si.part2 OR sc.colno = si.part3 OR sc.colno = si.part4 OR sc.colno = si.part5 OR sc.colno = si.part6 OR sc.colno = si.part7 OR sc.colno = si.part8 ");
        sql.append("OR sc.colno = si.part9 OR sc.colno = si.part10 OR sc.colno = si.part11 OR sc.colno = si.part12 OR sc.colno = si.part13 OR sc.colno = si.part14 OR sc.colno = si.part15 OR sc.colno = si.part16) ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND st.tabname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND st.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        sql.append("UNION ");
        sql.append("SELECT so.constrname, st.tabname, st.owner, so.constrtype, os.state ");
        sql.append("FROM informix.sysconstraints so, informix.sysreferences re, informix.sysobjstate os, informix.systables st, informix.sysindexes si, informix.syscolumns sc ");
        sql.append("WHERE st.tabid = so.tabid AND so.idxname = si.idxname AND sc.tabid = st.tabid AND so.constrid = re.constrid ");
        sql.append("AND so.tabid = os.tabid AND os.objtype = 'C' AND os.name = so.constrname AND os.owner = so.owner ");
        sql.append("AND (sc.colno = si.part1 OR sc.colno = si.part2 OR sc.colno = si.part3 OR sc.colno = si.part4 OR sc.colno = si.part5 OR sc.colno = si.part6 OR sc.colno = si.part7 OR sc.colno = si.part8 ");
        sql.append("OR sc.colno = si.part9 OR sc.colno = si.part10 OR sc.colno = si.part11 OR sc.colno = si.part12 OR sc.colno = si.part13 OR sc.colno = si.part14 OR sc.colno = si.part15 OR sc.colno = si.part16) ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND st.tabname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND st.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        sql.append("UNION ");
        sql.append("SELECT so.constrname, st.tabname, st.owner, so.constrtype, os.state ");
        sql.append("FROM informix.sysconstraints so, informix.sysobjstate os, informix.systables st, informix.syschecks sc ");
        sql.append("WHERE so.constrid = sc.constrid AND sc.type = 'T' AND st.tabid = so.tabid AND so.constrtype = 'C' ");
        sql.append("AND so.tabid = os.tabid AND os.objtype = 'C' AND os.name = so.constrname AND os.owner = so.owner ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND st.tabname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND st.owner = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        // ORDER BY 1 sorts by the first selected column, the constraint name.
        sql.append("ORDER BY 1 ");

        resultSet = stmt.executeQuery(sql.toString());
        constraint = null;
        while (resultSet.next()) {
          // get values
          String constName = resultSet.getString(1);
          String tableName = resultSet.getString(2);
          String ownerName = resultSet.getString(3);
          String constType = resultSet.getString(4);
          String constStat = resultSet.getString(5);

          // Trailing blanks are removed so padded names form the same map key and a clean
          // constraint name.
          ownerName = TextUtils.rightTrim(ownerName);
          tableName = TextUtils.rightTrim(tableName);
          constName = TextUtils.rightTrim(constName);

          constraint = constraintMap.get(ownerName + "." + tableName + "." + constName);
          if (constraint == null) {
            // constraint type
            if (constType.equalsIgnoreCase("P")) {
              constraint = new ColumnRef(constName, ColumnRef.PRIMARY_KEY, "");
            } else if (constType.equalsIgnoreCase("R")) {
              constraint = new ColumnRef(constName, ColumnRef.FOREIGN_KEY, "");
            } else if (constType.equalsIgnoreCase("C")) {
              constraint = new ColumnRef(constName, ColumnRef.CHECK, "");
            } else if (constType.equalsIgnoreCase("U")) {
              constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
            } else {
              // Unknown Informix types fall back to the UNIQUE kind.
              constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
            }
            // state
            if (constStat != null) {
              if (constStat.equalsIgnoreCase("D")) {
                constraint.status = "DISABLED";
              } else if (constStat.equalsIgnoreCase("E")) {
                constraint.status = "ENABLED";
              } else if (constStat.equalsIgnoreCase("G")) {
                constraint.status = "FILTERING WITH ERROR";
              } else if (constStat.equalsIgnoreCase("F")) {
                constraint.status = "FILTERING WITHOUT ERROR";
              }
            }
            // setup object
            constraint.schemaName = ownerName;
            constraint.tableName = tableName;
            constraintMap.put(ownerName + "." + tableName + "." + constName, constraint);
          }
        }

        // setup constraints
        for (ColumnRef constraint2 : constraintMap.values()) {
          table.constraints.add(constraint2);
        }

      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }
    } else if (dialectInfo.isProductType(2, DatabaseDialect.DBPRODUCT)) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isVoltDB()) {
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    } else if (dialectInfo.isVertica()) {
      // For Vertica, one row per constraint column comes from v_catalog.constraint_columns, with
      // the predicate from table_constraints for checks. Rows are grouped by schema.table.name and
      // ordered by constraint name.
      ColumnRef constraint = null;
      ResultSet resultSet = null;
      Statement stmt = null;
      try {
        stmt = connection.createStatement();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT cc.table_schema, cc.table_name, cc.column_name, cc.constraint_name, cc.constraint_type, cc.reference_table_schema, ");
        sql.append("cc.reference_table_name, cc.reference_column_name,tc.predicate");
        sql.append(" FROM v_catalog.constraint_columns as cc left join v_catalog.table_constraints as tc on(cc.constraint_id=tc.constraint_id)  ");
        // The schema filter is added below only when a schema is given.
        sql.append("WHERE cc.constraint_type in ('c','f','u','p') ");
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND cc.table_schema = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND cc.table_name = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        sql.append("ORDER BY cc.constraint_name ");

        resultSet = stmt.executeQuery(sql.toString());

        while (resultSet.next()) {
          String tsname = resultSet.getString(1); // table schema
          String ttname = resultSet.getString(2); // table name
          String cname = resultSet.getString(3); // column name
          String serialnum = resultSet.getString(4); // constraint_name
          // The type is upper-cased, and null becomes "", so the comparisons below test P, U, F
          // and C.
          String sy_Constraint_Type = StringUtil.nvl(resultSet.getString(5), "").toUpperCase(); // constraint_type
          String rtsname = resultSet.getString(6); // reference_table_schema
          String rtname = resultSet.getString(7); // reference_table_name
          String rcname = resultSet.getString(8); // reference_column_name
          String predicate = resultSet.getString(9);
          // search for the constraint
          constraint = constraintMap.get(tsname + "." + ttname + "." + serialnum);
          if (constraint == null) {
            if (sy_Constraint_Type.equals("P")) {
              constraint = new ColumnRef(serialnum, ColumnRef.PRIMARY_KEY, "");
            } else if (sy_Constraint_Type.equals("U")) {
              constraint = new ColumnRef(serialnum, ColumnRef.UNIQUE, "");
            } else if (sy_Constraint_Type.equals("F")) {
              constraint = new ColumnRef(serialnum, ColumnRef.FOREIGN_KEY, "");
            } else if (sy_Constraint_Type.equals("C")) {
              constraint = new ColumnRef(serialnum, ColumnRef.CHECK, predicate);
            }
            constraint.schemaName = tsname;
            constraint.tableName = ttname;
            // setup object
            constraintMap.put(tsname + "." + ttname + "." + serialnum, constraint);
          }
          // Foreign-key rows add column pairs: the local column to foreignKeyColumns and its
          // reference to referencedColumns at the same index. The referenced table comes from the
          // first row, with an empty database name. Example: rows a→x then b→y give [a, b] and [x,
          // y].
          if (sy_Constraint_Type.equals("F")) {
            if (constraint.foreignKeyColumns == null) {
              constraint.foreignKeyColumns = new ArrayList<String>();
            }
            if (constraint.referencedColumns == null) {
              constraint.referencedColumns = new ArrayList<String>();
            }
            if (constraint.referencedTable == null) {
              constraint.referencedTable = new TableInfo("", rtsname, rtname);
            }
            constraint.referencedColumns.add(rcname);
            constraint.foreignKeyColumns.add(cname);
          } else {
            // Primary key, unique and check rows add their column to _columns instead.
            constraint._columns.add(new IndexColumn(tsname, ttname, cname));
          }
        }
        //setup return object
        for (ColumnRef constraint2 : constraintMap.values()) {
          table.constraints.add(constraint2);
        }

      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }
    } else if (dialectInfo.usesPgConstraintCatalog()) {

      // read from pg_constraint
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;
      StringBuilder sql = new StringBuilder();

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        // Reads pg_constraint joined to the table and its namespace, one row per constraint.
        // contype is upper-cased in SQL, so the comparisons below use capital letters. Only
        // foreign keys get the deferral, match and action fields.
        sql.append("SELECT ns.nspname, cl.relname, co.conname, UPPER(co.contype), co.consrc, ");
        sql.append("co.condeferrable, co.condeferred, co.confmatchtype, co.confdeltype, co.confupdtype ");
        sql.append("FROM pg_constraint co, pg_class cl, pg_namespace ns ");
        sql.append("WHERE co.conrelid = cl.oid AND cl.relnamespace = ns.oid ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND cl.relname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND ns.nspname = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        if ((resultSet = stmt.executeQuery(sql.toString())) != null) {
          while (resultSet.next()) {
            // get values
            String schemaName = resultSet.getString(1);
            String tableName = resultSet.getString(2);
            String constName = resultSet.getString(3);
            String constType = resultSet.getString(4);
            String condefini = resultSet.getString(5);
            String conderfob = resultSet.getString(6);
            String cond2dofb = resultSet.getString(7);
            String condematb = resultSet.getString(8);
            String condeltyp = resultSet.getString(9);
            String conupdlty = resultSet.getString(10);

            // search the constraint
            constraint = constraintMap.get(schemaName + "." + tableName + "." + constName);
            if (constraint == null) {
              if (constType.equals("P")) {
                constraint = new ColumnRef(constName, ColumnRef.PRIMARY_KEY, "");
              } else if (constType.equals("F")) {
                constraint = new ColumnRef(constName, ColumnRef.FOREIGN_KEY, "");
                // Boolean catalog values arrive as the text t or f; anything else leaves
                // deferrable and initiallyDeferred at their defaults.
                if (conderfob != null) {
                  String tmpobj = conderfob.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.deferrable = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.deferrable = false;
                  }
                }
                if (cond2dofb != null) {
                  String tmpobj = cond2dofb.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.initiallyDeferred = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.initiallyDeferred = false;
                  }
                }
                // Action letters map to a→0, c→1, r→2, n→3 and d→4, the same numbers ruleCode
                // gives for JDBC rules.
                if (condeltyp != null) {
                  String tmpobj = condeltyp.trim();
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.deleteAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.deleteAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.deleteAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.deleteAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.deleteAction = 4;
                  }
                }
                if (conupdlty != null) {
                  String tmpobj = conupdlty.trim();
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.updateAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.updateAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.updateAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.updateAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.updateAction = 4;
                  }
                }
                // Match type u gives SIMPLE and f gives FULL; other letters leave matchType unset.
                if (condematb != null) {
                  String tmpobj = condematb.trim();
                  if (tmpobj.equalsIgnoreCase("u")) {
                    constraint.matchType = "SIMPLE";
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.matchType = "FULL";
                  }
                }
              } else if (constType.equals("C")) {
                constraint = new ColumnRef(constName, ColumnRef.CHECK, condefini);
              } else if (constType.equals("U")) {
                constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
              } else {
                // Any other contype is stored as the UNIQUE kind.
                constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
              }
              // setup object
              constraint.schemaName = schemaName;
              constraint.tableName = tableName;
              constraintMap.put(schemaName + "." + tableName + "." + constName, constraint);
            }
          }
        }
      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }

      // setup constraints
      for (ColumnRef constraint2 : constraintMap.values()) {
        table.constraints.add(constraint2);
      }

    } else if (dialectInfo.isProductVersion(4, DatabaseDialect.PRODUCT_GROUP)) {

      // read from pg_constraint
      ColumnRef constraint = null;
      Statement stmt = null;
      ResultSet resultSet = null;
      StringBuilder sql = new StringBuilder();

      try {
        dialectInfo.useDatabase(connection, table._database);
        stmt = connection.createStatement();

        // Same reading as the branch above, for another product group, with two differences: rows
        // whose upper-cased contype is T are excluded, and match type s as well as u counts as
        // SIMPLE.
        sql.append("SELECT ns.nspname, cl.relname, co.conname, UPPER(co.contype), co.consrc, ");
        sql.append("co.condeferrable, co.condeferred, co.confmatchtype, co.confdeltype, co.confupdtype ");
        sql.append("FROM pg_constraint co, pg_class cl, pg_namespace ns ");
        sql.append("WHERE co.conrelid = cl.oid AND cl.relnamespace = ns.oid AND UPPER(co.contype) != 'T' ");
        if (table._name != null && table._name.length() > 0) {
          sql.append("AND cl.relname = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
        if (table._schema != null && table._schema.length() > 0) {
          sql.append("AND ns.nspname = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
        }

        if ((resultSet = stmt.executeQuery(sql.toString())) != null) {
          while (resultSet.next()) {
            // get values
            String schemaName = resultSet.getString(1);
            String tableName = resultSet.getString(2);
            String constName = resultSet.getString(3);
            String constType = resultSet.getString(4);
            String condefini = resultSet.getString(5);
            String conderfob = resultSet.getString(6);
            String cond2dofb = resultSet.getString(7);
            String condematb = resultSet.getString(8);
            String condeltyp = resultSet.getString(9);
            String conupdlty = resultSet.getString(10);

            // search the constraint
            constraint = constraintMap.get(schemaName + "." + tableName + "." + constName);
            if (constraint == null) {
              if (constType.equals("P")) {
                constraint = new ColumnRef(constName, ColumnRef.PRIMARY_KEY, "");
              } else if (constType.equals("F")) {
                constraint = new ColumnRef(constName, ColumnRef.FOREIGN_KEY, "");
                if (conderfob != null) {
                  String tmpobj = conderfob.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.deferrable = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.deferrable = false;
                  }
                }
                if (cond2dofb != null) {
                  String tmpobj = cond2dofb.trim();
                  if (tmpobj.equalsIgnoreCase("t")) {
                    constraint.initiallyDeferred = true;
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.initiallyDeferred = false;
                  }
                }
                if (condeltyp != null) {
                  String tmpobj = condeltyp.trim();
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.deleteAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.deleteAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.deleteAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.deleteAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.deleteAction = 4;
                  }
                }
                if (conupdlty != null) {
                  String tmpobj = conupdlty.trim();
                  if (tmpobj.equalsIgnoreCase("a")) {
                    constraint.updateAction = 0;
                  } else if (tmpobj.equalsIgnoreCase("r")) {
                    constraint.updateAction = 2;
                  } else if (tmpobj.equalsIgnoreCase("c")) {
                    constraint.updateAction = 1;
                  } else if (tmpobj.equalsIgnoreCase("n")) {
                    constraint.updateAction = 3;
                  } else if (tmpobj.equalsIgnoreCase("d")) {
                    constraint.updateAction = 4;
                  }
                }
                if (condematb != null) {
                  String tmpobj = condematb.trim();
                  if (tmpobj.equalsIgnoreCase("u") || tmpobj.equalsIgnoreCase("s")) {
                    constraint.matchType = "SIMPLE";
                  } else if (tmpobj.equalsIgnoreCase("f")) {
                    constraint.matchType = "FULL";
                  }
                }
              } else if (constType.equals("C")) {
                constraint = new ColumnRef(constName, ColumnRef.CHECK, condefini);
              } else if (constType.equals("U")) {
                constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
              } else {
                constraint = new ColumnRef(constName, ColumnRef.UNIQUE, "");
              }
              // setup object
              constraint.schemaName = schemaName;
              constraint.tableName = tableName;
              constraintMap.put(schemaName + "." + tableName + "." + constName, constraint);
            }
          }
        }
      } catch (Exception exp) {
        log.exception(exp);
      } finally {
        JdbcUtils.close(resultSet);
        JdbcUtils.close(stmt);
      }

      // setup constraints
      for (ColumnRef constraint2 : constraintMap.values()) {
        table.constraints.add(constraint2);
      }

    } else if (dialectInfo.isGreenplum()) {

      // GreenplumLoader fills the constraints, and the same table is returned at the end of the
      // chain.
      GreenplumLoader.loadConstraints(dialectInfo, connection, table, useDba);

    } else if (dialectInfo.isParAccel()) {
      // nothing is loaded for ParAccel
    } else if (dialectInfo.isNetezza()) {
      // Netezza loads keys through the metadata path only outside limited mode; in limited mode
      // loadIndices is false.
      return openWithTwoFlags(dialectInfo, connection, table, useDba, !dialectInfo.isLimitedMode());
    } else if (dialectInfo.isNCluster()) {
      Statement statement = null;
      ResultSet result = null;
      ColumnRef newConstraint = null;
      StringBuilder nsql = new StringBuilder();
      // For nCluster, reads constraint name and type with schema and table from
      // nc_user_constraints, outer joined to its table and schema. The WHERE clause appears only
      // when a schema or table is given, with AND only when both are.
      nsql.append("SELECT ns.schemaname, nt.tablename, nc.conname, nc.contype ");
      nsql.append("FROM nc_user_constraints nc LEFT JOIN nc_user_tables nt ON nc.tableid = nt.tableid ");
      nsql.append("LEFT JOIN nc_user_schemas ns ON nt.schemaid = ns.schemaid ");
      if (((table._schema != null && table._schema.length() > 0))
        || ((table._name != null && table._name.length() > 0))) {
        boolean bindSchema = false;
        nsql.append("WHERE ");
        // Use schemaname
        if (table._schema != null && table._schema.length() > 0) {
          nsql.append("ns.schemaname = '" + SqlUtils.escapeQuotes(table._schema) + "' ");
          bindSchema = true;
        }
        // Use tablename
        if (table._name != null && table._name.length() > 0) {
          if (bindSchema) {
            nsql.append("AND ");
          }
          nsql.append("nt.tablename = '" + SqlUtils.escapeQuotes(table._name) + "' ");
        }
      }
      nsql.append("ORDER BY nc.conname");

      try {
        dialectInfo.useDatabase(connection, table._database);
        statement = connection.createStatement();
        result = statement.executeQuery(nsql.toString());

        while (result.next()) {
          // Owner, table and type are normalized before use; the constraint name is kept as
          // returned.
          String owner = StringUtil.normalize(result.getString(1));
          String tableName = StringUtil.normalize(result.getString(2));
          String constName = result.getString(3);
          String constType = StringUtil.normalize(result.getString(4));
          int conType = -1;

          // Only p and c are kept, as kinds 0 and 3; any other type is logged with a warning and
          // skipped.
          if (constType.equalsIgnoreCase("p")) {
            conType = 0;
          } else if (constType.equalsIgnoreCase("c")) {
            conType = 3;
          } else {
            log.warn("NCluster: unknown constraint type [" + constType + "] retrieved from database, ignored!");
            continue;
          }

          newConstraint = constraintMap.get(owner + "." + tableName + "." + constName);
          if (newConstraint == null) {
            // setup constraint type
            newConstraint = new ColumnRef(constName, conType, "");
            newConstraint.schemaName = owner;
            newConstraint.tableName = tableName;
            constraintMap.put(owner + "." + tableName + "." + constName, newConstraint);
          }
        }
      } catch (Exception sqle) {
        log.exception(sqle);
      } finally {
        JdbcUtils.close(result);
        JdbcUtils.close(statement);
      }

      // set value to table object
      for (ColumnRef cons : constraintMap.values()) {
        table.constraints.add(cons);
      }
    } else if (dialectInfo.isGeneric()) {
      // nothing is loaded for generic connections
    } else if (dialectInfo.supportsJdbcMetadata()) {
      // Any other dialect that reports JDBC metadata support uses the metadata loader; a dialect
      // matching no test returns the cleared list.
      return openWithDbaFlag(dialectInfo, connection, table, useDba);
    }
    return table;
  }





	/**
	 * Loads primary keys, unique keys and check constraints for one table from the sys.* catalog
	 * views and the older compatibility tables, replacing table.constraints. The first union part
	 * gives one row per index key column, the second one row per check with its definition. Rows
	 * are ordered by schema, table, constraint name and key position, and grouped by
	 * schema.table.name.
	 */
	public static TableInfo readIndexes( DatabaseDialect pVendor, Connection aConnection, TableInfo pTableDef, boolean pFullLoad )
	{
		HashMap<String, ColumnRef>    lConstraints   = new HashMap<>();
		Statement     lStatement     = null;
		ResultSet     lResultSet     = null;
		String        lSql           = null;
		String        lConstraintName   = null;
		String        lSchemaName       = null;
		String        lTableName        = null;
		String        lColumnName       = null;
		String        lType             = null;
		String        lDefinition       = null;
		ColumnRef lIndex            = null;
		IndexColumn   lTableColumn      = null;
		int           lIsDescending     = 0;
		boolean       lIsClustered      = false;
		boolean       lIsIgnoreDupKeys  = false;

		ScriptUtils.getTab();

		// Cleared before the version test, so a dialect below REQUIRED_VERSION gets an empty list
		// back.
		pTableDef.constraints.clear();

		if( !pVendor.checkVersion( 4, DatabaseDialect.REQUIRED_VERSION ) )
			return pTableDef;

		try
		{
			pVendor.useDatabase( aConnection, pTableDef._database );


			StringBuilder lBuffer = new StringBuilder();

			// Both union parts must keep the same ten columns in the same order, since they are
			// read below by position. The labels use the 'label' = expression form, and ORDER BY
			// refers to them.
			lBuffer.append( "SELECT 'ConstraintName' = i.name, 'SchemaName' = schema_name(o.schema_id), 'TableName' = o.name, 'type' = it.xtype, 'columnName' = c.name, ");
			lBuffer.append( "'position' = k.keyno, 'definition' = null, 'clustered' = i.indid, 'Desending' = ic.is_descending_key, 'ignore_dup_key' = si.ignore_dup_key ");
			lBuffer.append( "FROM sys.objects o ");
			lBuffer.append( "LEFT JOIN sysindexes i on o.object_id = i.id ");
			lBuffer.append( "LEFT JOIN sysobjects it on it.parent_obj = o.object_id and it.name = i.name ");
			lBuffer.append( "LEFT JOIN syscolumns c ON c.id = o.object_id ");
			lBuffer.append( "LEFT JOIN sysindexkeys k on k.indid = i.indid and c.colid = k.colid and k.id = o.object_id ");
			lBuffer.append( "LEFT JOIN sys.index_columns ic ON i.id = ic.object_id AND i.indid = ic.index_id AND c.colid = ic.column_id " );
			lBuffer.append( "LEFT JOIN sys.indexes si on si.object_id =o.object_id and it.name = si.name " );
			// k.keyno IS NOT NULL keeps only columns that are part of an index key, dropping the
			// join rows for every other column.
			lBuffer.append( "WHERE k.keyno IS NOT NULL " );
			// Schema and table are both required here; they are escaped with SqlText.escapeQuotes
			// and compared as given.
			lBuffer.append( "AND schema_name(o.schema_id) = '" ).append( SqlText.escapeQuotes( pTableDef._schema ) ).append( "' " );
			lBuffer.append( "AND o.name = '" ).append( SqlText.escapeQuotes( pTableDef._name ) ).append( "' " );
			lBuffer.append( " UNION " );
			lBuffer.append( "SELECT 'ConstraintName' = c.name, 'SchemaName' = schema_name(o.schema_id), 'TableName' = o.name, 'type' = 'C', " );
			lBuffer.append( "'columnName' = null, 'position' = 1, 'definition' = c.definition, 'clustered' = -1, 'Desending' = 0, 'ignore_dup_key' = 0 ");
			lBuffer.append( "FROM  sys.objects o " );
			lBuffer.append( "RIGHT JOIN sys.check_constraints c ON o.object_id = c.parent_object_id " );
			lBuffer.append( "WHERE schema_name(o.schema_id) = '" ).append( SqlText.escapeQuotes( pTableDef._schema ) ).append( "' " );
			lBuffer.append( "AND o.name = '" ).append( SqlText.escapeQuotes( pTableDef._name) ).append( "' " );
			lBuffer.append( "ORDER BY SchemaName, TableName, ConstraintName, position " );

			// Create statement
			lStatement = aConnection.createStatement();
			lSql = lBuffer.toString();
			lResultSet = lStatement.executeQuery( lSql );

			// Read results
			while( lResultSet.next() )
			{
				lConstraintName = lResultSet.getString( 1 );
				lSchemaName     = lResultSet.getString( 2 );
				lTableName      = lResultSet.getString( 3 );
				lType           = lResultSet.getString( 4 );
				lColumnName     = lResultSet.getString( 5 );
				lResultSet.getInt( 6 );
				lDefinition     = lResultSet.getString( 7 );
				// clustered is true only for index id 1; checks carry -1 and are never clustered.
				lIsClustered    = lResultSet.getInt( 8 ) == 1;
				lIsDescending   = lResultSet.getInt( 9 );
				lIsIgnoreDupKeys = lResultSet.getBoolean( 10 );

				// Rows with no xtype from the sysobjects outer join are skipped.
				if( lType == null )
					continue;

				lIndex = lConstraints.get( lSchemaName + "." + lTableName + "." + lConstraintName );

				if( lIndex == null )
				{
					// PK, C and UQ are the recognised types; ignoreDupKey is copied only for
					// unique keys.
					if( lType.equals( "PK" ) )
						lIndex = new ColumnRef( lConstraintName, ColumnRef.PRIMARY_KEY, "" );
					else if( lType.equals( "C" ) )
						lIndex = new ColumnRef( lConstraintName, ColumnRef.CHECK, lDefinition );
					else if( lType.equals( "UQ" ) )
					{
						lIndex = new ColumnRef( lConstraintName, ColumnRef.UNIQUE, "" );
						lIndex.ignoreDupKey = lIsIgnoreDupKeys;
					}

					lIndex.clustered = lIsClustered;
					lIndex.schemaName = lSchemaName;
					lIndex.tableName = lTableName;

					lConstraints.put( lSchemaName + "." + lTableName + "." + lConstraintName, lIndex );
				}

				// Checks carry no columns. Each key row adds its column in position order,
				// descending when is_descending_key is non-zero.
				if( !lType.equals( "C" ) )
				{
					lTableColumn = new IndexColumn( lSchemaName, lTableName, lColumnName );
					lTableColumn._order = lIsDescending == 0 ? IndexColumn.ASC : IndexColumn.DESC;
					lIndex._columns.add( lTableColumn );
				}
			}

			// Added from the HashMap, so the list order does not follow the ORDER BY.
			for( ColumnRef _lIndex : lConstraints.values() )
				pTableDef.constraints.add( _lIndex );
		}
		catch( Exception ex )
		{
			log.logError( ex );
		}
		finally
		{
			JdbcUtils.close( lResultSet );
			JdbcUtils.close( lStatement );
		}

		return pTableDef;
	}


	/**
	 * Adds a primary key for a Sybase ASE table from syskeys rows of type 1, named dbtool_pkey_
	 * plus the table name, e.g. dbtool_pkey_orders. Every other dialect returns the table
	 * unchanged. It does not clear table.constraints; it only appends.
	 */
	public static TableInfo readSybasePrimaryKey( DatabaseDialect pVendor, Connection aConnection, TableInfo pTableDef, boolean pFullLoad )
	{
		Statement lStatement     = null;
		ResultSet lResultSet     = null;
		ColumnRef lIndex         = null;
		StringBuilder lBuffer = new StringBuilder();

		// The listed dialects go straight to the return. Among the rest only Sybase ASE runs a
		// query, and the remaining branches do nothing.
		if( !pVendor.isAzure() && !pVendor.isDB2() && !pVendor.isDB2iSeries() && !pVendor.isDB2zOS() && !pVendor.isMssql() && !pVendor.isOracle() )
		{
			if( pVendor.isSybaseASE() )
			{
				try
				{
					String lSchemaName = pTableDef._schema;
					String lTableName  = pTableDef._name;
					String lConstraintName = "dbtool_pkey_" + lTableName;

					pVendor.useDatabase( aConnection, pTableDef._database );

					lBuffer.append( "SELECT c.name " );
					lBuffer.append( "FROM sysobjects o LEFT JOIN syskeys k ON o.id = k.id " );
					// Columns are matched against the eight slots key1 to key8 only.
					lBuffer.append( "LEFT JOIN dbo.syscolumns c ON k.id = c.id AND (k.key1 = c.colid OR k.key2 = c.colid OR k.key3 = c.colid " );
					lBuffer.append( "OR k.key4 = c.colid OR k.key5 = c.colid OR k.key6 = c.colid OR k.key7 = c.colid OR k.key8 = c.colid) " );
					lBuffer.append( "WHERE k.type = 1 AND o.name = '" ).append( SqlText.escapeQuotes( lTableName ) ).append( "' " );
					lBuffer.append( "AND USER_name(o.uid) = '" ).append( SqlText.escapeQuotes( lSchemaName ) ).append( "' " );
					lBuffer.append( "ORDER BY k.key1, k.key2, k.key3, k.key4, k.key5, k.key6, k.key7, k.key8" );

					lStatement = aConnection.createStatement();

				    lResultSet = lStatement.executeQuery( lBuffer.toString() );

					if( lResultSet != null )
					{
						while( lResultSet.next() )
						{
							String lColumnName = lResultSet.getString( 1 );

							// The first row creates the constraint and every row adds one column.
							// Schema and table are set again on each row to the same values.
							if( lIndex == null )
							{
								lIndex = new ColumnRef( lConstraintName, ColumnRef.PRIMARY_KEY, "" );
								lIndex.addColumn( new IndexColumn( lSchemaName, lTableName, lColumnName ) );
							}
							else
								lIndex.addColumn( new IndexColumn( lSchemaName, lTableName, lColumnName ) );

							lIndex.schemaName = lSchemaName;
							lIndex.tableName = lTableName;
						}

						// Nothing is added when no row came back.
						if( lIndex != null )
							pTableDef.constraints.add( lIndex );
					}
				}
				catch( Exception ex )
				{
					log.logError( ex );

					// With pFullLoad, any failure is also rethrown after logging.
					if(pFullLoad)
						throw new RuntimeException(ex);
				}
				finally
				{
					JdbcUtils.close( lResultSet );
					JdbcUtils.close( lStatement );
				}
			}
			else if( pVendor.isSybaseAnywhere() || pVendor.isSybaseIQ() )
			{
				// Not supported
			}
			else if( pVendor.isInformix() )
			{
				// Not supported
			}
			else if( pVendor.isMySQL() )
			{
				// Not supported
			}
			else if( pVendor.isVoltDB() )
			{
				// Not supported
			}
			else if( pVendor.isVertica() )
			{
				// Not supported
			}
			else if( pVendor.isOpenEdge() )
			{
				// Not supported
			}
			else if( pVendor.isPostgreSQL() )
			{
				// Not supported
			}
			else if( pVendor.isGreenplum() )
			{
				// Not supported
			}
			else if( pVendor.isParAccel() )
			{
				// Not supported
			}
			else if( pVendor.isNetezza() )
			{
				// Not supported
			}
			else if( pVendor.isNCluster() )
			{
				// Not supported
			}
			else if( pVendor.isGeneric() )
			{
				// Not supported
			}
			else if( pVendor.isApacheDerby() )
			{
				// Not supported
			}
			else if( pVendor.isH2() )
			{
				// Not supported
			}
			else if( pVendor.isSQLite() )
			{
				// Not supported
			}
			else if( pVendor.isMongoDB() )
			{
				// Not supported
			}
			else if( pVendor.isCassandra() )
			{
				// Not supported
			}
		}

		return pTableDef;
	}


	/**
	 * Maps compression codes to names: "0" gives NONE, "1" ROW and "2" PAGE. Null becomes ""
	 * through defaultString, and it and any other code return null.
	 */
	private static String toCompressionName( String pCompressionType )
	{
		String lCompressionName = null;
		String lCompressionType = ScriptUtils.defaultString( pCompressionType, "" );

		if( lCompressionType.equals( "0" ) )
			lCompressionName = "NONE";
		else if( lCompressionType.equals( "1" ) )
			lCompressionName = "ROW";
		else if( lCompressionType.equals( "2" ) )
			lCompressionName = "PAGE";

		return lCompressionName;
	}


	/**
	 * Builds a DATA_COMPRESSION clause from one compression name per partition, in partition
	 * order; null or empty input gives "". When all names are equal, a single setting is written
	 * from the first. Otherwise partitions are grouped by name with 1-based numbers. Example:
	 * [ROW, ROW, PAGE, NONE] gives NONE ON PARTITIONS (4), then ROW ON PARTITIONS (1, 2), then
	 * PAGE ON PARTITIONS (3), separated by commas.
	 */
	private static String buildCompressionClause( ArrayList<String> pCompressionTypes )
	{
		StringBuilder buffer = new StringBuilder();
		String lTab = ScriptUtils.getTab();
		String lNewLine = ScriptUtils.getNewLine();

		if( pCompressionTypes != null && pCompressionTypes.isEmpty() == false )
		{
			// The set only counts distinct names; the single-setting text is still taken from the
			// list's first entry.
			HashSet<String> lDistincts = new HashSet<String>( pCompressionTypes );

			if( lDistincts.size() == 1 )
			{
				buffer.append( lTab ).append( lNewLine ).append( lNewLine );
				buffer.append( "DATA_COMPRESSION = " ).append( pCompressionTypes.get( 0 ) );
			}
			else
			{
				// Display the full partitioning clause for tables with different compression types
				StringBuilder lNONE = new StringBuilder( "(" );
				StringBuilder lROW  = new StringBuilder( "(" );
				StringBuilder lPAGE = new StringBuilder( "(" );

				for( int i = 0; i < pCompressionTypes.size(); i++ )
				{
					if( pCompressionTypes.get( i ).equals( "NONE" ) )
						lNONE.append( "(".equals( lNONE.toString() ) ? "" : ", " ).append( i + 1 );
					else if( pCompressionTypes.get( i ).equals( "ROW" ) )
						lROW.append( "(".equals( lROW.toString() ) ? "" : ", " ).append( i + 1 );
					else if( pCompressionTypes.get( i ).equals( "PAGE" ) )
						lPAGE.append( "(".equals( lPAGE.toString() ) ? "" : ", " ).append( i + 1 );
					else
						lNONE.append( "(".equals( lNONE.toString() ) ? "" : ", " ).append( i + 1 );
				}

				lNONE.append( ")" );
				lROW.append( ")" );
				lPAGE.append( ")" );

				// A group still reading "()" had no partitions and is left out; a comma separates
				// each group from any already written. Each group is preceded by a tab and two
				// line breaks.
				if( !"()".equals( lNONE.toString() ) )
				{
					buffer.append( lTab ).append( lNewLine ).append( lNewLine );
					buffer.append( "DATA_COMPRESSION = NONE ON PARTITIONS " ).append( lNONE );
				}

				if( !"()".equals( lROW.toString() ) )
				{
					buffer.append( "".equals( buffer.toString() ) ? "" : "," );
					buffer.append( lTab ).append( lNewLine ).append( lNewLine );
					buffer.append( "DATA_COMPRESSION = ROW ON PARTITIONS " ).append( lROW );
				}

				if( !"()".equals( lPAGE.toString() ) )
				{
					buffer.append( "".equals( buffer.toString() ) ? "" : "," );
					buffer.append( lTab ).append( lNewLine ).append( lNewLine );
					buffer.append( "DATA_COMPRESSION = PAGE ON PARTITIONS " ).append( lPAGE );
				}
			}
		}

		return buffer.toString();
	}


	/**
	 * Returns true only for DB2, and only when the normalized name starts with "SQL" followed by
	 * exactly 15 digits, 18 characters in all.
	 */
	private static boolean isDb2GeneratedName( DatabaseDialect pVendor, String pConstraintName )
	{
		// Example: SQL150101120000000 passes with 15 digits after SQL; SQL15010112 fails on
		// length, and SQL15010112000000A fails on its last character.
		String lSysGenName = ScriptUtils.normalize( pConstraintName );

		if( pVendor.isDB2() )
		{
			if( ScriptUtils.isNotBlank( lSysGenName ) )
			{
				if( lSysGenName.startsWith( "SQL" ) )
				{
					String lMiddle = lSysGenName.substring( 3, lSysGenName.length() );

					if( lMiddle.length() == 15 )
					{
						try
						{
							for( char c : lMiddle.toCharArray() )
								if( c < '0' || c > '9' ) return false;

							return true;
						}
						catch( Exception ex )
						{
							return false;
						}
					}
				}
			}
		}

		return false;
	}

  /**
   * Completes the keys Derby's constraint query gives: the columns of each key (those of the index
   * behind it), what a foreign key references (from the driver's metadata) and a check's condition.
   */
  private static void readDerbyKeyDetails(DatabaseDialect dialect, Connection connection, TableInfo table) throws SQLException {
    // Maps each index name of the table to its columns, read through IndexLoader.describeTable
    // with a copy of the table that has no database name.
    HashMap<String, ArrayList<IndexColumn>> indexColumns = new HashMap<>();
    for (IndexInfo index : IndexLoader.describeTable(dialect, connection, new TableInfo(null, table._schema, table._name)).indexes) {
      indexColumns.put(index.indexName, index._columns);
    }
    HashMap<String, ColumnRef> foreignKeys = new HashMap<>();
    // Loads the table's foreign keys through the metadata loader with only loadFks set, keyed by
    // name, to copy their reference details below. The copy is a new TableInfo, so the constraints
    // being completed are not cleared.
    for (ColumnRef key : loadConstraints(dialect, connection, new TableInfo(null, table._schema, table._name), false, false, false, false, true, false).constraints) {
      foreignKeys.put(key._name, key);
    }
    // Indexes the constraints the Derby query just added by name; rows for any other name are
    // skipped.
    HashMap<String, ColumnRef> keys = new HashMap<>();
    for (ColumnRef key : table.constraints) {
      keys.put(key._name, key);
    }
    // One row per constraint of the table, with the conglomerate behind a key or foreign key and a
    // check's definition. Schema and table are bound as parameters and must match exactly.
    String sql = "SELECT C.CONSTRAINTNAME, G.CONGLOMERATENAME, H.CHECKDEFINITION FROM SYS.SYSCONSTRAINTS C "
        + "JOIN SYS.SYSTABLES T ON C.TABLEID = T.TABLEID JOIN SYS.SYSSCHEMAS S ON C.SCHEMAID = S.SCHEMAID "
        + "LEFT JOIN SYS.SYSKEYS K ON K.CONSTRAINTID = C.CONSTRAINTID LEFT JOIN SYS.SYSFOREIGNKEYS F ON F.CONSTRAINTID = C.CONSTRAINTID "
        + "LEFT JOIN SYS.SYSCONGLOMERATES G ON G.CONGLOMERATEID = K.CONGLOMERATEID OR G.CONGLOMERATEID = F.CONGLOMERATEID "
        + "LEFT JOIN SYS.SYSCHECKS H ON H.CONSTRAINTID = C.CONSTRAINTID WHERE S.SCHEMANAME = ? AND T.TABLENAME = ?";
    try (PreparedStatement st = connection.prepareStatement(sql)) {
      st.setString(1, table._schema);
      st.setString(2, table._name);
      try (ResultSet rs = st.executeQuery()) {
        while (rs.next()) {
          ColumnRef key = keys.get(rs.getString(1));
          if (key == null) {
            continue;
          }
          ColumnRef foreignKey = foreignKeys.get(rs.getString(1));
          if (indexColumns.containsKey(rs.getString(2))) {
            // A key takes every column of its backing index, found by matching the conglomerate
            // name to an index name.
            key._columns.addAll(indexColumns.get(rs.getString(2)));
          }
          // Set for every matched row; only checks get a non-null value from the SYSCHECKS outer
          // join.
          key.checkCondition = rs.getString(3);
          // Foreign keys take the referenced table, both column lists and the update and delete
          // action codes from the metadata copy.
          if (foreignKey != null) {
            key.referencedTable = foreignKey.referencedTable;
            key.referencedColumns = foreignKey.referencedColumns;
            key.foreignKeyColumns = foreignKey.foreignKeyColumns;
            key.updateAction = foreignKey.updateAction;
            key.deleteAction = foreignKey.deleteAction;
          }
        }
      }
    }
  }

  /**
   * Turns a JDBC referential rule into this code's action numbers: cascade 1, restrict 2, set null
   * 3, set default 4, and 0 for anything else, importedKeyNoAction included. The pg_constraint
   * branches use the same numbers.
   */
  private static int ruleCode(short rule) {
    switch (rule) {
      case DatabaseMetaData.importedKeyCascade: return 1;
      case DatabaseMetaData.importedKeyRestrict: return 2;
      case DatabaseMetaData.importedKeySetNull: return 3;
      case DatabaseMetaData.importedKeySetDefault: return 4;
      default: return 0;
    }
  }

  /**
   * Loads the constraints of the servers that have no catalog query of their own here, through the
   * JDBC driver's metadata: the primary key and unique indexes (loadIndices), foreign keys
   * (loadFks), column defaults as kind 5 (loadDefaultAndRule) and check constraints from the
   * standard information_schema views (loadCheckConstr). Errors are logged; what was read stays.
   */
  public static TableInfo loadConstraints(DatabaseDialect dialect, Connection connection, TableInfo table, boolean useDba,
      boolean loadIndices, boolean loadDefaultAndRule, boolean loadCheckConstr, boolean loadFks, boolean singleEntry) {
    // Cleared first; whatever is read before an error stays in the list.
    table.constraints.clear();
    // Blank database and schema become null, which the JDBC metadata methods take as no filter on
    // that part.
    String catalog = StringUtil.isBlank(table._database) ? null : table._database;
    String schema = StringUtil.isBlank(table._schema) ? null : table._schema;
    try {
      DatabaseMetaData metaData = connection.getMetaData();
      if (loadIndices) {
        ColumnRef primaryKey = null;
        // getPrimaryKeys rows come ordered by COLUMN_NAME, so each column keeps its KEY_SEQ and
        // the list is sorted by it afterwards. A key without PK_NAME gets the name "".
        ResultSet rs = metaData.getPrimaryKeys(catalog, schema, table._name);
        try {
          while (rs.next()) {
            if (primaryKey == null) {
              primaryKey = new ColumnRef(StringUtil.defaultIfNull(rs.getString("PK_NAME"), ""), ColumnRef.PRIMARY_KEY, "");
              primaryKey.schemaName = table._schema;
              primaryKey.tableName = table._name;
            }
            primaryKey.addColumn(new IndexColumn(rs.getString("COLUMN_NAME"), IndexColumn.ASC, rs.getInt("KEY_SEQ")));
          }
        } finally {
          JdbcUtils.close(rs);
        }
        // Holds the primary key's column names in key order, used below to spot a unique index
        // that duplicates it.
        ArrayList<String> keyColumns = new ArrayList<>();
        if (primaryKey != null) {
          primaryKey._columns.sort((a, b) -> Integer.compare(a.position, b.position));
          for (IndexColumn column : primaryKey._columns) {
            keyColumns.add(column._name);
          }
          table.constraints.add(primaryKey);
        }
        // LinkedHashMap keeps indexes in first-seen order while each index gathers its columns
        // across rows.
        HashMap<String, ColumnRef> unique = new LinkedHashMap<>();
        // unique=true asks for unique indexes and approximate=false for exact values. Rows without
        // a name, rows of type tableIndexStatistic and any NON_UNIQUE row are still skipped.
        rs = metaData.getIndexInfo(catalog, schema, table._name, true, false);
        try {
          while (rs.next()) {
            String indexName = rs.getString("INDEX_NAME");
            if (indexName == null || rs.getShort("TYPE") == DatabaseMetaData.tableIndexStatistic || rs.getBoolean("NON_UNIQUE")) {
              continue;
            }
            ColumnRef constraint = unique.get(indexName);
            if (constraint == null) {
              constraint = new ColumnRef(indexName, ColumnRef.UNIQUE, "");
              constraint.schemaName = table._schema;
              constraint.tableName = table._name;
              unique.put(indexName, constraint);
            }
            // ASC_OR_DESC "D" gives DESC; "A" or null gives ASC.
            constraint.addColumn(new IndexColumn(rs.getString("COLUMN_NAME"), "D".equals(rs.getString("ASC_OR_DESC"))
                ? IndexColumn.DESC : IndexColumn.ASC, rs.getInt("ORDINAL_POSITION")));
          }
        } finally {
          JdbcUtils.close(rs);
        }
        for (ColumnRef constraint : unique.values()) {
          ArrayList<String> columns = new ArrayList<>();
          for (IndexColumn column : constraint._columns) {
            columns.add(column._name);
          }
          // The index that backs the primary key is not a constraint of its own.
          if (primaryKey != null && (constraint._name.equals(primaryKey._name) || columns.equals(keyColumns))) {
            continue;
          }
          table.constraints.add(constraint);
        }
      }
      if (loadFks) {
        HashMap<String, ColumnRef> keys = new LinkedHashMap<>();
        // Imported keys are grouped by FK_NAME in first-seen order, and rows without a name all
        // share the key "". The first row of each group sets the referenced table from catalog,
        // schema and name, plus the actions and deferrability.
        ResultSet rs = metaData.getImportedKeys(catalog, schema, table._name);
        try {
          while (rs.next()) {
            String name = StringUtil.defaultIfNull(rs.getString("FK_NAME"), "");
            ColumnRef constraint = keys.get(name);
            if (constraint == null) {
              constraint = new ColumnRef(name, ColumnRef.FOREIGN_KEY, "");
              constraint.schemaName = table._schema;
              constraint.tableName = table._name;
              constraint.referencedTable = new TableInfo(rs.getString("PKTABLE_CAT"), rs.getString("PKTABLE_SCHEM"), rs.getString("PKTABLE_NAME"));
              constraint.referencedColumns = new ArrayList<String>();
              constraint.updateAction = ruleCode(rs.getShort("UPDATE_RULE"));
              constraint.deleteAction = ruleCode(rs.getShort("DELETE_RULE"));
              // deferrable is false only for importedKeyNotDeferrable; both initially deferred and
              // initially immediate count as deferrable.
              constraint.deferrable = rs.getShort("DEFERRABILITY") != DatabaseMetaData.importedKeyNotDeferrable;
              keys.put(name, constraint);
            }
            // Each row adds one column pair, keeping foreignKeyColumns and referencedColumns
            // aligned in the order the driver returns them.
            String column = rs.getString("FKCOLUMN_NAME");
            constraint.foreignKeyColumns.add(column);
            constraint.referencedColumns.add(rs.getString("PKCOLUMN_NAME"));
            constraint.addColumn(new IndexColumn(table._schema, table._name, column));
          }
        } finally {
          JdbcUtils.close(rs);
        }
        table.constraints.addAll(keys.values());
      }
      if (loadDefaultAndRule) {
        // Every column with a non-null COLUMN_DEF adds a DEFAULT-kind entry, built with the column
        // name first and an empty name second. The default's text is stored as checkCondition.
        ResultSet rs = metaData.getColumns(catalog, schema, table._name, null);
        try {
          while (rs.next()) {
            String columnDefault = rs.getString("COLUMN_DEF");
            if (columnDefault != null) {
              ColumnRef constraint = new ColumnRef(rs.getString("COLUMN_NAME"), "", ColumnRef.DEFAULT);
              constraint.checkCondition = columnDefault;
              table.constraints.add(constraint);
            }
          }
        } finally {
          JdbcUtils.close(rs);
        }
      }
    } catch (SQLException e) {
      // A metadata failure skips all remaining metadata steps, but the check query below still
      // runs.
      log.error(e);
    }
    // SQLite has no information_schema; its checks stay inside the table's CREATE text.
    if (loadCheckConstr && !dialect.isSQLite()) {
      // MySQL keeps its tables in catalogs (databases), the others in schemas.
      String owner = dialect.isMySQL() ? catalog : schema;
      // Joins CHECK_CONSTRAINTS to TABLE_CONSTRAINTS by schema and name so checks can be filtered
      // by table. Owner and table are bound as parameters, and a null owner matches no row under
      // SQL equality.
      String sql = "SELECT cc.CONSTRAINT_NAME, cc.CHECK_CLAUSE FROM information_schema.CHECK_CONSTRAINTS cc "
          + "JOIN information_schema.TABLE_CONSTRAINTS tc ON tc.CONSTRAINT_SCHEMA = cc.CONSTRAINT_SCHEMA "
          + "AND tc.CONSTRAINT_NAME = cc.CONSTRAINT_NAME WHERE tc.CONSTRAINT_TYPE = 'CHECK' AND tc.TABLE_SCHEMA = ? "
          + "AND tc.TABLE_NAME = ? ORDER BY cc.CONSTRAINT_NAME";
      try (PreparedStatement st = connection.prepareStatement(sql)) {
        st.setString(1, owner);
        st.setString(2, table._name);
        try (ResultSet rs = st.executeQuery()) {
          while (rs.next()) {
            String name = rs.getString(1);
            // PostgreSQL lists its NOT NULL markers here as generated checks.
            if (name.endsWith("_not_null")) {
              continue;
            }
            ColumnRef constraint = new ColumnRef(name, ColumnRef.CHECK, rs.getString(2));
            constraint.schemaName = table._schema;
            constraint.tableName = table._name;
            table.constraints.add(constraint);
          }
        }
      } catch (SQLException e) {
        // A failing check query is logged, and the constraints read so far are returned.
        log.error(e);
      }
    }
    return table;
  }
}
