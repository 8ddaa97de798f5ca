/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.highlighter.custom.CustomFileTypeLexer (not
 * served): the lexer of a keyword-table file type. It gives whitespace, line and block comments,
 * quoted strings, numbers, words (the table's keyword groups, case-insensitive where the table says
 * so) and punctuation.
 */
package com.intellij.ide.highlighter.custom;

import com.intellij.ide.highlighter.custom.tokens.SqlTokenType;
import com.intellij.ide.highlighter.custom.tokens.TokenParser;
import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Set;

public class CustomFileTypeLexer extends AbstractCustomLexer {
    public CustomFileTypeLexer(SyntaxTable table) {
        super(parsers(table));
    }

    private static List<TokenParser> parsers(SyntaxTable table) {
        List<TokenParser> parsers = new ArrayList<>();
        parsers.add(new Parser(table, Parser.WHITESPACE));
        parsers.add(new Parser(table, Parser.COMMENT));
        parsers.add(new Parser(table, Parser.STRING));
        parsers.add(new Parser(table, Parser.NUMBER));
        parsers.add(new Parser(table, Parser.WORD));
        return parsers;
    }

    private static final class Parser extends TokenParser {
        static final int WHITESPACE = 0, COMMENT = 1, STRING = 2, NUMBER = 3, WORD = 4;
        private final SyntaxTable table;
        private final int kind;
        private final List<Set<String>> groups = new ArrayList<>();
        private final List<IElementType> groupTypes = new ArrayList<>();

        Parser(SyntaxTable table, int kind) {
            this.table = table;
            this.kind = kind;
            group(table.getKeywords1(), CustomHighlighterTokenType.KEYWORD_1);
            group(table.getKeywords2(), CustomHighlighterTokenType.KEYWORD_2);
            group(table.getKeywords3(), CustomHighlighterTokenType.KEYWORD_3);
            group(table.getKeywords4(), CustomHighlighterTokenType.KEYWORD_4);
            if (table instanceof ExtSyntaxTable) {
                group(((ExtSyntaxTable) table).getKeywords5(), SqlTokenType.KEYWORD_5);
                group(((ExtSyntaxTable) table).getKeywords6(), SqlTokenType.KEYWORD_6);
                group(((ExtSyntaxTable) table).getKeywords7(), SqlTokenType.KEYWORD_7);
            }
        }

        private void group(Set<String> keywords, IElementType type) {
            Set<String> words = new TreeSet<>();
            for (String keyword : keywords) words.add(table.isIgnoreCase() ? keyword.toUpperCase(Locale.ROOT) : keyword);
            groups.add(words);
            groupTypes.add(type);
        }

        @Override
        public boolean hasToken(int position) {
            char c = myBuffer.charAt(position);
            int end = position;
            IElementType type;
            switch (kind) {
            case WHITESPACE:
                while (end < myEndOffset && Character.isWhitespace(myBuffer.charAt(end))) end++;
                type = CustomHighlighterTokenType.WHITESPACE;
                break;
            case COMMENT:
                if (startsWith(position, table.getLineComment())) {
                    while (end < myEndOffset && myBuffer.charAt(end) != '\n') end++;
                    type = CustomHighlighterTokenType.LINE_COMMENT;
                } else if (startsWith(position, table.getStartComment())) {
                    end = indexOf(table.getEndComment(), position + table.getStartComment().length());
                    end = end < 0 ? myEndOffset : end + table.getEndComment().length();
                    type = CustomHighlighterTokenType.MULTI_LINE_COMMENT;
                } else {
                    return false;
                }
                break;
            case STRING:
                // Strings end at the next matching quote with no backslash escape handling, unlike
                // the platform's quoted-string parsing.
                if (c != '\'' && c != '"') return false;
                end = indexOf(String.valueOf(c), position + 1);
                end = end < 0 ? myEndOffset : end + 1;
                type = CustomHighlighterTokenType.STRING;
                break;
            case NUMBER:
                if (!Character.isDigit(c)) return false;
                String hex = table.getHexPrefix();
                // The table's numeric postfix characters are never read; the platform's number
                // parsing uses them.
                if (hex != null && !hex.isEmpty() && startsWith(position, hex)) end += hex.length();
                while (end < myEndOffset && (Character.isLetterOrDigit(myBuffer.charAt(end)) || myBuffer.charAt(end) == '.')) end++;
                type = CustomHighlighterTokenType.NUMBER;
                break;
            default:
                // Every non-identifier character becomes PUNCTUATION, so the brace, bracket and
                // parenthesis options go unused; the platform lexer gives those characters brace
                // token types when the options are set.
                if (!Character.isJavaIdentifierStart(c)) {
                    end++;
                    type = CustomHighlighterTokenType.PUNCTUATION;
                    break;
                }
                while (end < myEndOffset && Character.isJavaIdentifierPart(myBuffer.charAt(end))) end++;
                type = keywordType(myBuffer.subSequence(position, end).toString());
            }
            myTokenInfo.updateData(position, end, type);
            return end > position;
        }

        private IElementType keywordType(String word) {
            String key = table.isIgnoreCase() ? word.toUpperCase(Locale.ROOT) : word;
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).contains(key)) return groupTypes.get(i);
            }
            return CustomHighlighterTokenType.IDENTIFIER;
        }

        private boolean startsWith(int position, String prefix) {
            if (prefix == null || prefix.isEmpty() || position + prefix.length() > myEndOffset) return false;
            return myBuffer.subSequence(position, position + prefix.length()).toString().equals(prefix);
        }

        private int indexOf(String s, int from) {
            if (s == null || s.isEmpty()) return -1;
            return myBuffer.subSequence(0, myEndOffset).toString().indexOf(s, from);
        }
    }
}
