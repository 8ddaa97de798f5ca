/*
 * Stand-in for the IntelliJ platform's com.intellij.util.containers.hash.HashSet (not served):
 * the JDK's hash set under the platform's name.
 */
package com.intellij.util.containers.hash;

public class HashSet<E> extends java.util.HashSet<E> {
}
