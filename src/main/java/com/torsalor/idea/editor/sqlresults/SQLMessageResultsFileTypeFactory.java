/*
 * Registers the message-results variant of the SQL results file type with the platform under the
 * "sqlresults" extension, the same extension SQLResultsFileTypeFactory uses.
 */
package com.torsalor.idea.editor.sqlresults;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

public final class SQLMessageResultsFileTypeFactory extends FileTypeFactory {
	@Override
	public final void createFileTypes(@NotNull FileTypeConsumer consumer) {
		consumer.consume(SqlResultsFileType.messageResultsFileType, "sqlresults");
	}
}
