package com.torsalor.bistudio;

/**
 * The list of colour themes whose entries a MarkNameComparator orders (the pinned theme first);
 * the comparator only keeps it as its owner, and nothing in these sources makes one.
 */
public class MarkListPanel {
}
