package com.torsalor.bistudio;

/**
 * Marks the file chooser filters of BI studio files.
 */
public interface BiFileFilter {
}
