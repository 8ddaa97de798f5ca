package com.torsalor.aquacore.open.rdbms.core.schema.script;

/** Another name of {@link StringUtil}. */
public class SqlStrings extends StringUtil {
}
