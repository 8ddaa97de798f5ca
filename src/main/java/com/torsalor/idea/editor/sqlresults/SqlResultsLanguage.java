/*
 * Single shared language object with the ID "SQLResults", used by both SqlResultsFileType
 * instances.
 */
package com.torsalor.idea.editor.sqlresults;

import com.intellij.lang.Language;

public final class SqlResultsLanguage extends Language {
	public static final SqlResultsLanguage instance = new SqlResultsLanguage();

	private SqlResultsLanguage() {
		super("SQLResults");
	}
}
