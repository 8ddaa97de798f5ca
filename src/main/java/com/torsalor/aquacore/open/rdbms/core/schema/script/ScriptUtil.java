package com.torsalor.aquacore.open.rdbms.core.schema.script;

/** Same helper as ScriptUtils, under the name some callers use. */
public class ScriptUtil extends ScriptUtils {
}
