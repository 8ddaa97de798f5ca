/*
 * Defines the SQL file type in 38 dialect variants, each a static instance that shares SqlLanguage
 * and the same name, description, extension and icon but carries its own syntax table. The
 * constructor fills that table from a dialect keyword map, sorting each phrase into a keyword
 * group by its token type. It also adds the map's secondary phrases of type KEYWORD7, then applies
 * the same lexical settings to every variant. getSyntaxTable exposes the finished table through
 * the CustomSyntaxTableFileType interface.
 */
package com.torsalor.idea.editor.sql;

import com.intellij.ide.highlighter.custom.SqlSyntaxTable;
import com.intellij.ide.highlighter.custom.SyntaxTable;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.impl.CustomSyntaxTableFileType;
import com.intellij.psi.tree.IElementType;

import fuck.BaseKeywordMap;
import fuck.DialectKeywordMap01;
import fuck.DialectKeywordMap02;
import fuck.DialectKeywordMap03;
import fuck.DialectKeywordMap04;
import fuck.DialectKeywordMap05;
import fuck.DialectKeywordMap06;
import fuck.DialectKeywordMap07;
import fuck.DialectKeywordMap08;
import fuck.DialectKeywordMap09;
import fuck.DialectKeywordMap10;
import fuck.DialectKeywordMap11;
import fuck.DialectKeywordMap12;
import fuck.DialectKeywordMap13;
import fuck.DialectKeywordMap14;
import fuck.HiveKeywordMap;
import fuck.DialectKeywordMap16;
import fuck.DialectKeywordMap17;
import fuck.DialectKeywordMap18;
import fuck.DialectKeywordMap19;
import fuck.DialectKeywordMap20;
import fuck.DialectKeywordMap21;
import fuck.DialectKeywordMap22;
import fuck.DialectKeywordMap23;
import fuck.DialectKeywordMap24;
import fuck.DialectKeywordMap25;
import fuck.DialectKeywordMap26;
import fuck.PostgresKeywords;
import fuck.DialectKeywordMap28;
import fuck.DialectKeywordMap29;
import fuck.DialectKeywordMap30;
import fuck.DialectKeywordMap31;
import fuck.DialectKeywordMap32;
import fuck.DialectKeywordMap33;
import fuck.DialectKeywordMap34;
import fuck.DialectKeywordMap35;
import fuck.DialectKeywordMap36;
import fuck.DialectKeywordMap37;
import fuck.SqlServerTypeMap;

import java.util.HashMap;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances differ only in their syntax table; getName, getDescription, getDefaultExtension and
 * getIcon return the same values for all of them.
 */
public final class SqlFileType extends LanguageFileType implements CustomSyntaxTableFileType {
	/**
	 * As an instance field, each variant fills its own table; it is initialized right after the
	 * super call and before the constructor body, so the keyword loops below find it non-null.
	 */
	private final SqlSyntaxTable syntaxTable = new SqlSyntaxTable();
	/**
	 * One variant per keyword map, built while the class initializes; most use numbered
	 * DialectKeywordMap classes, while dialectFileType15, 27 and 38 take HiveKeywordMap,
	 * PostgresKeywords and SqlServerTypeMap.
	 */
	public static final SqlFileType dialectFileType01 = new SqlFileType(new DialectKeywordMap01());
	public static final SqlFileType dialectFileType02 = new SqlFileType(new DialectKeywordMap02());
	public static final SqlFileType dialectFileType03 = new SqlFileType(new DialectKeywordMap03());
	public static final SqlFileType dialectFileType04 = new SqlFileType(new DialectKeywordMap04());
	public static final SqlFileType dialectFileType05 = new SqlFileType(new DialectKeywordMap05());
	public static final SqlFileType dialectFileType06 = new SqlFileType(new DialectKeywordMap06());
	public static final SqlFileType dialectFileType07 = new SqlFileType(new DialectKeywordMap07());
	public static final SqlFileType dialectFileType08 = new SqlFileType(new DialectKeywordMap08());
	public static final SqlFileType dialectFileType09 = new SqlFileType(new DialectKeywordMap09());
	public static final SqlFileType dialectFileType10 = new SqlFileType(new DialectKeywordMap10());
	public static final SqlFileType dialectFileType11 = new SqlFileType(new DialectKeywordMap11());
	public static final SqlFileType dialectFileType12 = new SqlFileType(new DialectKeywordMap12());
	public static final SqlFileType dialectFileType13 = new SqlFileType(new DialectKeywordMap13());
	public static final SqlFileType dialectFileType14 = new SqlFileType(new DialectKeywordMap14());
	public static final SqlFileType dialectFileType15 = new SqlFileType(new HiveKeywordMap());
	public static final SqlFileType dialectFileType16 = new SqlFileType(new DialectKeywordMap16());
	public static final SqlFileType dialectFileType17 = new SqlFileType(new DialectKeywordMap17());
	public static final SqlFileType dialectFileType18 = new SqlFileType(new DialectKeywordMap18());
	public static final SqlFileType dialectFileType19 = new SqlFileType(new DialectKeywordMap19());
	public static final SqlFileType dialectFileType20 = new SqlFileType(new DialectKeywordMap20());
	public static final SqlFileType dialectFileType21 = new SqlFileType(new DialectKeywordMap21());
	public static final SqlFileType dialectFileType22 = new SqlFileType(new DialectKeywordMap22());
	public static final SqlFileType dialectFileType23 = new SqlFileType(new DialectKeywordMap23());
	public static final SqlFileType dialectFileType24 = new SqlFileType(new DialectKeywordMap24());
	public static final SqlFileType dialectFileType25 = new SqlFileType(new DialectKeywordMap25());
	public static final SqlFileType dialectFileType26 = new SqlFileType(new DialectKeywordMap26());
	public static final SqlFileType dialectFileType27 = new SqlFileType(new PostgresKeywords());
	public static final SqlFileType dialectFileType28 = new SqlFileType(new DialectKeywordMap28());
	public static final SqlFileType dialectFileType29 = new SqlFileType(new DialectKeywordMap29());
	public static final SqlFileType dialectFileType30 = new SqlFileType(new DialectKeywordMap30());
	public static final SqlFileType dialectFileType31 = new SqlFileType(new DialectKeywordMap31());
	public static final SqlFileType dialectFileType32 = new SqlFileType(new DialectKeywordMap32());
	public static final SqlFileType dialectFileType33 = new SqlFileType(new DialectKeywordMap33());
	public static final SqlFileType dialectFileType34 = new SqlFileType(new DialectKeywordMap34());
	public static final SqlFileType dialectFileType35 = new SqlFileType(new DialectKeywordMap35());
	public static final SqlFileType dialectFileType36 = new SqlFileType(new DialectKeywordMap36());
	public static final SqlFileType dialectFileType37 = new SqlFileType(new DialectKeywordMap37());
	public static final SqlFileType dialectFileType38 = new SqlFileType(new SqlServerTypeMap());

	/**
	 * The class is final, so this protected constructor is reachable only from within this
	 * package.
	 */
	protected SqlFileType(BaseKeywordMap dialectKeywordMap) {
		// Every variant registers under the single SqlLanguage instance.
		super(SqlLanguage.instance);

		HashMap<String, IElementType> keywordMap;
		// Each primary phrase lands in exactly one keyword group, chosen by identity comparison of
		// its token type with KEYWORD1 through KEYWORD7. Example: a phrase mapped to KEYWORD3 goes
		// through addKeyword3 and no other method.
		for (String phrase : (keywordMap = dialectKeywordMap.getKeywordTypes()).keySet()) {
			IElementType elementType;
			if ((elementType = keywordMap.get(phrase)) == KeywordTokenTypes.KEYWORD1) {
				syntaxTable.addKeyword1(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD2) {
				syntaxTable.addKeyword2(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD3) {
				syntaxTable.addKeyword3(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD4) {
				syntaxTable.addKeyword4(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD5) {
				// Groups five to seven are filled through aiE, aiF and aiG respectively.
				syntaxTable.aiE(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD6) {
				syntaxTable.aiF(phrase);
			} else if (elementType == KeywordTokenTypes.KEYWORD7) {
				syntaxTable.aiG(phrase);
			} else {
				syntaxTable.addKeyword1(phrase);
			}
		}

		// Only secondary phrases typed KEYWORD7 are added, through the same aiG call as primary
		// KEYWORD7 phrases. Every other entry of the secondary map is ignored, and a phrase
		// present in both maps reaches the table twice.
		for (String phrase : (keywordMap = dialectKeywordMap.getSecondaryKeywordTypes()).keySet()) {
			IElementType elementType;
			if ((elementType = keywordMap.get(phrase)) == KeywordTokenTypes.KEYWORD7) {
				syntaxTable.aiG(phrase);
			}
		}

		// An empty string allows no suffix characters after numeric literals.
		syntaxTable.setNumPostfixChars("");
		// Keywords match regardless of case, so select and SELECT hit the same entry.
		syntaxTable.setIgnoreCase(true);
		syntaxTable.setStartComment("/*");
		syntaxTable.setEndComment("*/");
		// Square brackets, parentheses and braces are all switched on in the table.
		syntaxTable.setHasBrackets(true);
		syntaxTable.setHasParens(true);
		syntaxTable.setHasBraces(true);
		// Numbers starting with 0x are treated as hexadecimal literals.
		syntaxTable.setHexPrefix("0x");
	}

	@NotNull
	@Override
	public final String getName() {
		// The same name is returned for every dialect variant.
		return "SQL";
	}

	@NotNull
	@Override
	public final String getDescription() {
		return "File Type for .sql files";
	}

	@NotNull
	@Override
	public final String getDefaultExtension() {
		// The default extension "sql" is shared by all 38 variants.
		return "sql";
	}

	@Nullable
	@Override
	public final Icon getIcon() {
		// Returns the icon loaded once in SqlFileIcons, shared by all variants.
		return SqlFileIcons.sqlFileIcon;
	}

	/**
	 * Returns this instance's own table, filled in the constructor.
	 */
	public final SyntaxTable getSyntaxTable() {
		return syntaxTable;
	}

}
