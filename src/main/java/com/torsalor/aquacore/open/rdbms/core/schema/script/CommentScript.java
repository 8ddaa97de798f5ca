package com.torsalor.aquacore.open.rdbms.core.schema.script;

/** Same helper as CommentScripts, under the name some callers use. */
public class CommentScript extends CommentScripts {
}
