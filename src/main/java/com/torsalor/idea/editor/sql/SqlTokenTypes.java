package com.torsalor.idea.editor.sql;

import com.intellij.psi.tree.IElementType;

/**
 * The word kinds of the dialect keyword maps. Each is the keyword group it is coloured as:
 * keywords group 1, data types group 2, functions group 3, system tables group 4.
 */
public final class SqlTokenTypes {
    public static final IElementType KEYWORD = KeywordTokenTypes.KEYWORD1;
    public static final IElementType DATA_TYPE = KeywordTokenTypes.KEYWORD2;
    public static final IElementType DATATYPE = DATA_TYPE;
    public static final IElementType FUNCTION = KeywordTokenTypes.KEYWORD3;
    public static final IElementType SYSTEM_TABLE = KeywordTokenTypes.KEYWORD4;
}
