/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.CustomHighlighterTokenType (not served): the
 * token types of keyword-table lexers.
 */
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;

/**
 * Holds only part of the platform's token types, whose bracket and parenthesis types are absent
 * here.
 */
public interface CustomHighlighterTokenType {
    class CustomElementType extends IElementType {
        public CustomElementType(String debugName) {
            super(debugName, Language.ANY);
        }
    }

    IElementType KEYWORD_1 = new CustomElementType("KEYWORD_1");
    IElementType KEYWORD_2 = new CustomElementType("KEYWORD_2");
    IElementType KEYWORD_3 = new CustomElementType("KEYWORD_3");
    IElementType KEYWORD_4 = new CustomElementType("KEYWORD_4");
    IElementType STRING = new CustomElementType("STRING");
    IElementType NUMBER = new CustomElementType("NUMBER");
    IElementType IDENTIFIER = new CustomElementType("IDENTIFIER");
    IElementType LINE_COMMENT = new CustomElementType("LINE_COMMENT");
    IElementType MULTI_LINE_COMMENT = new CustomElementType("MULTI_LINE_COMMENT");
    IElementType WHITESPACE = new CustomElementType("WHITESPACE");
    IElementType CHARACTER = new CustomElementType("CHARACTER");
    IElementType PUNCTUATION = new CustomElementType("PUNCTUATION");
}
