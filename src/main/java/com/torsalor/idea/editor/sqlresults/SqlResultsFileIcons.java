/*
 * Loads the results-file icon once at class initialization, from the same resource path
 * SqlFileIcons uses.
 */
package com.torsalor.idea.editor.sqlresults;

import fuck.IconResources;

import javax.swing.Icon;

public final class SqlResultsFileIcons {
	public final static Icon sqlResultsFileIcon = IconResources.getIcon("/filesystem/sqlfile.png");
}
