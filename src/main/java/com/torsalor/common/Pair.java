package com.torsalor.common;

/**
 * Two values held together; both may be set again.
 */
public class Pair<A, B> {
    public A first;
    public B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
