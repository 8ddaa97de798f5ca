package com.torsalor.aquacore.open.rdbms.core.schema.script;

/** Same helper as PropertyScript, under the name some callers use. */
public class PropertyScriptBuilder extends PropertyScript {
}
