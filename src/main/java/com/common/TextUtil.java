package com.common;

/** Another name of {@link com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil}. */
public class TextUtil extends com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil {
}
