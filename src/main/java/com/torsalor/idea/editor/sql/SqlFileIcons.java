/*
 * Loads the SQL file icon once, at class initialization, for SqlFileType.getIcon to return.
 */
package com.torsalor.idea.editor.sql;

import fuck.IconResources;

import javax.swing.Icon;

public final class SqlFileIcons {
	public static final Icon sqlFileIcon = IconResources.getIcon("/filesystem/sqlfile.png");
	
}
