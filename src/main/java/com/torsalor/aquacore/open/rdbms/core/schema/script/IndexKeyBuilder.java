package com.torsalor.aquacore.open.rdbms.core.schema.script;

public class IndexKeyBuilder {
}
