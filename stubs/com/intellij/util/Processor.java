/*
 * Stand-in for the IntelliJ platform's com.intellij.util.Processor (not served): handles one item
 * and tells whether to go on.
 */
package com.intellij.util;

public interface Processor<T> {
    boolean process(T t);
}
