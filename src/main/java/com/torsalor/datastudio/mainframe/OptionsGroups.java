/*
 * Holds the single page group of the Options dialog, named by a localized "Options" text; its
 * pages are created once, when the class is initialized, and every call returns that same array.
 */
package com.torsalor.datastudio.mainframe;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;

import fuck.Messages;
import fuck.OptionPages;

/**
 * The page groups of the Options dialog.
 */
public final class OptionsGroups {
    public static final ConfigurableGroup[] groups = {new ConfigurableGroup() {
        private final Configurable[] pages = OptionPages.create();

        @Override
        public String getDisplayName() {
            return Messages.get("OptionsGroups.options", "Options");
        }

        @Override
        public Configurable[] getConfigurables() {
            return pages;
        }
    }};
}
