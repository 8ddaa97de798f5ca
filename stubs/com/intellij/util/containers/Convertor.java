/*
 * Stand-in for the IntelliJ platform's com.intellij.util.containers.Convertor (not served).
 */
package com.intellij.util.containers;

public interface Convertor<Src, Dst> {
    Dst convert(Src o);
}
