/*
 * Builds the partitioning text of a table's DDL from PartitionModel entries. partitionClause
 * writes the PARTITION BY head from the first entry's type and column and, when asked, appends
 * partitionList after the given line break. subpartitionTemplate writes a numbered SUBPARTITION
 * list on its own. Names pass through ScriptUtils.quote with the given quotes.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;
import fuck.PartitionModel;

import java.util.ArrayList;

/** PARTITION BY clauses and partition lists. */
public final class PartitionScript {

    /** (PARTITION name VALUES ..., ...) */
    public static String partitionList(DatabaseDialect dialect, ArrayList<PartitionModel> partitions, String startQuote, String endQuote) {
        // An empty list yields "()".
        StringBuilder b = new StringBuilder("(");
        for (int i = 0; i < partitions.size(); i++) {
            PartitionModel p = partitions.get(i);
            if (i > 0) b.append(", ");
            b.append("PARTITION ").append(ScriptUtils.quote(p._name, startQuote, endQuote));
            // VALUES is written only for a non-blank partitionValues, and the text goes in raw;
            // name p1 with LESS THAN (10) and double quotes gives PARTITION "p1" VALUES LESS THAN
            // (10).
            if (ScriptUtils.isNotBlank(p.partitionValues)) b.append(" VALUES ").append(p.partitionValues);
        }
        return b.append(")").toString();
    }

    /** PARTITION BY type (column) followed by the partitions of the first. */
    public static String partitionClause(DatabaseDialect dialect, ArrayList<PartitionModel> partitions, String startQuote, String endQuote,
                                         boolean withList, String lineBreak) {
        // Without partitions there is no clause at all, so the result adds nothing to the DDL.
        if (partitions == null || partitions.isEmpty()) return "";
        PartitionModel first = partitions.get(0);
        // Only the first entry sets the type and column, and a blank type falls back to RANGE.
        StringBuilder b = new StringBuilder("PARTITION BY ").append(ScriptUtils.valueOr(first.partitionType, "RANGE"));
        b.append(" (").append(ScriptUtils.quote(first.partitionColumnName, startQuote, endQuote)).append(")");
        // A null lineBreak becomes "", so the list then follows the closing parenthesis directly.
        if (withList) b.append(ScriptUtils.nullToEmpty(lineBreak)).append(partitionList(dialect, partitions, startQuote, endQuote));
        return b.toString();
    }

    /** SUBPARTITION TEMPLATE of a number of hash subpartitions named by the prefix. */
    public static String subpartitionTemplate(DatabaseDialect dialect, String prefix, String startQuote, String endQuote, int count) {
        StringBuilder b = new StringBuilder("SUBPARTITION TEMPLATE (");
        // Numbering starts at 1, so prefix sp with count 2 and double quotes gives SUBPARTITION
        // "sp1", SUBPARTITION "sp2"; a count of 0 or less leaves "()".
        for (int i = 1; i <= count; i++) {
            if (i > 1) b.append(", ");
            b.append("SUBPARTITION ").append(ScriptUtils.quote(prefix + i, startQuote, endQuote));
        }
        return b.append(")").toString();
    }
}
