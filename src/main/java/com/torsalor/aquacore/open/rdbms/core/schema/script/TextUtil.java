package com.torsalor.aquacore.open.rdbms.core.schema.script;

/** Another name for StringUtil. */
public class TextUtil extends StringUtil {
}
