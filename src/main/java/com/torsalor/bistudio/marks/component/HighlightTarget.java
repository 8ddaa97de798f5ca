package com.torsalor.bistudio.marks.component;

/** What a cell under the mouse shows highlighted: its outline or its background. */
public enum HighlightTarget {
	Border, Background
}
