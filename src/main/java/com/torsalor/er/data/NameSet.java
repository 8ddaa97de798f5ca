package com.torsalor.er.data;

import java.util.TreeSet;

/** Names of a database kind (keywords, functions, type names, operators), ignoring case. */
public class NameSet extends TreeSet<String> {
    public NameSet() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
