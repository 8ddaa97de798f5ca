/*
 * Single shared SQL language object with the ID "SQL"; the private constructor keeps it the only
 * instance.
 */
package com.torsalor.idea.editor.sql;

import com.intellij.lang.Language;

public final class SqlLanguage extends Language {
	public static final SqlLanguage instance = new SqlLanguage();

	private SqlLanguage() {
		super("SQL");
	}
}
