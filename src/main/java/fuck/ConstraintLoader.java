package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.sql.Connection;

/**
 * Builds the catalog queries that list a table's constraints, one query per kind: foreign key,
 * check, primary key or unique index, default and rule. Each query pads the columns its kind lacks
 * with '' or -1 placeholders, so the key, checkText, fokey, refkey, status and ord column groups
 * appear in every query.
 */
public final class ConstraintLoader extends BaseMetadataLoader {

    public static String foreignKeyQuery(DatabaseDialect dialect, String databaseName,
            TableIdentifier table, int constraintId) {
        // With "sales" every catalog table in the FROM list becomes "sales..sysreferences" and so
        // on. A null database leaves the names unqualified, so the current database is read.
        String qualifiedDotDotDoubleIfBlank = databaseName == null ? "" : (databaseName + "..");
        // A null or blank database adds nothing. With "sales", schema dbo and table orders, the
        // filter below reads object_id('sales.dbo.orders').
        String qualifiedDotDotSingleIfNotBlank = StringUtil.isBlank(databaseName) ? "" : (databaseName + ".");
        StringBuilder sb = new StringBuilder();
        int i;

        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            sb.append("SELECT su.name as table_schema, object_name(sr.tableid) table_name, sc1.name column_name, ");
            sb.append("object_name(sr.constrid) const_name, 'FK' as ctype, ");
            // The loop runs 1 to 31, giving placeholders key1..key31. The count and order must
            // stay the same as in the other queries.
            for (i = 1; i < 32; i++) sb.append("'' key").append(i).append(", ");
            sb.append("'' as checkText, pmrydbname, USER_NAME(ftab.uid), ftab.name, USER_NAME(rtab.uid), rtab.name, ");
            for (i = 1; i < 17; i++) sb.append("col_name(sr.tableid, sr.fokey").append(i).append("), ");
            for (i = 1; i < 17; i++) sb.append("col_name(sr.reftabid, sr.refkey").append(i).append("), ");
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
            sb.append("sysobjects rtab ");
            // The *= operators are the old Transact-SQL left outer join, so a reference still
            // gives a row when a column lookup finds no match.
            sb.append("WHERE sr.tableid*=sc1.id AND sr.fokey1*=sc1.colid AND sr.reftabid*=sc2.id AND sr.refkey1*=sc2.colid ");
            sb.append("AND sr.tableid*=sc3.id AND sr.fokey2*=sc3.colid AND sr.reftabid*=sc4.id AND sr.refkey2*=sc4.colid ");
            sb.append("AND sr.reftabid*=sc5.id AND sr.refkey2*=sc5.colid AND sr.reftabid*=sc6.id AND sr.refkey2*=sc6.colid ");
            // Keeps only references whose frgndbname is null. The older branch below has no such
            // filter.
            sb.append("AND sr.tableid=so.id AND so.uid=su.uid AND sr.tableid *= ftab.id and sr.reftabid *= rtab.id AND sr.frgndbname is null ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND su.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            // The table filter is applied only when the schema is also given. A name without a
            // schema adds no filter, so every table of the owner, or of the database, is listed.
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sr.tableid = object_id('").append(escapeLiteral(qualifiedDotDotSingleIfNotBlank)).append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("') ");
            }
            // Zero or a negative id lists every constraint. The id is appended with no trailing
            // space, so any clause added after it needs a leading space.
            if (constraintId > 0) {
                sb.append("AND sr.constrid = ").append(constraintId);
            }

        } else {
            sb.append("SELECT su.name as table_schema, object_name(sr.tableid) table_name, sc1.name column_name, object_name(sr.constrid) const_name, 'FK' as ctype, ");
            for (i = 1; i < 32; i++) sb.append("'' key").append(i).append(", ");
            sb.append("'' as checkText, pmrydbname, USER_NAME(ftab.uid), ftab.name, USER_NAME(rtab.uid), rtab.name, ");
            // older servers only hold the first six key columns
            for (i = 1; i < 17; i++) {
                if (i < 7) {
                    sb.append("col_name(sr.tableid, sr.fokey").append(i).append("), ");
                } else {
                    // Blank placeholders keep the fokey and refkey groups at sixteen columns each.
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
            sb.append("sysobjects rtab ");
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
     * Reads the current database only, since no database prefix is taken. Both branches build the
     * same text, so a change to one must be repeated in the other.
     */
    public static String checkConstraintQuery(DatabaseDialect dialect, TableIdentifier table) {
        StringBuilder sb = new StringBuilder();
        int i;

        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            sb.append("SELECT sut.name as table_schema, object_name(sr.tableid) table_name, '' column_name, object_name(sr.constrid) const_name, 'C' as ctype, ");
            for (i = 1; i < 32; i++) sb.append("'' key").append(i).append(", ");
            sb.append("m.text, '' as pmrydbname, '' as ftableschema , '' as ftablename, '' as rtableschema, '' as rtablename, ");
            for (i = 1; i < 17; i++) sb.append("'' fokey").append(i).append(", ");
            for (i = 1; i < 17; i++) sb.append("'' refkey").append(i).append(", ");
            sb.append("1 as status, 1 as status2, '' as segname, -1 as maxrowsperpage, 0 as indid, -1 as fill_factor, -1 as res_page_gap, m.colid");
            for (i = 1; i < 32; i++) sb.append(", '' ord").append(i);
            sb.append(", '' constraint_schema, -1 constrid ");
            sb.append("FROM sysconstraints sr, sysobjects so, sysusers su, syscomments m, sysobjects sot, sysusers sut ");
            // The outer join to syscomments keeps constraints that have no text row; m.text and
            // m.colid are then null.
            sb.append("WHERE sr.constrid=so.id AND so.uid=su.uid AND so.id*=m.id AND so.sysstat & 15 = 7 AND sr.tableid = sot.id AND sot.uid = sut.uid ");
            if (StringUtil.isNotBlank(table._schema)) {
                sb.append("AND sut.name = '").append(escapeLiteral(table._schema)).append("' ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                // object_id gets schema.name with no database part, e.g. object_id('dbo.orders').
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
     * Lists index rows with si.indid > 0 and status2 bit 2 set. Key and ord columns are filled by
     * index_col and index_colorder only when both schema and table name are known, because those
     * calls need the object name as a literal. Otherwise they are blanks.
     */
    public static String indexConstraintQuery(DatabaseDialect dialect, TableIdentifier table) {
        StringBuilder sb = new StringBuilder();
        int i;
        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
            sb.append("SELECT su.name table_schema, so.name table_name, '' column_name, si.name constr_name, ");
            // If status bit 2048 is set, ctype is 'PK'; otherwise it is 'U'.
            sb.append("CASE (si.status & 2048) WHEN 2048 THEN 'PK' ELSE 'U' END AS ctype, ");
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                for (i = 1; i < 32; i++) {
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
            sb.append("si.status, si.status2, seg.name as segname, si.maxrowsperpage, si.indid, ");
            // colid is fixed at 1 because an index row is not tied to one column.
            sb.append("si.fill_factor as fill_factor, res_page_gap, 1 as colid");

            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                for (i = 1; i < 32; i++) {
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
            // From NUMERIC_CONSTRAINT_TYPE_VERSION on, the type arrives as the masked status
            // converted to text, under the name CONSTRTYPE: '2048' where the other branch gives
            // 'PK', '0' where it gives 'U'. Readers of the result must accept both forms.
            if (dialect.isVersionAtLeast(3, DatabaseDialect.NUMERIC_CONSTRAINT_TYPE_VERSION)) {
                sb.append("convert(varchar,(si.status & 2048)) as CONSTRTYPE, ");
            } else {
                sb.append("CASE (si.status & 2048) WHEN 2048 THEN 'PK' ELSE 'U' END AS ctype, ");
            }
            if (StringUtil.isNotBlank(table._name) && StringUtil.isNotBlank(table._schema)) {
                for (i = 1; i < 32; i++) {
                    // Only positions 1 to 16 are asked of the server. Positions 17 to 31 get blank
                    // key and ord placeholders.
                    if (i < 17) {
                        sb.append("index_col('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("', indid, ").append(i).append(") key").append(i).append(", ");
                        sb.append("index_colorder('").append(escapeLiteral(table._schema)).append(".").append(escapeLiteral(table._name)).append("', indid, ").append(i).append(") ord").append(i).append(", ");
                    } else {
                        sb.append("'' key").append(i).append(", '' ord").append(i).append(", ");
                    }
                }
            } else {
                for (i = 1; i < 32; i++) {
                    sb.append("'' key").append(i).append(", '' ord").append(i).append(", ");
                }
            }
            sb.append("'' as checkText, '' as pmrydbname, '' as ftableschema , '' as ftablename, '' as rtableschema, '' as rtablename, ");
            for (i = 1; i < 17; i++) sb.append("'' fokey").append(i).append(", ");
            for (i = 1; i < 17; i++) sb.append("'' refkey").append(i).append(", ");
            sb.append("si.status, si.status2, seg.name as segname, si.maxrowsperpage, si.indid, ");
            // Below FILL_FACTOR_VERSION, -1 stands in for both values, the same placeholder the
            // non-index queries use.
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
     * Returns the empty string below the extended catalog version, so callers must not run the
     * result unchecked. Unlike the foreign key, check and index queries, the table name filters
     * here even without a schema.
     */
    public static String defaultConstraintQuery(DatabaseDialect dialect, TableIdentifier table) {
        StringBuilder sb = new StringBuilder();
        if (dialect.isVersionAtLeast(4, DatabaseDialect.EXTENDED_CATALOG_VERSION)) {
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
            // A column is listed only when its cdefault points at an object of type 'D'. That
            // gives one row per column.
            sb.append("INNER JOIN sysobjects r ON c.cdefault = r.id AND r.type = 'D' ");
            sb.append("INNER JOIN dbo.syscomments co ON r.id = co.id ");
            // Leaves out defaults whose text starts with DEFAULT in any letter case, and those
            // with status bit 8 set.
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
     * Returns the empty string below the extended catalog version. The table name filters even
     * without a schema.
     */
    public static String ruleConstraintQuery(DatabaseDialect dialect, TableIdentifier table) {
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
            // Together with sc.colid is null, keeps only rules that have no sysconstraints entry.
            sb.append("LEFT JOIN dbo.sysconstraints sc ON sc.constrid = r.id ");
            sb.append("LEFT JOIN dbo.systypes ct ON c.usertype = ct.usertype ");
            // cr is a rule bound to the column's user type. Requiring cr.name IS NULL drops
            // columns whose type has such a rule, so only rules bound to the column itself remain.
            sb.append("LEFT JOIN sysobjects cr ON ct.domain = cr.id AND cr.type = 'R' ");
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
     * useDba is true only for an Oracle dialect whose property.usedba is true. A missing property
     * counts as false.
     */
    public static TableIdentifier openWithDbaCheck(DatabaseDialect dialect, Connection connection, TableIdentifier table) {
        return openWithDbaFlag(dialect, connection, table, dialect.isOracle() && dialect.getBooleanProperty("property.usedba", false));
    }

    /**
     * @param dialect database dialect to compose and execute queries
     * @param connection Connection pointing to a database
     * @param table table model to be loaded
     * @param useDba only for Oracle if user uses the oracle dba_ version
     * @return the loaded table
     */
    public static TableIdentifier openWithDbaFlag(DatabaseDialect dialect, Connection connection, TableIdentifier table, boolean useDba) {
        // Fills in loadIndices as true.
        return openWithTwoFlags(dialect, connection, table, useDba, true);
    }

    public static TableIdentifier openWithTwoFlags(DatabaseDialect dialect, Connection connection, TableIdentifier table, boolean useDba, boolean loadIndices) {
        // Fills in loadDefaultAndRule as false, so defaults and rules are loaded only on explicit
        // request.
        return openWithThreeFlags(dialect, connection, table, useDba, loadIndices, false);
    }

    public static TableIdentifier openWithThreeFlags(DatabaseDialect dialect, Connection connection, TableIdentifier table, boolean useDba, boolean loadIndices, boolean loadDefaultAndRule) {
        // Fills in loadCheckConstr as true.
        return openWithFourFlags(dialect, connection, table, useDba, loadIndices, loadDefaultAndRule, true);
    }

    public static TableIdentifier openWithFourFlags(DatabaseDialect dialect, Connection connection, TableIdentifier table, boolean useDba, boolean loadIndices, boolean loadDefaultAndRule, boolean loadCheckConstr) {
        // Fills in loadFks as true.
        return openWithFiveFlags(dialect, connection, table, useDba, loadIndices, loadDefaultAndRule, loadCheckConstr, true);
    }

    public static TableIdentifier openWithFiveFlags(DatabaseDialect dialect, Connection connection, TableIdentifier table, boolean useDba, boolean loadIndices, boolean loadDefaultAndRule, boolean loadCheckConstr, boolean loadFks) {
        // Every flag comes from the caller, except the last argument to loadConstraints, which
        // this chain always passes as false.
        return loadConstraints(dialect, connection, table, useDba, loadIndices, loadDefaultAndRule, loadCheckConstr, loadFks, false);
    }

    /**
     * Doubles each single quote so the value stays inside a SQL string literal: O'Brien becomes
     * O''Brien. A null value throws NullPointerException. In this class every call passes either a
     * value already checked with isNotBlank or the non-null database prefix.
     */
    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }

}
