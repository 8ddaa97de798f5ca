package com.torsalor.idea.editor.sqlresults;

import com.torsalor.idea.editor.sql.KeywordTokenTypes;
import com.intellij.ide.highlighter.custom.ExtSyntaxTable;
import com.intellij.ide.highlighter.custom.SyntaxTable;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.impl.CustomSyntaxTableFileType;
import com.intellij.psi.tree.IElementType;

import fuck.BaseKeywordMap;
import fuck.DialectKeywordMap01;

import java.util.HashMap;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqlResultsFileType extends LanguageFileType implements CustomSyntaxTableFileType {
	/**
	 * Assigned once per instance in the constructor, before the keyword loop uses it.
	 */
	private final ExtSyntaxTable syntaxTable;
	public static final SqlResultsFileType resultsFileType;
	public static final SqlResultsFileType messageResultsFileType;

	static {
		// Created while the class initializes; each of the two factories registers one of them.
		resultsFileType = new SqlResultsFileType(new DialectKeywordMap01());
		messageResultsFileType = new SqlResultsFileType(new DialectKeywordMap01());
	}

	protected SqlResultsFileType(BaseKeywordMap dialectKeywordMap) {
		super(SqlResultsLanguage.instance);

		this.syntaxTable = new ExtSyntaxTable();

		HashMap<String, IElementType> keywordMap;
		// Same mapping as SqlFileType: KEYWORD1 to KEYWORD4 go to addKeyword1 to addKeyword4,
		// KEYWORD5 to KEYWORD7 go to aiE, aiF and aiG, and any other type, null included, goes to
		// the first group.
		for (String phrase : (keywordMap = dialectKeywordMap.getKeywordTypes()).keySet()) {
			IElementType elementType;
			if ((elementType = keywordMap.get(phrase)) == KeywordTokenTypes.KEYWORD1) {
				this.syntaxTable.addKeyword1(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD2) {
				this.syntaxTable.addKeyword2(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD3) {
				this.syntaxTable.addKeyword3(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD4) {
				this.syntaxTable.addKeyword4(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD5) {
				this.syntaxTable.aiE(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD6) {
				this.syntaxTable.aiF(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD7) {
				this.syntaxTable.aiG(phrase);
			} else {
				this.syntaxTable.addKeyword1(phrase);
			}
		}

		// An empty postfix set means no suffix characters after numbers; keywords then match in
		// any case.
		this.syntaxTable.setNumPostfixChars("");
		this.syntaxTable.setIgnoreCase(true);
		this.syntaxTable.setStartComment("/*");
		this.syntaxTable.setEndComment("*/");
	}

	@NotNull
	@Override
	public final String getName() {
		return "SQLResults";
	}

	@NotNull
	@Override
	public final String getDescription() {
		return "File Type for .sqlresults files";
	}

	@NotNull
	@Override
	public final String getDefaultExtension() {
		return "sqlresults";
	}

	@Nullable
	@Override
	public final Icon getIcon() {
		return SqlResultsFileIcons.sqlResultsFileIcon;
	}

	public final SyntaxTable getSyntaxTable() {
		return this.syntaxTable;
	}
}
