package com.torsalor.datastudio.queryanalyzer;

import java.awt.Window;

/**
 * A Query Analyzer window's settings. refresh makes the open windows paint with the changed
 * settings.
 */
public class QueryAnalyzerSettings {
    public static void refresh() {
        for (Window window : Window.getWindows()) {
            if (window.isDisplayable()) window.repaint();
        }
    }
}
