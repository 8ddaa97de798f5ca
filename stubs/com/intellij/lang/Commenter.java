/*
 * Stand-in for the IntelliJ platform's com.intellij.lang.Commenter (not served): the comment
 * markers of a language.
 */
package com.intellij.lang;

public interface Commenter {
    String getLineCommentPrefix();

    String getBlockCommentPrefix();

    String getBlockCommentSuffix();

    String getCommentedBlockCommentPrefix();

    String getCommentedBlockCommentSuffix();
}
