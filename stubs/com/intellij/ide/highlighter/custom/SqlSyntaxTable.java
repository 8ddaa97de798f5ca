/*
 * Stand-in for the patched IntelliJ platform's com.intellij.ide.highlighter.custom.SqlSyntaxTable
 * (not served): the extended keyword table of SQL, whose line comments start with "--".
 */
package com.intellij.ide.highlighter.custom;

public class SqlSyntaxTable extends ExtSyntaxTable {
    public SqlSyntaxTable() {
        setLineComment("--");
    }
}
